/*
 * Application-level helpers: shutdown that saves state before exiting, the window icon, and a
 * check whether a window currently shows a given item.
 */
package nortania;

import java.awt.Image;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

public final class AppHelper {
  public final List emptyItems() {
    return Collections.emptyList();
  }

  public final void exit() {
    AppSettings.save();
    ProjectList.save();
    // Exit is queued on the event thread, so events already pending run first; both saves above
    // have finished before it is queued.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        System.exit(0);
      }
    });
  }

  public final Image getAppIcon() {
    return FileCompareIcons.getIcon32().getImage();
  }

  /** True when the window shows the item: a directory-compare window shows its profile. */
  public final boolean isBusy(BaseFrame window, Object item) {
    return window instanceof CompareWindow && ((CompareWindow) window).getCurrent() == item;
  }
}
