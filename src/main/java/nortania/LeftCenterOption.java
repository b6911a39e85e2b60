/*
 * Action named Left-Center whose perform switches the owning three-pane view to its side layout,
 * bound to the 2 key with Ctrl plus the shortcut modifier.
 */
package nortania;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public final class LeftCenterOption extends BaseAction
{
  private final ThreePaneView owner;

  public LeftCenterOption(ThreePaneView owner)
  {
    this.owner = owner;
    setName("Left-Center");
    setKeyBinding(KeyEvent.VK_2, InputEvent.CTRL_MASK | ActionProps.getShortcutModifier());
  }

  public void perform()
  {
    owner.showSideLayout();
  }

}
