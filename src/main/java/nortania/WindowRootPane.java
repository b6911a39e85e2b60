package nortania;

import java.awt.Window;

import javax.swing.JRootPane;

/**
 * Root pane of the application's frames and dialogs; it knows the window it belongs to.
 */
public final class WindowRootPane extends JRootPane {
  public final Window window;

  public WindowRootPane(Window window) {
    // Fixed at construction; the pane never changes its window.
    this.window = window;
  }
}
