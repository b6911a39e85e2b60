/*
 * Base for text cell renderers. getText ignores the row and shows null as an empty string and any
 * other value through ComponentUtils.toText; subclasses choose only the alignment.
 */
package nortania;

public abstract class TextColumnFormatter extends ValueCellRenderer {
  public TextColumnFormatter(Alignment position) {
    super(position);
  }

  @Override
  public final String getText(Object value, int row) {
    return value == null ? "" : toDisplayString(value);
  }

  public static String toDisplayString(Object object) {
    return ComponentUtils.toText(object);
  }
}
