/*
 * A fixed 12-pixel-wide clickable box that paints a button-colored, bordered rectangle with its
 * action's icon centered and runs that action when clicked. It is not a component: its owner calls
 * paint, hitTest and handleMouse, passing margins that shift the box down. One shared JButton
 * supplies the background color and serves as the component handed to border and icon painting.
 */
package nortania;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * Expander control
 */
public final class ExpanderControl
	{

	//
	// Static
	//

	private static final JButton renderButton = new JButton();

	private static final Border border = new LineBorder(Color.LIGHT_GRAY);

	private static final int WIDTH = 12;

	//
	// Fields
	//

	private final int left;

	private final int top;

	private final int height;

	private final BaseAction action;

	private final boolean vertical;

	//
	// Construction
	//

	public ExpanderControl(int left, int top, int height, BaseAction action, boolean vertical)
	{
		this.left = left;
		this.top = top;
		this.height = height;
		this.action = action;
		this.vertical = vertical;
	}

	//
	// Implementation
	//

	public final boolean hitTest(int x, int y, int topMargin, int leftMargin)
	{
		int horizontalOffset = vertical ? topMargin : leftMargin;
		// All edges are inclusive, so x exactly at left + 12 still hits.
		return left <= x && x <= left + WIDTH && top + horizontalOffset <= y && y <= top + height + horizontalOffset;
	}

	public final void paint(Graphics g, int leftMargin, int topMargin)
	{
		int horizontalOffset = vertical ? leftMargin : topMargin;
		g.setColor(renderButton.getBackground());
		g.fillRect(left, top + horizontalOffset, WIDTH, height);
		border.paintBorder(renderButton, g, left, top + horizontalOffset, WIDTH, height);
		Icon icon = action.getIcon();
		if (icon == null)
		{
			return;
		}
		int w = icon.getIconWidth();
		int h = icon.getIconHeight();
		// Centers the icon; an 8-pixel-wide icon gets iconX = left + 2.
		int iconX = left + (WIDTH - w) / 2;
		int iconY = top + (height - h) / 2 + horizontalOffset;
		icon.paintIcon(renderButton, g, iconX, iconY);
	}

	public final void handleMouse(MouseEvent event)
	{
		// The event keeps the mouse event's source and id and carries no command string.
		action.actionPerformed(new ActionEvent(event.getSource(), event.getID(), null));
	}

}
