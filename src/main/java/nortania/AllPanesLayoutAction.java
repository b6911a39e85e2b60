/*
 * Action labelled All that asks the owning ThreePaneView to show its default layout, bound to key
 * 1 with Ctrl plus the platform shortcut modifier.
 */
package nortania;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public final class AllPanesLayoutAction extends BaseAction {
  private final ThreePaneView owner;

  public AllPanesLayoutAction(ThreePaneView owner) {
    this.owner = owner;
    setName("All");
    setKeyBinding(KeyEvent.VK_1, InputEvent.CTRL_MASK | ActionProps.getShortcutModifier());
  }

  public void perform() {
    owner.showDefaultLayout();
  }
}
