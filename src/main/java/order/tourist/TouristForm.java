/*
 * Creates or edits a tourist. build lays out the labelled fields and buttons. If the context holds
 * an id, init loads that tourist and fills the fields. save builds a Tourist from the field
 * values, writes it through TouristDao, and then closes the form.
 */
package order.tourist;

import agent.order.*;
import beans.field.*;
import common.date.*;
import common.db.impl.*;
import common.swing.component.*;
import common.swing.component.combobox.*;
import common.swing.form.*;
import core.forms.*;
import java.sql.*;
import java.util.*;
import javax.swing.*;
import order.*;
import order.dao.*;
import order.model.*;
import tourism.model.*;
import util.*;

public class TouristForm extends Form {

	JTextField name = new JTextField(30), fullName = new JTextField(30), passport = new JTextField(15),
			phone = new JTextField(15), address = new JTextField(30);
	DateField dob = new DateField(), issueDate = new DateField(), validTill = new DateField();
	MyCombobox<PersonType> personType = MyCombobox.of(PersonType.values()).selectFirst();
	/**
	 * Null while adding and set by init when editing. save reads it to keep the id, passport type
	 * and customer.
	 */
	Tourist tourist;

	protected JComponent build() {
		FormBuilder b = new FormBuilder("fill:pref:grow");
		List<JComponent> fields = List.of(name, fullName, dob, passport, issueDate, validTill, personType, phone, address);
		// Labels pair with fields by index, so both lists must keep the same length and order.
		List<String> labels = List.of("lastFirstName", "fullName", "dob", "documentNumber", "issueDate", "validTill",
				"personType", "phone", "address");
		for (int i = 0; i < fields.size(); i++) {
			b.compositeField(Dict.$(labels.get(i)), fields.get(i));
		}
		b.panel(MyButton.button("Сохранить", this::save), FormBuilder.GLUE, closeButton());
		return b.getPanel();
	}

	protected void init() {
		if (getFormContext().containsParam("id")) {
			try {
				tourist = new TouristDao().load(List.of(IntFilter.create("id", (int) getFormContext().getParam("id"))),
						null, conn()).get(0);
			} catch (SQLException ex) {
				Messenger.error(ex, getComponent());
				// Returning here leaves the fields empty and tourist null, so a save from this
				// state adds a new tourist.
				return;
			}
			name.setText(tourist.name);
			fullName.setText(tourist.fullName);
			dob.setDate(tourist.dob.date());
			passport.setText(tourist.passport.number);
			issueDate.setDate(tourist.passport.issueDate);
			validTill.setDate(tourist.passport.validTill);
			personType.setSelectedItem(tourist.personType);
			phone.setText(tourist.phone);
			address.setText(tourist.address);
		}
	}

	private void save() {
		try {
			// When adding, the id and customer stay zero and the passport type comes from the
			// passport_type parameter, defaulting to International. When editing, the loaded
			// tourist's type is kept.
			boolean adding = tourist == null;
			TouristDao.save(new Tourist(adding ? 0 : tourist.id, name.getText(), fullName.getText(),
					new OptDate(dob.getLocalDate().orElse(null)), !adding ? tourist.passportType : Objects.requireNonNullElse(
							(TouristPassportType) getFormContext().getParam("passport_type"), TouristPassportType.International),
					new Tourist.Passport(passport.getText(), issueDate.getLocalDate().orElse(null),
							validTill.getLocalDate().orElse(null)),
					personType.getSelected(), phone.getText(), address.getText(), adding ? 0 : tourist.customerId), conn());
			// The form closes only after a successful write. An SQL error leaves it open and shows
			// a dialog.
			close();
		} catch (SQLException ex) {
			Messenger.error(ex, getComponent());
		}
	}
}
