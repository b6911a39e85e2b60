/*
 * Opens each dialog over the window found from the context panel's component, looking that window
 * up anew on each call. Info, warning and error messages use the tertiary, primary and secondary
 * message panels respectively, each built with the message first and the title second.
 */
package nortania;

import java.awt.Window;

/**
* Opens dialogs over a window panel child context.
*/
public final class WindowDialogs implements Dialogs {
  private final DialogPanel context;

  public WindowDialogs(final DialogPanel context) {
    this.context = context;
  }

  public final void showInfo(final String text, final String message) {
    displayResult(MessageDialogPanel.createTertiaryAction(message, text));
  }

  public final void showWarning(final String text, final String message) {
    displayResult(MessageDialogPanel.createPrimaryAction(message, text));
  }

  public final void showError(final String text, final String message) {
    displayResult(MessageDialogPanel.createSecondaryAction(message, text));
  }

  public final boolean confirm(final String title, final String message,
    final String choice, final boolean yesSelected)
  {
    return ConfirmDialogPanel.askYesNo(message, title, choice, !yesSelected, yesSelected, getWindow());
  }

  public final boolean showResult(final DialogPanel dialog) {
    return DialogHelper.isAccepted(dialog, getWindow());
  }

  private int displayResult(final DialogPanel toolbarDialog) {
    // The int result of opening the dialog is ignored by all three message methods.
    return DialogHelper.openDialog(toolbarDialog, getWindow());
  }

  private Window getWindow() {
    return ComponentUtils.getWindow(context.getComponent());
  }
}
