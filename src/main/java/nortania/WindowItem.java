/*
 * Menu action that brings a managed window to the front, first restoring it if minimized; the
 * window title becomes the item name.
 */
package nortania;

import java.awt.Frame;

public final class WindowItem extends BaseAction {

  private final ManagedWindow window;

  private WindowItem( final ManagedWindow window ) {
    Checks.checkNotNull( window );
    this.window = window;
    this.setName( window.getTitle() );
  }

  public final void perform() {
    // restore if minimized
    int state = window.getExtendedState();
    if( ( state & Frame.ICONIFIED ) != 0 ) {
      // Only the ICONIFIED bit is cleared, so other state bits such as maximized stay set.
      state = state & ( ~Frame.ICONIFIED );
      window.setExtendedState( state );
    }
    window.toFront();
  }

  public WindowItem( ManagedWindow window, WindowMenuAccess marker ) {
    this( window );
  }
}
