create table if not exists configuration(guid varchar(36), license_code varchar(20));
insert into configuration select random_uuid(), '' from dual where not exists(select 1 from configuration);
create table if not exists users(id int primary key, name varchar(100), admin boolean, export_allowed boolean,
	own_orders boolean, own_customers_only boolean);
insert into users select 1, 'admin', true, true, false, false from dual where not exists(select 1 from users where id = 1);
create table if not exists customer(id int auto_increment primary key, name varchar(200), phone varchar(50),
	normalized_phone varchar(50));
create table if not exists tourist(id int auto_increment primary key, customer int, name varchar(200),
	full_name varchar(200), dob date, passport_type int, passport varchar(50), passport_issue_date date,
	passport_valid_until date, person_type int, phone varchar(50), normalized_phone varchar(50), address varchar(300));
create table if not exists traveler_order(id int auto_increment primary key, manager int, input_datetime timestamp);
create table if not exists traveler_order_tourists(id int auto_increment primary key, traveler_order int, tourist int);
create table if not exists touroperator_rate(rate_date date, touroperator varchar(100), usd_rate decimal(12, 4),
	eur_rate decimal(12, 4));
