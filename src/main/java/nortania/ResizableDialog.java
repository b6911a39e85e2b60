/*
 * Shows a DialogPanel in a modal dialog whose bounds are stored on the panel's pane. showDialog
 * parents the dialog to the window when that is a JDialog or JFrame, fits it to the content, then
 * either applies the stored bounds or places it relative to the window. Once show returns, the
 * final bounds are written back to the pane before disposal. Lifecycle hooks forward open, close,
 * hide and cancel to the panel.
 */
package nortania;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;

public final class ResizableDialog extends DialogBase
{
  private final DialogPanel panel;

  public static void showDialog(DialogPanel panel1, Window window)
  {
    ResizableDialog dialog = create(panel1, window);
    dialog.layoutDialog();
    Component component = panel1.getComponent();
    ComponentUtils.fitWindowToContent(dialog, component);
    Rectangle rectangle = panel1.getPane().getBounds();
    // With no stored bounds, the dialog is positioned relative to the owner window instead.
    if (rectangle != null) {
      dialog.setBounds(rectangle);
    } else {
      dialog.setLocationRelativeTo(window);
    }
    dialog.setTitle(panel1.title);
    // The panel's enabled flag decides whether the user may resize the dialog.
    dialog.setResizable(panel1.enabled);
    dialog.show();
    panel1.getPane().setBounds(dialog.getBounds());
    try {
      dialog.dispose();
    } catch (Exception exception) {
    }
    return;
  }

  private static ResizableDialog create(DialogPanel panel, Window window)
  {
    if (window instanceof JDialog) {
      return new ResizableDialog((JDialog)window, panel);
    }
    if (window instanceof JFrame) {
      return new ResizableDialog((JFrame)window, panel);
    }
    return new ResizableDialog(panel);
  }

  private ResizableDialog(DialogPanel panel)
  {
    Checks.checkNotNull(panel);
    this.panel = panel;
  }

  private ResizableDialog(JFrame frame, DialogPanel panel)
  {
    super(frame);
    Checks.checkNotNull(panel);
    this.panel = panel;
  }

  private ResizableDialog(JDialog theDialog, DialogPanel panel)
  {
    super(theDialog);
    Checks.checkNotNull(panel);
    this.panel = panel;
  }

  public final void onOpen()
  {
    super.onOpen();
    panel.init();
    setModal(true);
  }

  public final void buildContent()
  {
    getContentPane().add(panel.getComponent());
  }

  public final void onClose()
  {
    super.onClose();
    panel.onClose();
  }

  public final void onHide()
  {
    super.onHide();
    panel.resetResult();
  }

  public final void onCancel()
  {
    panel.cancel();
  }
}
