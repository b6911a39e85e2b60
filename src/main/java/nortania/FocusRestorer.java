/*
 * A Runnable that moves keyboard focus to the given component, but only while a root pane is the
 * focus owner. If any other component already holds focus, run does nothing. The target component
 * is fixed at construction and exposed as a public final field.
 */
package nortania;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JRootPane;

public final class FocusRestorer implements Runnable
{
  public final Component component;

  public FocusRestorer(Object owner, Component component)
  {
    this.component = component;
  }

  public final void run()
  {
    KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    Component focusOwner = focusManager.getFocusOwner();
    if (focusOwner instanceof JRootPane)
    {
      boolean ok = component.requestFocusInWindow();
      if (!ok) {
        // inside a focusable popup window, fall back to requestFocus()
        Window focusedWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
        if (focusedWindow != null && "###focusableSwingPopup###".equals(focusedWindow.getName())) {
          component.requestFocus();
        }
      }
    }
  }
}
