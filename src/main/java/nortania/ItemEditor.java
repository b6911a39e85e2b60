package nortania;

import javax.swing.JComponent;

/**
 * Edits one item of a list: builds an item from the editor's fields, shows an item in them and
 * checks an item before it is taken.
 */
public interface ItemEditor {
  /** Builds a new item from the fields, or updates the given one when it is not null. */
  Object createItem(Object oldValue) throws InvalidInputException;

  /** Shows the item in the fields. */
  void applyItem(Object item);

  /**
   * Throws InvalidInputException when the value must not be taken; its owner names the field to
   * focus.
   */
  void validateItem(Object value) throws InvalidInputException;

  JComponent createComponent();
}
