package nortania;

import java.awt.Window;

/**
 * Utility methods for working with dialog windows.
 * A dialog is opened modally on the UI thread.
 *
 */


public final class DialogHelper {


	private static final LoggerFacade LOGGER = LoggerFactory.getLogger("q.gui.dialogs");


	/**
	 * Answer the window to be used as the parent of a dialog.
	 */
	public static Window getDefaultOwner() {
		return resolveOwner(null);
	}


	/**
	 * Always resolves to a non-null value.
	 */
	private static Window resolveOwner(Window possibleOwner) {
		final Window owner;
		// A given window is mapped to its dialog owner, and without one the default dialog window
		// is used.
		owner = (possibleOwner != null) ? StackedDialog.findModalFor(possibleOwner) : StackedDialog.getActiveModal();
		if (owner != null) {
			return owner;
		}
		// fall back to the given window
		else if (possibleOwner != null) {
			return possibleOwner;
		}
		else {
			final Window activeWindow = AppFrame.getActiveFrame();
			if (activeWindow != null) {
				return activeWindow;
			}
			else {
				// use the default frame as the owner window
				return AppFrame.getFrame();
			}
		}
	}


	private static TraceLevel logHandler = TraceLevel.DEBUG;


	/**
	 * Returns whether the dialog result is 2.
	 *
	 * @param dialog the dialog to open
	 * @param owner the parent window
	 * @return whether the dialog result is 2
	 */
	public static boolean isAccepted(DialogPanel dialog, Window owner) {
		// Only a result of 2 counts as accepted.
		if (openDialog(dialog, owner) == 2) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * Displays an information message in a dialog window.
	 *
	 * @param title the title of the dialog
	 * @param message the text that is displayed
	 * @param owner the parent window
	 */
	public static void showNotice(String title, String message, Window owner) {
		DialogPanel dialog = MessageDialogPanel.createSecondaryAction(message, title);
		openDialog(dialog, owner);
	}


	/**
	 * Displays a dialog that lets the user choose.
	 *
	 * @param title the title of the dialog
	 * @param message the text that is displayed
	 * @param owner the parent window
	 */
	public static int askChoice(String title, String message, Window owner) {
		DialogPanel dialog = MessageDialogPanel.createTertiaryAction(message, title);
		return openDialog(dialog, owner);
	}


	/**
	 * Displays a dialog that offers options.
	 *
	 * @param title the title of the dialog
	 * @param message the text that is displayed
	 * @param owner the parent window
	 */
	public static int askOptions(String title, String message, Window owner) {
		DialogPanel dialog = MessageDialogPanel.createPrimaryAction(message, title);
		return openDialog(dialog, owner);
	}


	/**
	 * Wraps the given dialog into a modal dialog window.
	 * <p>
	 *
	 * @param dialog the dialog to wrap
	 * @param possibleOwner the parent window that is used if the target window hasn't an explicit target
	 * @return the current result value of the dialog
	 */
	public static int openDialog(final DialogPanel dialog, Window possibleOwner) {
		final Window owner = resolveOwner(possibleOwner);

		// The log level is replaceable through setLogHandler and defaults to debug.
		logHandler.log(LOGGER, new StringBuffer().append("Open '").append(dialog.title).append("'.").toString());

		// The modal dialog is shown on the UI thread and this method waits for the user's answer.
		SwingUtil.runOnEdt(new Runnable() {
			private final DialogPanel notice;
			private final Window parent;


			{
				// The null check runs when the runnable is created, on the calling thread rather
				// than the UI thread.
				Checks.checkNotNull(dialog);
				notice = dialog;
				parent = owner;
			}


			public final void run() {
				ResizableDialog.showDialog(notice, parent);
			}
		});
		return dialog.result;
	}


	/**
	 * Sets the log handler to use.
	 * <p>
	 * The default is TraceLevel.DEBUG.
	 *
	 * @param handler the log handler
	 */
	public static void setLogHandler(TraceLevel handler) {

		DialogHelper.logHandler = handler;
	}


}
