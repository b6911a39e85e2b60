package nortania;

/**
 *  Action that performs the application shutdown.
 */


public final class ExitAction extends BaseAction {


	/**
	 *  Constructor for this action.
	 */
	public ExitAction() {
		setName("Exit");
		setDescription("Exit NortaNia");
	}


	/**
	 *  Closes the application.
	 */
	public final void perform() {
		WindowManager manager = WindowManager.getInstance();
		// Shutdown is delegated to the frame manager, which decides how the application closes.
		manager.closeAllWindows();
	}


}
