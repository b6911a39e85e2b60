/*
 * Menu action that opens a new compare window: perform creates a CompareFrame bound to the window
 * manager and adds it there.
 */
package nortania;

public final class NewMergeWindowAction extends BaseAction
{
	private final WindowManager target;

	public NewMergeWindowAction(WindowManager windowManagerNew)
	{
		Checks.checkNotNull(windowManagerNew);
		target = windowManagerNew;
		setName(MenuTexts.getNewMergeTitle());
		setDescription(MenuTexts.getNewMergeDescription());
	}

	public final void perform()
	{
		target.addWindow(CompareFrame.create(target));
	}
}
