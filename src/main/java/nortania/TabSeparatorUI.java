/*
 * Tab pane delegate that first paints the base decoration and then paints a shaded strip at the
 * top-left edge of the tab just after the selected one. The strip is vertical for top and bottom
 * tab placements and horizontal for left and right placements.
 */
package nortania;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;

public final class TabSeparatorUI extends BaseTabbedPaneUI {
	public static ComponentUI createUI(JComponent c) {
		return new TabSeparatorUI();
	}
	
	public final void paintTabDecoration(Graphics g, int tabPlacement, Rectangle[] rects,
	                        int tabIndex, Rectangle iconRect,
	                        Rectangle textRect) {
		super.paintTabDecoration(g, tabPlacement, rects, tabIndex, iconRect, textRect);
		Graphics2D g2 = (Graphics2D) g;
		Rectangle tabRect = rects[tabIndex];
		int selectedIndex = tabPane.getSelectedIndex();
		// Only the tab directly after the selected one gets the strip, and none does when the
		// selected tab is last. Example: with four tabs, selecting tab 1 marks tab 2, and
		// selecting tab 3 marks nothing. With no selection (index -1), tab 0 is marked.
		if (tabIndex == selectedIndex + 1
		        && selectedIndex != tabPane.getTabCount() - 1) {
			paintSeparator(g2, tabPlacement, tabRect);
		}
	}
	
	private static void paintSeparator(Graphics2D g, int tabPlacement,
	                                   Rectangle rect) {
		if (tabPlacement == SwingConstants.TOP || tabPlacement == SwingConstants.BOTTOM) {
			// The strip is at most five pixels thick, starts at the rectangle's top-left corner,
			// and is shaded from the delete and change colours.
			ShadePainter.paintVerticalStrip(g, rect.x, rect.y,
			        Math.min(rect.width, 5), rect.height,
			        DiffColors.deleteColor, DiffColors.changeColor);
		} else {
			ShadePainter.paintHorizontalStrip(g, rect.x, rect.y, rect.width,
			        Math.min(rect.height, 5), DiffColors.deleteColor,
			        DiffColors.changeColor);
		}
	}
}
