/*
 * Shows a searchable table of tourists for one passport type, and rebuilds its columns and filters
 * whenever that type changes. beforeInit takes the starting type from the form context and then
 * attaches the selection handler. passportTypeChanged rebuilds the columns through initTable,
 * shows or hides the status combo, switches the search field mode and reloads through update.
 * filters() turns the search text, passport type, passport status and user restrictions into
 * database filters, and the Excel export reuses them when no rows are multi-selected. Rows linked
 * to a customer card are edited through the customer form, not the tourist editor.
 */
package order.tourist;

import agent.TourfxApp;
import agent.order.TouristListExport;
import agent.order.TouristPassportType;

import bl.BL;

import catalog.FastCatalogForm;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Lists;

import common.base.StreamUtils;
import common.base.util.Option;
import common.base.util.StringUtils;
import common.date.Date;
import common.date.OptDate;
import common.db.Filter;
import common.db.impl.ConditionFilter;
import common.db.impl.DateFilter;
import common.db.impl.IntFilter;
import common.db.impl.NullValueFilter;
import common.db.impl.OrFilter;
import common.db.impl.TextFilter;
import common.swing.component.combobox.MyCombobox;
import common.swing.component.field.SearchField;
import common.swing.component.radio.MyButtonGroup;
import common.swing.component.radio.MyStateRadioButton;
import common.swing.component.table.ColumnValueAdapter;
import common.swing.form.ComponentBar;
import common.swing.form.FormBuilder;
import common.swing.util.Colors;

import core.AppCore;

import customer.CustomerDao;
import customer.CustomerForm;

import dao.Dao;

import forms.FormClosedEvent;
import forms.FormContext;
import forms.FormListener;

import java.sql.SQLException;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import javax.swing.JPanel;

import order.Dict;
import order.dao.TouristDao;
import order.model.Tourist;

import tourism.dao.UserDao;
import tourism.model.PersonType;

import util.IdName;
import util.Messenger;

public class TouristCatalogForm extends FastCatalogForm<Tourist> implements FormListener {

	/**
	 * One radio button per passport type, all joined in passportGroup below; the group's selection
	 * drives both the column layout and the passport_type filter.
	 */
	MyStateRadioButton<TouristPassportType> internationalPassports = MyStateRadioButton.create(TouristPassportType.International),
			domesticPassports = MyStateRadioButton.create(TouristPassportType.Domestic),
			birthCertificates = MyStateRadioButton.create(TouristPassportType.BirthCertificate);
	
	/**
	 * getSelected on this group returns an Option, so a selection with no defined type is
	 * possible; passportType() then returns null and filters() adds no type filter.
	 */
	MyButtonGroup<TouristPassportType> passportGroup = MyButtonGroup.createWithAll(internationalPassports,
			domesticPassports, birthCertificates);
	
	/**
	 * Starts on the first status, and every change reloads the table; its value is read only while
	 * international passports are selected.
	 */
	MyCombobox<PassportStatus> passportStatus = MyCombobox.of(PassportStatus.values()).selectFirst()
		.onSelectionChange((status) -> update());
	
	SearchField searchField = SearchField.create(Dict.$("touristSearchField"));
	

	@Override
	protected JPanel topPanel() {
		return ComponentBar.of(
			addButton(), editButton(), FormBuilder.UNRELATED_GAP,
			searchField, FormBuilder.UNRELATED_GAP,
			internationalPassports, domesticPassports, birthCertificates,
			FormBuilder.UNRELATED_GAP,
			passportStatus,
			FormBuilder.GLUE, updateButton());
	}


	@Override
	public int getMinWidth() {
		return 1007;
	}

	@Override
	public int getMinHeight() {
		return 600;
	}
	
	@Override
	protected void beforeInit() {
		// A caller can preselect the type through the passport_type param, and the cast requires
		// that param to hold a TouristPassportType; without it the group's first entry is
		// selected.
		if (getFormContext().containsParam("passport_type")) {
			TouristPassportType type = (TouristPassportType) getFormContext().getParam("passport_type");
			passportGroup.setSelected(type);
		} else {
			passportGroup.selectFirst();
		}
		// The handler is registered only after the initial selection is made.
		passportGroup.onSelect(this::passportTypeChanged);
		
		// Only the presence of lock_passport_type matters, not its value.
		if (getFormContext().containsParam("lock_passport_type")) {
			passportGroup.lock();
		}
	}


	@Override
	protected void init() {
		// Starts the search field in the same mode that passportTypeChanged sets for international
		// passports.
		searchField.en();
		attachSearchField(searchField);
	}
	
	
	@Override
	protected void applyAccessRules() {
		if (!UserDao.isExportAllowed(conn())) {
			table.disableExport();
		}
	}


	private void passportTypeChanged() {
		updateTableStructure();
		
		// The status combo is visible only for international passports, matching the one branch of
		// filters() that reads it.
		passportStatus.setVisible(isInternationalPassportSelected());
		
		if (isInternationalPassportSelected()) {
			searchField.en();
		} else {
			searchField.ru();
		}
		
		update();
	}

	private boolean isInternationalPassportSelected() {
		return passportType() == TouristPassportType.International;
	}
	
	private TouristPassportType passportType() {
		return passportGroup.getSelected().getOrNull();
	}

	/**
	 * Old columns must be cleared first, because initTable only adds columns; initTable calls
	 * updateStructure itself as well.
	 */
	private void updateTableStructure() {
		table.clearStructure();
		initTable();
		table.updateStructure();
	}

	@Override
	protected Dao.OrderBy ordering() {
		return Dao.OrderBy.startOrderBy("name").orderBy("full_name").get();
	}

	@Override
	protected List<Filter> filters() {
		String input = searchField.text();
		// Input made only of digits is treated as a phone or passport number, and anything else as
		// a name, e.g. "79161234567" goes to phone and "Ivan Pet" goes to query.
		String query = StringUtils.isDigits(input) ? "" : input;
		String phone = StringUtils.isDigits(input) ? input : "";
		Option<TouristPassportType> passportTypeOpt = passportGroup.getSelected();
		
		// With no text and no defined passport type, the list is not filtered at all.
		if ("".equals(query) && "".equals(phone) && passportTypeOpt.undefined()) {
			return Collections.emptyList();
		}

		List<Filter> filters = Lists.newArrayList();		
		
		if (passportTypeOpt.defined()) {
			TouristPassportType type = passportTypeOpt.value();
			filters.add(IntFilter.create("passport_type", type));
			
			if (passportTypeOpt.get() == TouristPassportType.International) {
				if (passportStatus.getSelected() == PassportStatus.Valid) {
					// Valid means a validity date bounded below by tomorrow, or no date at all;
					// the other status bounds the date above by today, so the two options split at
					// today.
					Filter notExpired = DateFilter.create("passport_valid_until", Option.of(Date.tomorrow()), Option.undef());
					Filter notSet = NullValueFilter.create("passport_valid_until");
					filters.add(OrFilter.create(notSet, notExpired));
				} else {
					filters.add(DateFilter.create("passport_valid_until", Option.undef(), Option.of(Date.today())));
				}
			}
		}
		
		if (!query.isEmpty()) {
			// Spaces become wildcards, so "Ivan Pet" becomes "Ivan%Pet" and is matched from the
			// start of either name or full_name.
			String likeQuery = query.replace(" ", "%");
			
			TextFilter nameFilter = TextFilter.create("name", likeQuery)
					.matchFromBeginning();
			
			TextFilter fullNameFilter = TextFilter.create("full_name", likeQuery)
					.matchFromBeginning();
			
			filters.add(OrFilter.create(nameFilter, fullNameFilter));
		}
		
		if (!phone.isEmpty()) {
			// The digits may match the passport, the tourist's own normalized phone or the linked
			// customer's normalized phone.
			TextFilter passportFilter = TextFilter.create("passport", phone);
			TextFilter phoneFilter = TextFilter.create("normalized_phone", phone);
			TextFilter customerPhoneFilter = TextFilter.create("customer.normalized_phone", phone).weak();
			
			filters.add(OrFilter.create(passportFilter, phoneFilter, customerPhoneFilter));
		}
		
		// Users limited to their own orders or customers see only tourists on orders they manage,
		// plus tourists with no order at all.
		if (TourfxApp.userRestrictions().orderAccess.ownOrders
				|| TourfxApp.userRestrictions().ownCustomersOnly) {
			
			Filter ownOrderFilter = IntFilter.create("traveler_order_tourists.traveler_order.manager", AppCore.userId())
					.weak();
			Filter noOrderFilter = ConditionFilter.create("[traveler_order_tourists.id] is null").weak();
			
			filters.add(OrFilter.create(ownOrderFilter, noOrderFilter));
		}

		return filters;
	}

	@Override
	protected void initTable() {
		boolean international = isInternationalPassportSelected();
		
		// For international passports the name column carries the last and first name and
		// full_name gets its own column; other types show name as the full name and have no
		// validity column.
		table.column("name", Dict.$(international ? "lastFirstName" : "fullName"));
		if (international) {
			table.column("full_name", Dict.$("fullName"));
		}
		table.column("dob", OptDate.class, Dict.$("dob")).fourDigitYear();
		table.column("passport_number", Dict.$("documentNumber")).width(80);
		table.column("passport_issue_date", LocalDate.class, Dict.$("issueDate")).fourDigitYear();
		if (international) {
			table.column("passport_valid_until", LocalDate.class, Dict.$("validTill")).fourDigitYear();
		}
		table.column("person_type", Dict.$("personType")).width(60);
		table.column("phone", Dict.$("phone")).width(110);
		table.column("address", Dict.$("address"));
		
		
		// Tourists linked to a customer card are drawn in blue, the same customerId condition that
		// edit() uses to choose the customer form.
		table.customizeForeground((tourist, id) -> {
			if (tourist.customerId != 0) {
				return Optional.of(Colors.MILD_BLUE_DARKER);
			}
			return Optional.empty();
		});
		
		table.updateStructure();
		
		table.setExcelExporter(this::exportToExcel);
		
		// сравнение по дате рождения
		List<Comparator<Tourist>> dobComparators = table.getColumnComparators("dob");
		dobComparators.clear();
		// Sorting by date of birth orders by month and then day and ignores the year, so
		// 1990-03-05 comes before 1985-07-01.
		dobComparators.add((Tourist t1, Tourist t2) -> ComparisonChain
				.start()
				// строки без даты рождения в конец
				.compareTrueFirst(t1.dob.isPresent(), t2.dob.isPresent())
				.compare(t1.dob.month(), t2.dob.month())
				.compare(t1.dob.day(), t2.dob.day())
				.result());
	}

	
	@Override
	protected void attachContextMenu() {
		super.attachContextMenu();
		
		// The detach item is offered only to administrators and is placed above the existing menu
		// items.
		if (BL.isAdministrator()) {
			table.contextMenu()
				.item("Открепить от карточки клиента", this::detachFromCustomer)
				.separator()
				.existingItems()
			.end();
		}
	}
	
	
	/**
	 * Does nothing without a selection and only shows a message for an unlinked tourist; after a
	 * successful detach the table reloads, and an SQL error is shown instead.
	 */
	private void detachFromCustomer() {
		if (table.getSelectedItem() == null) {
			return;
		}
		if (table.getSelectedItem().customerId == 0) {
			Messenger.message("Данные туриста не привязаны к карточке клиента.", this);
		} else {
			try {
				CustomerDao.detachTourist(table.getSelectedId(), conn());
				update();
			} catch (SQLException ex) {
				Messenger.error(ex, table);
			}
		}
	}


	private void exportToExcel() {
		// Shows the wait cursor while the export runs and restores the default cursor when it
		// finishes.
		TouristListExport.Notifications n = new TouristListExport.Notifications() {
			@Override
			public void start() {
				showWaitCursor();
			}
			
			@Override
			public void finish() {
				showDefaultCursor();
			}
		};
		
		TouristListExport export = new TouristListExport(isInternationalPassportSelected(), n,
				this::conn, table);
		// Multi-selected rows are exported by id; otherwise every row matching the current filters
		// is exported, not just the visible page.
		if (table.getMultiSelectedCount() > 0) {
			export.exportAll(StreamUtils.map(table.getMultiSelected(), IdName::getId));
		} else {
			export.exportAll(filters());
		}
	}


	@Override
	protected ColumnValueAdapter<Tourist> getColumnValueAdapter() {
		return (tourist, column) -> {
			switch (column) {
			case "name":
				return tourist.name;
			case "full_name":
				return tourist.fullName;
			case "dob":
				return tourist.dob;
			case "passport_number":
				return tourist.passport.number;
			case "passport_issue_date":
				return tourist.passport.issueDate;
			case "passport_valid_until":
				return tourist.passport.validTill;
			case "person_type":
				// Adults show an empty cell, so only non-adult person types stand out.
				return tourist.personType == PersonType.Adult ? "" : tourist.personType;
			case "address":
				return tourist.address;
			case "phone":
				return tourist.phone;
			}
			// Columns not named here get a null value.
			return null;
		};
	}


	@Override
	protected Dao<Tourist> createDao() {
		return new TouristDao();
	}


	@Override
	protected FormContext contextForAdding() {
		FormContext context = super.contextForAdding();
		// The add form receives the currently selected type, which may be null.
		context.setParam("passport_type", passportType());
		return context;
	}


	@Override
	public void edit() {
		// Tourists linked to a customer card (customerId other than 0) open on that customer's
		// passport tab, not in the tourist editor.
		if (table.selected().isPresent()) {
			int customerId = table.selected().get().customerId;
			if (customerId == 0) {
				super.edit();
			} else {
				CustomerForm.openPassportTab(customerId, this, conn());
			}
		}
	}


	@Override
	public void formClosed(FormClosedEvent event) {
		// A closed form named customers may have changed the linked tourist data, so the table
		// reloads.
		if ("customers".equals(event.getObjectName())) {
			update();
		}
	}

}
