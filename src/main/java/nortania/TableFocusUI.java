/*
 * Table UI created through the static createUI factory. It overrides the focus listener so the
 * table repaints on both focus gain and loss. The two static getters read the table field
 * inherited from BasicTableUI on the listener's behalf.
 */
package nortania;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

/*
 * Provides an UI for repainting the table if the focus changes. 
 */
public final class TableFocusUI extends BasicTableUI {

  /**
   * A new instance per component, since Swing calls createUI separately for each table that uses
   * this UI.
   */
  public static ComponentUI createUI( final JComponent c ) {
    return new TableFocusUI();
  }

  @Override
  public final FocusListener createFocusListener() {
    return new FocusListener() {
      public final void focusGained( final FocusEvent event ) {
        getFocusGainedTable( TableFocusUI.this ).repaint();
      }
      public final void focusLost( final FocusEvent event ) {
        getFocusLostTable( TableFocusUI.this ).repaint();
      }
    };
  }

  public static JTable getFocusGainedTable( final TableFocusUI tableFocusUI ) {
    return tableFocusUI.table;
  }

  public static JTable getFocusLostTable( final TableFocusUI tableFocusUI ) {
    return tableFocusUI.table;
  }
}
