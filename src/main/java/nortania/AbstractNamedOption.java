package nortania;

import javax.swing.Icon;

public abstract class AbstractNamedOption extends ItemRenderer {
  public AbstractNamedOption( String title ) {
    super( title );
  }

  /**
   * Named options are rendered as text only, never with an icon.
   */
  public final Icon getIcon( Object object ) {
    return null;
  }
}
