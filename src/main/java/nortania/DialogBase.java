package nortania;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Stacked dialog with hooks: onOpen before the content is built, buildContent, onClose once the
 * window is open, onHide before each showing and onCancel when the close button is pressed.
 */
public abstract class DialogBase extends StackedDialog
{
  public abstract void buildContent();

  public abstract void onCancel();

  public DialogBase()
  {
  }

  public DialogBase(JFrame owner)
  {
    super(owner);
  }

  public DialogBase(JDialog owner)
  {
    super(owner);
  }

  public void onOpen()
  {
  }

  public void onClose()
  {
  }

  public void onHide()
  {
  }

  /**
   * Prepares the dialog and builds its content; call once before showing it.
   */
  public final void layoutDialog()
  {
    // onOpen runs before initialize, so subclasses can set up the state that buildContent relies
    // on.
    onOpen();
    initialize();
  }

  public final void initComponents()
  {
    buildContent();
  }

  /**
   * Runs for show() and setVisible(true) alike.
   */
  public void show()
  {
    // onHide runs before every showing, not only the first.
    onHide();
    super.show();
  }

  public void onOpened()
  {
    super.onOpened();
    onClose();
  }

  public void onClosing()
  {
    // super.onClosing is not called, so the close button does only what onCancel does.
    onCancel();
  }
}
