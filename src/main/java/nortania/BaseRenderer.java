package nortania;

/**
 * Label table cell renderer aligned by an Alignment; the cell text comes from
 * getDisplayText.
 */
public abstract class BaseRenderer extends ValueCellRenderer {

  public abstract String getDisplayText(Object value, int row);

  public BaseRenderer(Alignment alignment) {
    super(alignment);
  }

  public final String getText(Object value, int row) {
    return getDisplayText(value, row);
  }
}
