/*
 * Look-and-feel delegate that draws a separator as two horizontal lines through PaintUtil, first
 * in the foreground colour and then in the background colour. It asks for a preferred size of zero
 * width by four pixels high.
 */
package nortania;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSeparatorUI;

public final class SeparatorUI extends BasicSeparatorUI {
	
	/**
	 * Makes a new delegate for each component.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new SeparatorUI();
	}
	
	public void installDefaults(JSeparator s) {
		// Only the colours are installed from the Separator defaults; paint reads them back from
		// the component.
		LookAndFeel.installColors(s, 
				"Separator.background",
		        "Separator.foreground");
	}
	
	public void paint(Graphics g, JComponent c) {
		Dimension s = c.getSize();
		int width = s.width;
		g.setColor(c.getForeground());
		PaintUtil.drawHLine(g, 0, 1, width);
		g.setColor(c.getBackground());
		PaintUtil.drawHLine(g, 0, 2, width);
	}
	
	public Dimension getPreferredSize(JComponent c) {
		return new Dimension(0, 4); // width, height 
	}
}
