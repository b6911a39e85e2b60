/*
 * Action bound to 3 with Ctrl plus the platform shortcut modifier that switches the three-pane
 * view to its compact layout.
 */
package nortania;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public final class RightCenterAction extends BaseAction
{

	//
	// Fields
	//

	private final ThreePaneView target;

	//
	// Construction
	//

	public RightCenterAction(ThreePaneView target)
	{
		this.target = target;
		setName("Right-Center");
		setKeyBinding(KeyEvent.VK_3, InputEvent.CTRL_MASK | ActionProps.getShortcutModifier());
	}

	//
	// Implementation
	//

	public final void perform()
	{
		target.showCompactLayout();
	}

}
