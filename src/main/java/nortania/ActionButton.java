/*
 * A square, non-focusable Swing button that fires its own BaseAction from raw mouse events instead
 * of through JButton's action listeners. processMouseEvent records a press. On a release inside
 * the button while enabled, fireClick queues an ActionEvent on the event thread for clickAction,
 * and the inherited mouse handling still runs afterwards.
 */
package nortania;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

public final class ActionButton extends JButton
{
	public BaseAction clickAction;

	private Point pressPoint;

	public ActionButton()
	{
		// Not focusable and not requesting focus, so clicking it leaves keyboard focus where it
		// was; enableEvents makes processMouseEvent receive mouse events even when no mouse
		// listener is added.
		setFocusable(false);
		setRequestFocusEnabled(false);
		setRolloverEnabled(true);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}


	public final Dimension getMinimumSize()
	{
		return ComponentUtils.makeSquare(super.getMinimumSize());
	}

	public final Dimension getPreferredSize()
	{
		return ComponentUtils.makeSquare(super.getPreferredSize());
	}

	/**
	 * While enabled, the default arrow is returned whatever cursor was set; a disabled button
	 * shows the cursor set on it.
	 */
	public final Cursor getCursor()
	{
		if (!isEnabled())
		{
			return super.getCursor();
		}
		return Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
	}


	public synchronized final void processMouseEvent(MouseEvent event)
	{
		switch (event.getID())
		{
			case MouseEvent.MOUSE_PRESSED:
			{
				if (isEnabled())
				{
					pressPoint = event.getPoint();
				}
			}

			break;

			case MouseEvent.MOUSE_RELEASED:
			{
				Rectangle rectangle = new Rectangle(getSize());
				// Fires only when the button is enabled, the release lies inside the bounds taken
				// from getSize at the origin (component coordinates), and a press has been
				// recorded.
				if (isEnabled() && rectangle.contains(event.getPoint()) && pressPoint != null)
				{
					fireClick(event);
				}
			}

			break;
		}

		super.processMouseEvent(event);
	}


	/**
	 * Centers the tooltip horizontally, 8 pixels below the bottom edge; a 24x24 button gives (12,
	 * 32).
	 */
	public final Point getToolTipLocation(MouseEvent event)
	{
		return new Point(getWidth() / 2, getHeight() + 8);
	}

	private void fireClick(MouseEvent event)
	{
		if (clickAction != null)
		{
			final ActionEvent actionEvent =
				new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, "mouse clicked", event.getModifiers());
			// Delivered with invokeLater, so the action runs after the current mouse event
			// finishes; clickAction is read again through getListener when the runnable runs.
			SwingUtilities.invokeLater(
				new Runnable()
				{
					public final void run()
						{
							ActionButton.getListener(ActionButton.this).actionPerformed(actionEvent);
						}
				});
		}
	}

	public static BaseAction getListener(ActionButton button)
	{
		return button.clickAction;
	}
}
