package nortania;

/**
 * Label table cell renderer aligned by an Alignment; the cell text comes from
 * getDisplayName.
 */
public abstract class BaseCellRenderer extends ValueCellRenderer {

  public abstract String getDisplayName(Object value, int row);

  public BaseCellRenderer(Alignment alignment) {
    super(alignment);
  }

  /**
   * Final, so subclasses give the text only through getDisplayName.
   */
  public final String getText(Object value, int row) {
    return getDisplayName(value, row);
  }
}
