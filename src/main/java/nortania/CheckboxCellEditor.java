package nortania;

import javax.swing.CellEditor;

/**
* An extended CellEditor interface which allows for controlling
* the CheckBox based TableCellRenderer.
*/
public interface CheckboxCellEditor extends CellEditor {
  /** @return true if this cell is marked checked. */
  boolean isChecked();

  /** Sets the state of the checkbox. */
  void setChecked(boolean selected);

  /**
  * Checks if it makes sense to toggle, i.e. check or uncheck. We might have cells which do not want to be
  * checked or unchecked so we allow for this.
  *
  * @return true if it makes sense to check or uncheck
  */
  boolean isToggleable();
}
