/*
 * Text actions that scroll the visible area of a text component by one scroll unit up or down
 * without moving the caret.
 */
package nortania;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

public final class ScrollByUnitAction extends CompletionAction {

  /**
   * Binds Ctrl+Up and Ctrl+Down to scroll the text component by one unit.
   */
  public static void installScrollKeys(Keymap aKeymap) {

    aKeymap.addActionForKeyStroke(
        KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.CTRL_MASK),
        new ScrollByUnitAction("scroll-up", -1));

    aKeymap.addActionForKeyStroke(
        KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.CTRL_MASK),
        new ScrollByUnitAction("scroll-down", 1));
  }


  // Private --------------------------------------------------------

  /** up or down: positive values for down, negative for up. */
  private final int direction;


  private ScrollByUnitAction(String anActionName, int aDirection) {
    super(anActionName);
    direction = aDirection;
  }

  public boolean performOnComponent(JTextComponent aComponent) {
    Rectangle r = aComponent.getVisibleRect();

    // Passing the direction sign lets the component return the unit for the side being scrolled,
    // which may differ between up and down.
    int h = aComponent.getScrollableUnitIncrement(
        r, SwingConstants.VERTICAL, direction);

    // With a unit of 16 and direction -1, the rectangle moves 16 pixels up.
    r.translate(0, h * direction);
    aComponent.scrollRectToVisible(r);
    // Always succeeds, so reaching either end never triggers error feedback.
    return true;
  }
}
