/*
 * Tool panel laid out by ToolLayout, vertical when made through create. Actions become toolbar
 * buttons, and a requested separator is inserted only before the next component, never as the
 * first child.
 */
package nortania;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * Panel with tool buttons. 
 */
public final class ToolPanel extends JPanel {

  public static ToolPanel create( final String name ) {
    ToolPanel panel = new ToolPanel( true, name );
    return panel;
  }

  private final ToolLayout layout;
  private final boolean vertical;
  private boolean pendingSeparator;

  private ToolPanel( boolean vertical, String name ) {
    setLayout( new ToolLayout() );
    setFocusable( false );
    setName( name );
    // The layout is read back from the panel, so the field holds the instance setLayout installed.
    layout = ( ToolLayout )getLayout();
    this.vertical = vertical;
    if( vertical ) {
      layout.setVertical();
    } else {
      layout.setHorizontal();
    }
    setGap( 1 );
  }

  public void addAction( final BaseAction action ) {
    if( action.getIcon() != null ) {
      // An action with an icon must have a description for the tooltip, otherwise the check fails.
      Checks.checkNotNull( action.getDescription(), "tooltip expected" );
    }
    JComponent button = ActionComponentFactory.createToolbarButton( action );
    addComponent( button, true );
  }

  public void markSeparator() {
    pendingSeparator = true;
  }
  
  public void addComponent( final JComponent component, boolean triggerLayout ) {
    // A pending separator is kept when the panel is empty, so it appears between the first and
    // second components.
    if( getComponentCount() > 0 && pendingSeparator ) {
      JSeparator separator = new JToolBar.Separator();
      separator.setOrientation( vertical ? SwingConstants.VERTICAL : SwingConstants.HORIZONTAL );
      // The Boolean constraint is passed to ToolLayout; separators always pass TRUE.
      super.add( separator, Boolean.TRUE );
      pendingSeparator = false;
    }
    super.add( component, triggerLayout ? Boolean.TRUE : Boolean.FALSE );
  }

  private void setGap( final int gap ) {
    layout.setGap( gap );
    invalidate();
  }
}
