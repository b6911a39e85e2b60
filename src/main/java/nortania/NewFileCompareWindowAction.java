package nortania;

/**
 *  Action to open an empty frame.
 */


public final class NewFileCompareWindowAction extends BaseAction {


	/**
	 *  Contains the frame manager that controls the application frames.
	 */
	private final WindowManager frameManager;


	/**
	 *  Constructor for this action.
	 */
	public NewFileCompareWindowAction(WindowManager frameManager) {
		// A null manager is rejected here, not on the first perform.
		Checks.checkNotNull(frameManager);
		this.frameManager = frameManager;
		setName(MenuTexts.getNewFileTitle());
		setDescription(MenuTexts.getNewFileDescription());
	}


	/**
	 *  Opens a new edit window.
	 */
	public final void perform() {
		// A new frame is created for this manager and then shown; the show step keeps it from
		// appearing before it is registered.
		MainFrame newFrame = MainFrame.createFrame(frameManager);
		frameManager.addWindow(newFrame);
	}


}
