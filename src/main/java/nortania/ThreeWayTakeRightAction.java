/*
 * Sync action for the three-pane view, bound to Left with the platform shortcut modifier, that
 * picks the editors and items on each side from the pane in use. From the left pane, the right
 * side is the right editor with the model's content, and the left side is the left editor with the
 * model. From the right pane, the right side is the middle editor with the pair's right value, and
 * the left side is the right editor with the model. From any other pane, the right side is the
 * middle editor with the model, and the left side is the right editor with the model's content.
 */
package nortania;

import java.awt.event.KeyEvent;

public final class ThreeWayTakeRightAction extends AbstractSyncAction
{

	//
	// Construction
	//

	public ThreeWayTakeRightAction(ThreePaneView target)
	{
		super(target);
		this.setName(ActionDefaults.paneTraversalName());
		this.setDescription(ActionDefaults.paneTraversalDescription());
		this.setIcon(CompareIcons.getTakeRightIcon());
		this.setKeyBinding(KeyEvent.VK_LEFT, ActionProps.getShortcutModifier());
	}

	//
	// Implementation
	//

	public final TextEditor resolveRightEditor(ThreePaneView controls, TextEditor currentPane)
	{
		if (currentPane == controls.getLeftEditor())
		{
			return controls.getRightEditor();
		} else if (currentPane == controls.getRightEditor())
		{
			return controls.getMiddleEditor();
		} else
		{
			return controls.getMiddleEditor();
		}
	}

	public final PathItem resolveRightItem(
		PathItem model,
		TextEditor currentPane,
		ThreePaneView controls)
	{
		if (currentPane == controls.getLeftEditor())
		{
			// The model must be a ContentView here, or the cast throws ClassCastException.
			return ((ContentView)model).content;
		} else if (currentPane == controls.getRightEditor())
		{
			// The model must be a LeftRightPair here, or the cast throws ClassCastException.
			return ((LeftRightPair)model).rightValue;
		} else
		{
			return model;
		}
	}

	public final TextEditor resolveLeftEditor(
		ThreePaneView controls,
		TextEditor currentPane)
	{
		if (currentPane == controls.getLeftEditor())
		{
			return controls.getLeftEditor();
		} else if (currentPane == controls.getRightEditor())
		{
			return controls.getRightEditor();
		} else
		{
			return controls.getRightEditor();
		}
	}

	public final PathItem resolveLeftItem(
		PathItem model,
		TextEditor currentPane,
		ThreePaneView controls)
	{
		if (currentPane == controls.getLeftEditor())
		{
			return model;
		} else if (currentPane == controls.getRightEditor())
		{
			return model;
		} else
		{
			return ((ContentView)model).content;
		}
	}

}
