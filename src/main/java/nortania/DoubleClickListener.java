/*
 * Runs one ActionListener both on a left-button double click and on Enter pressed while the
 * component has focus; register wires up both, and install simply forwards to it.
 */
package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public final class DoubleClickListener extends MouseAdapter
{
	private final ActionListener action;
	private final JComponent component;

	public static void install(JComponent component, ActionListener listener)
	{
		register(component, listener);
	}

	public static void register(JComponent component, ActionListener listener)
	{
		// The new instance is not kept here; the component's mouse listener list holds it.
		new DoubleClickListener(component, listener, true);
	}

	private DoubleClickListener(JComponent component, ActionListener action, boolean registerKey)
	{
		this.action = action;
		this.component = component;
		if (registerKey)
		{
			component.registerKeyboardAction(action, KeyStroke.getKeyStroke(
				KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
		}
		component.addMouseListener(this);
	}


	public final void mouseClicked(MouseEvent event)
	{
		// Only a click count of exactly 2 qualifies, so the third click of a triple click (count
		// 3) does nothing.
		if (event.getClickCount() != 2 || !SwingUtilities.isLeftMouseButton(event))
		{
			return;
		}
		else
		{
			// 1001 is ActionEvent.ACTION_PERFORMED, and the component rather than the mouse
			// event's source becomes the event source.
			action.actionPerformed(new ActionEvent(component, 1001, "doubleClicked", event.getModifiers()));
			return;
		}
	}
}
