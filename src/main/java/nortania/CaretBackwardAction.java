package nortania;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

/**
 * Replacement for the caret-backward action: a selection collapses to
 * its start instead of moving the caret one further.
 */
public final class CaretBackwardAction extends CompletionAction {

  /**
   * One shared instance serves every action map it is installed into.
   */
  private static final Action backward = new CaretBackwardAction();


  public CaretBackwardAction() {
    // It is registered under the default action's name, so install replaces the default
    // caret-backward action.
    super("caret-backward");
  }


  /**
   * Replaces whatever is bound to "caret-backward" in the given map.
   */
  public static void install(ActionMap aMap) {
    aMap.put("caret-backward", backward);
  }


  /**
   * Returns true when the caret moved or a selection collapsed.
   */
  public boolean performOnComponent(JTextComponent c) {
    Caret style = c.getCaret();
    int m1 = style.getMark();
    int d = style.getDot();

    // With a selection the caret collapses to its start: mark 10 and dot 4 give dot 4 with no
    // selection.
    if (m1 != d) {
      style.setDot(Math.min(m1, d));
      return true;
    }
    else {
      // At offset 0 it returns false, which triggers the look and feel's error feedback.
      if (m1 < 1) {
        return false;
      }
      // With no selection the caret steps back one place, for example from 4 to 3.
      style.setDot(m1 - 1);
      return true;
    }
  }
}
