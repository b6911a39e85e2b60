/*
 * Renderer base whose getIcon returns null for every item.
 */
package nortania;

import javax.swing.Icon;

public abstract class TextOnlyItemRenderer extends ItemRenderer {
  public TextOnlyItemRenderer( String title ) {
    super( title );
  }

  public final Icon getIcon( Object object ) {
    return null;
  }
}
