package nortania;

import java.awt.event.KeyEvent;

/**
 * Three-way take action, mirror of ThreeWayTakeRightAction: from the middle pane the block goes into the
 * merged (right) pane, from the left pane the merged block comes back into the left pane, and from
 * the merged pane the block goes to the left pane.
 */
public final class ThreeWayTakeLeftAction extends AbstractSyncAction
{
	public ThreeWayTakeLeftAction(ThreePaneView target)
	{
		super(target);
		this.setName(ActionDefaults.takeLeftName());
		this.setDescription(ActionDefaults.takeLeftDescription());
		this.setIcon(CompareIcons.getTakeLeftIcon());
		this.setKeyBinding(KeyEvent.VK_RIGHT, ActionProps.getShortcutModifier());
	}

	/**
	 * From the middle pane the target is the right (merged) editor; from the left or right pane it
	 * is the left editor.
	 */
	public final TextEditor resolveRightEditor(ThreePaneView controls, TextEditor currentPane)
	{
		if (currentPane == controls.getMiddleEditor())
		{
			return controls.getRightEditor();
		}
		return controls.getLeftEditor();
	}

	/**
	 * The casts assume a ContentView when the middle pane is current and a LeftRightPair when the
	 * right pane is current; any other type throws ClassCastException.
	 */
	public final PathItem resolveRightItem(PathItem model, TextEditor currentPane, ThreePaneView controls)
	{
		if (currentPane == controls.getMiddleEditor())
		{
			return ((ContentView)model).content;
		} else if (currentPane == controls.getRightEditor())
		{
			return ((LeftRightPair)model).leftValue;
		}
		return model;
	}

	/**
	 * The middle pane stays the source; the left and right panes both map to the right editor.
	 */
	public final TextEditor resolveLeftEditor(ThreePaneView controls, TextEditor currentPane)
	{
		if (currentPane == controls.getMiddleEditor())
		{
			return controls.getMiddleEditor();
		}
		return controls.getRightEditor();
	}

	public final PathItem resolveLeftItem(PathItem model, TextEditor currentPane, ThreePaneView controls)
	{
		// Only from the left pane is the model unwrapped to its content.
		if (currentPane == controls.getLeftEditor())
		{
			return ((ContentView)model).content;
		}
		return model;
	}
}
