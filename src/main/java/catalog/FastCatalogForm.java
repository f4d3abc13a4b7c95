/*
 * Base for catalog dialogs that list IdName items in a table. build runs the subclass hooks in a
 * fixed order, does a first load, then lays out the top panel above the table. update loads rows
 * in the background using the subclass's filters and ordering. add and edit open an editor form,
 * found by removing "Catalog" from this class's name, and reload once it returns.
 */
package catalog;

import common.db.*;
import common.swing.component.*;
import common.swing.component.field.*;
import common.swing.component.table.*;
import common.swing.form.*;
import core.forms.*;
import dao.*;
import forms.*;
import java.util.*;
import javax.swing.*;
import util.*;

public abstract class FastCatalogForm<T extends IdName> extends Form {

	/**
	 * This initializer calls the abstract getColumnValueAdapter while the superclass is being
	 * constructed, before subclass fields are initialized, so overrides must not depend on those
	 * fields.
	 */
	public final MyTable<T> table = new MyTable<>(getColumnValueAdapter());

	protected abstract ColumnValueAdapter<T> getColumnValueAdapter();

	protected abstract Dao<T> createDao();

	protected abstract void initTable();

	protected abstract JPanel topPanel();

	protected abstract List<Filter> filters();

	protected abstract Dao.OrderBy ordering();

	protected void beforeInit() {
	}

	protected void applyAccessRules() {
	}

	protected void attachContextMenu() {
		// The edit item is placed first, followed by whatever items the table's menu already held.
		table.contextMenu().item("Изменить", this::edit).existingItems().end();
	}

	public JComponent build() {
		// beforeInit runs first, so subclasses can prepare state that initTable, the access rules
		// and filters() rely on.
		beforeInit();
		initTable();
		attachContextMenu();
		applyAccessRules();
		// The first load is asynchronous; rows reach the table later, on the event thread.
		update();

		FormBuilder b = new FormBuilder("fill:pref:grow");
		b.panel(topPanel());
		b.setRowGap("6px");
		b.panel(table);
		return b.getPanel();
	}

	protected MyButton addButton() {
		return MyButton.button("Добавить", this::add);
	}

	protected MyButton editButton() {
		return MyButton.button("Изменить", this::edit);
	}

	protected MyButton updateButton() {
		return MyButton.button("Обновить", this::update);
	}

	protected void attachSearchField(SearchField field) {
		// Every caret move, including each typed character, triggers a full reload.
		field.addCaretListener(e -> update());
	}

	public void update() {
		List<Filter> filters = filters();
		// filters() is read on the calling thread. An empty filter list yields an empty table
		// without running a query.
		exec(() -> filters.isEmpty() ? List.<T>of() : createDao().load(filters, ordering(), conn()))
			.onSuccess(table::setRows)
			.onFailure(e -> Messenger.error(e, getComponent()));
	}

	protected FormContext contextForAdding() {
		return new FormContext();
	}

	public void add() {
		openEditor(contextForAdding());
	}

	public void edit() {
		table.selected().ifPresent(item -> {
			FormContext context = new FormContext();
			// The editor receives the selected item's id under "id"; with no selection, nothing
			// opens.
			context.setParam("id", item.getId());
			openEditor(context);
		});
	}

	private void openEditor(FormContext context) {
		try {
			// For example, x.FooCatalogForm opens x.FooForm; the lowercase package name "catalog"
			// is unaffected because replace is case-sensitive. The target needs a no-argument
			// constructor.
			Form editor = (Form) Class.forName(getClass().getName().replace("Catalog", "")).getDeclaredConstructor()
					.newInstance();
			editor.open(this, context);
			// This form is the parent, so the editor dialog is modal and this reload runs after it
			// closes.
			update();
		} catch (ReflectiveOperationException ex) {
			// A missing editor class or a failing constructor is reported instead of thrown.
			Messenger.error(ex, getComponent());
		}
	}
}
