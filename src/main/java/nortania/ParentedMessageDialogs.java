/*
 * Shows info, warning, error, confirm and custom dialogs over a parent window. The window is
 * either given directly, found from a component on first use and then cached, or absent for the
 * shared empty() instance. Each show call gets the window through getWindow and hands it to
 * DialogHelper or ConfirmDialogPanel.
 */
package nortania;

import java.awt.Window;

import javax.swing.JComponent;

public final class ParentedMessageDialogs implements Dialogs {
  private final JComponent component;
  /**
   * Not final because getWindow fills it in from component the first time a dialog is shown.
   */
  private Window window;

  private static final ParentedMessageDialogs INSTANCE = new ParentedMessageDialogs();

  public static Dialogs empty() {
    return INSTANCE;
  }

  public static Dialogs forComponent( JComponent component ) {
    return new ParentedMessageDialogs( component );
  }

  public static Dialogs forWindow( Window window ) {
    return new ParentedMessageDialogs( window );
  }

  private ParentedMessageDialogs() {
    window = null;
    component = null;
  }

  private ParentedMessageDialogs( Window window ) {
    Checks.checkNotNull( window );
    this.window = window;
    component = null;
  }

  private ParentedMessageDialogs( JComponent component ) {
    Checks.checkNotNull( component );
    this.component = component;
  }

  public final void showInfo( String title, String message ) {
    DialogPanel dialog = MessageDialogPanel.createSecondaryAction( message, title );
    runSearch( dialog );
  }

  public final void showWarning( String title, String message ) {
    DialogPanel dialog = MessageDialogPanel.createPrimaryAction( message, title );
    runSearch( dialog );
  }

  public final void showError( String title, String message ) {
    DialogPanel dialog = MessageDialogPanel.createTertiaryAction( message, title );
    runSearch( dialog );
  }

  /**
   * The warning flag is passed both as given and negated, so exactly one of those two arguments is
   * true.
   */
  public final boolean confirm( String title, String message, String okButtonTitle, boolean warning ) {
    return ConfirmDialogPanel.askYesNo( message,
                             title,
                             okButtonTitle,
                             !warning,
                             warning,
                             getWindow() );
  }

  public final boolean showResult( DialogPanel dialog ) {
    return DialogHelper.isAccepted( dialog, getWindow() );
  }

  /**
   * The show methods drop the int that openDialog returns.
   */
  private int runSearch( DialogPanel dialog ) {
    return DialogHelper.openDialog( dialog, getWindow() );
  }

  /**
   * Returns null for the empty() instance; for a component, the window is looked up once and
   * reused afterwards.
   */
  private Window getWindow() {
    if( window == null ) {
      if( component == null ) {
        return null;
      }
      window = ComponentUtils.getWindow( component );
    }
    return window;
  }
}
