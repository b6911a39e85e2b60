/*
 * Scroll pane that keeps keyboard focus on its view. The pane, its viewport and its scrollbars are
 * not focusable, and a plain mouse press moves focus to the viewed component. A popup-trigger
 * click instead shows the menu from getPopupMenu at the click point. The viewport never reports a
 * preferred size smaller than its minimum.
 */
package nortania;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * JScrollPane with additional support for popup menus.
 */
public class PopupScrollPane extends JScrollPane {
  private JPopupMenu popupMenu;

  public PopupScrollPane(JComponent component) {
    super(component);
    setFocusable(false);
    getViewport().setFocusable(false);
    // Enabling mouse events makes processMouseEvent receive them even when no mouse listener is
    // registered.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  public JScrollBar createHorizontalScrollBar() {
    JScrollBar bar = super.createHorizontalScrollBar();
    bar.setFocusable(false);
    return bar;
  }

  public JScrollBar createVerticalScrollBar() {
    JScrollBar bar = super.createVerticalScrollBar();
    bar.setFocusable(false);
    return bar;
  }

  public void processMouseEvent(MouseEvent e) {
    if (MenuHelper.isPopupOn(this, e)) {
      JPopupMenu popupMenu = getPopupMenu();
      if (popupMenu != null) {
        popupMenu.show(this, e.getX(), e.getY());
      }
    } else if (e.getID() == MouseEvent.MOUSE_PRESSED) {
      getViewport().getView().requestFocusInWindow();
    }
    // Still passed on so that registered mouse listeners see the event too.
    super.processMouseEvent(e);
  }

  public final JViewport createViewport() {
    return new JViewport() {
      /**
       * Never reports a preferred size smaller than the minimum size.
       */
      public final Dimension getPreferredSize() {
        Dimension viewSize = super.getPreferredSize();
        Dimension minSize = super.getMinimumSize();

        // Each dimension is raised on its own, e.g. preferred 100x20 with minimum 50x40 gives
        // 100x40.
        if (viewSize.width < minSize.width || viewSize.height < minSize.height) {
          return new Dimension(Math.max(viewSize.width, minSize.width),
                               Math.max(viewSize.height, minSize.height));
        } else {
          return viewSize;
        }
      }
    };
  }

  public JPopupMenu getPopupMenu() {
    return popupMenu;
  }
}
