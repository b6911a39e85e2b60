package nortania;

/**
 * Label table cell renderer styled by a ComponentDecorator; the cell text comes from
 * getDisplayText.
 */
public abstract class BaseRenderer extends ValueCellRenderer {

  public abstract String getDisplayText(Object value, int row);

  public BaseRenderer(ComponentDecorator decorator) {
    super(null);
    decorator.apply(this);
  }

  public final String getText(Object value, int row) {
    return getDisplayText(value, row);
  }
}
