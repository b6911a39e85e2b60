/*
 * Text field look-and-feel delegate whose background fill is a public static helper, so it can be
 * applied to any text component with its own Graphics.
 */
package nortania;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.JTextComponent;

/**
 * Paints non-editable or disabled text fields with the "control" color.
 */
public final class ControlBackgroundTextFieldUI extends BasicTextFieldUI {

	public static ComponentUI createUI(JComponent c) {
		return new ControlBackgroundTextFieldUI();
	}
	
	public final void paintBackground(Graphics g) {
		fillBackground(getComponent(), g);
	}

	public static void fillBackground(JTextComponent field, Graphics g) {
		Color bgColor;
		// A field that is read-only or disabled takes the look-and-feel's control color; only an
		// editable, enabled field keeps its own background.
		if (!field.isEditable() || !field.isEnabled()) {
			bgColor = UIManager.getColor("control");
		} else {
			bgColor = field.getBackground();
		}
        g.setColor(bgColor);
        g.fillRect(0, 0, field.getWidth(), field.getHeight());
	}

	public final Dimension getPreferredSize(JComponent c) {
		Dimension result = super.getPreferredSize(c);
		// Widens the preferred size computed by BasicTextFieldUI by one pixel, changing the
		// returned Dimension in place.
		result.width++;
		return result;
	}
	
}
