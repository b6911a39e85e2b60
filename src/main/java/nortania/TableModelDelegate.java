package nortania;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;

/**
 *  Support for model classes that derive their data from another
 *  table model.
 */


public abstract class TableModelDelegate
				extends RowModel
				implements TableModelListener {


	/**
	 *  The base model.
	 */
	public final RowModel model;


	/**
	 *  Constructor for this model.
	 */
	public TableModelDelegate(RowModel model) {
		// The delegate listens to the base model so it is notified of the base model's table
		// changes.
		Checks.checkNotNull(model);
		this.model = model;
		// propagate change events
		model.addTableModelListener(this);
	}


	/**
	 *  Returns the CellRenderer for a cell.
	 *  Delegates to the base model.
	 */
	public TableCellRenderer getCellRenderer(int row, int column) {
		// Cell rendering, editing and values can be overridden, while columns, rows and enablement
		// are final and always follow the base model.
		return model.getCellRenderer(row, column);
	}


	/**
	 *  Returns the number of columns in this table model.
	 *  Delegates to the base model.
	 */

	public final int getColumnCount() {
		return model.getColumnCount();
	}


	/**
	 *  Returns the name of a column of this table model.
	 *  Delegates to the base model.
	 */
	public final String getColumnName(int column) {
		return model.getColumnName(column);
	}


	/**
	 *  Returns whether a row is enabled.
	 *  Delegates to the base model.
	 */
	public final boolean isRowEnabled(int row) {
		return model.isRowEnabled(row);
	}


	/**
	 *  Returns an Array with Strings describing the columns
	 *  of this table model.
	 *  Delegates to the base model.
	 */
	public final String[] createColumnNames() {
		return model.createColumnNames();
	}


	/**
	 *  Answer a user object associated with the given row.
	 *  Delegates to the base model.
	 */
	public Object getRowObject(int row) {
		return model.getRowObject(row);
	}


	/**
	 *  Returns the number of rows in this table model.
	 *  Delegates to the base model.
	 */
	public final int getRowCount() {
		return model.getRowCount();
	}


	/**
	 *  Returns the data object at the given row and column.
	 *  Delegates to the base model.
	 */
	public Object getValueAt(int row, int column) {
		return model.getValueAt(row, column);
	}


	/**
	 *  Returns whether the data object at the given row and column can be edited.
	 *  Delegates to the base model.
	 */
	public boolean isCellEditable(int row, int column) {
		return model.isCellEditable(row, column);
	}


	/**
	 *  Sets the data object for the given row and column.
	 *  Delegates to the base model.
	 */
	public void setValueAt(Object o, int row, int column) {
		model.setValueAt(o, row, column);
	}


}
