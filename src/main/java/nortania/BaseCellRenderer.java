package nortania;

/**
 * Label table cell renderer styled by a ComponentDecorator; the cell text comes from
 * getDisplayName.
 */
public abstract class BaseCellRenderer extends ValueCellRenderer {

  public abstract String getDisplayName(Object value, int row);

  public BaseCellRenderer(ComponentDecorator decorator) {
    super(null);
    decorator.apply(this);
  }

  public final String getText(Object value, int row) {
    return getDisplayName(value, row);
  }
}
