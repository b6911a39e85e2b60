/*
 * Password field UI that paints its background through
 * ControlBackgroundTextFieldUI.fillBackground; createUI returns a new instance for each component.
 */
package nortania;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPasswordFieldUI;

public final class StyledPasswordFieldUI extends BasicPasswordFieldUI
{
	public static ComponentUI createUI(JComponent component)
    {
		return new StyledPasswordFieldUI();
	}

	public final void paintBackground(Graphics graphics)
    {
	    ControlBackgroundTextFieldUI.fillBackground(getComponent(), graphics);
	}
}
