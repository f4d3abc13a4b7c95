/*
 * Supplies a table cell's value from a row item and a column key.
 */
package common.swing.component.table;

public interface ColumnValueAdapter<T> {

	Object getValue(T item, String column);
}
