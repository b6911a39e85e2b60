package nortania;

/**
* Opens dialogs.
*/
public interface Dialogs {

  /** Shows an informative message. */
  void showInfo(String title, String msg);

  /** Shows a warning. */
  void showWarning(String title, String msg);

  /** Shows an error. */
  void showError(String title, String msg);

  /** Prompts for confirmation and returns whether confirmed. */
  boolean confirm(String title, String msg, String choiceTitle, boolean defaultChoice);

  /** Shows a dialog and returns whether confirmed. */
  boolean showResult(DialogPanel dialog);
}
