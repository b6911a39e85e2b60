package nortania;

public final class SaveAction extends BaseAction
{
	private final WindowManager target;

	public SaveAction(WindowManager windowManagerNew)
	{
		Checks.checkNotNull(windowManagerNew);
		target = windowManagerNew;
		setName(MenuTexts.getNewMergeTitle());
		setDescription(MenuTexts.getNewMergeDescription());
	}

	/**
	 * Opens a new compare frame and adds it to the window manager.
	 */
	public final void perform()
	{
		target.addWindow(CompareFrame.create(target));
	}
}
