package nortania;

import javax.swing.Icon;

/**
 * Named table column that shows its values as text only.
 */
public abstract class StringRenderer extends NamedRenderer {

  public abstract String toText(Object value);

  public StringRenderer(String title) {
    // All columns of this kind use the default alignment.
    super(Alignment.DEFAULT, title);
  }

  public final String getDisplayName(Object value, int row) {
    // A null value shows as null without calling toText, so toText never receives null.
    return value == null ? null : toText(value);
  }

  public final Icon getIcon(Object value) {
    return null;
  }
}
