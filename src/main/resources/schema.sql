create table if not exists configuration(guid varchar, license_code varchar);
insert into configuration select random_uuid(), '' where not exists(select 1 from configuration);
create table if not exists users(id int primary key, admin boolean, export_allowed boolean,
	own_orders boolean, own_customers_only boolean);
insert into users select 1, true, true, false, false where not exists(select 1 from users);
create table if not exists customer(id identity, name varchar, phone varchar, normalized_phone varchar);
create table if not exists tourist(id identity, customer int, name varchar, full_name varchar, dob date,
	passport_type int, passport varchar, passport_issue_date date, passport_valid_until date, person_type int,
	phone varchar, normalized_phone varchar, address varchar);
create table if not exists traveler_order(id identity, manager int, input_datetime timestamp);
create table if not exists traveler_order_tourists(id identity, traveler_order int, tourist int);
create table if not exists touroperator_rate(rate_date date, touroperator varchar, usd_rate decimal(12, 4),
	eur_rate decimal(12, 4));
