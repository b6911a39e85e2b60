/*
 * Demo-license reminder panel, shown at random from maybeShow or on demand from showForCurrent,
 * with its continue button held disabled until a timer fires. The static flags block a second
 * showing while one is in progress and rate-limit showings.
 */
package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.Timer;

public final class StartupTip extends BasePanel {
  private static StartupTip instance = null;
  private static boolean busy;
  private static long lastShown;

  /**
   * probability is the chance of showing: with 0.25 the call returns whenever Math.random() is
   * below 0.75. Only demo licenses that are not customized qualify.
   */
  public static void maybeShow(double probability, Dialogs sink) {
    if (busy) {
      return;
    }
    if (!canShow()) {
      return;
    }
    // Don't show twice within 15 seconds.
    if (System.currentTimeMillis() - lastShown < 15000) {
      return;
    }
    if (Math.random() < (1 - probability)) {
      return;
    }
    if (instance == null) {
      instance = new StartupTip();
    }
    // busy stays set while the sink shows the panel, so a nested call in that time returns at
    // once; lastShown is updated only when showing returns normally.
    busy = true;
    try {
      sink.showResult(instance);
      lastShown = System.currentTimeMillis();
    }
    finally {
      busy = false;
    }
  }

  /**
   * Skips the random and license checks and shows the license notice, if one exists; it still sets
   * lastShown, so maybeShow then waits 15 seconds.
   */
  public static void showForCurrent() {
    final DialogPanel p = License.getNotice();
    if (p != null) {
      busy = true;
      try {
        DialogHelper.openDialog(p, /* no parent */ null);
        lastShown = System.currentTimeMillis();
      }
      finally {
        busy = false;
      }
    }
  }

  private StartupTip() {
    title = LicenseMessages.getDemoVersionTitle();
    continueButton.setCaption(LicenseMessages.getContinueButtonText());
    timer = new Timer(3000, new ActionListener() {
      public void actionPerformed(ActionEvent p1) {
        continueButton.setEnabled(true);
        focusTarget.requestFocus();
        timer.setDelay(timer.getDelay() + 100);
      }
    });
    timer.setRepeats(false);
    init();
  }

  public JComponent createPanel() {
    return new LabelTextArea(LicenseMessages.getDemoDialogMessage());
  }

  /**
   * The button starts disabled each time the panel opens; the one-shot timer enables it after 3
   * seconds and moves focus.
   */
  public void onOpen() {
    super.onOpen();
    this.continueButton.setEnabled(false);
    this.timer.start();
  }

  /**
   * Stopping the timer keeps a hidden panel's button from being enabled by a pending firing.
   */
  public void onHide(int hideReason) {
    super.onHide(hideReason);
    this.timer.stop();
  }

  public void onRefresh() {}

  private static boolean canShow() {
    License license = License.getInstance();
    if (license.isDemo() && !license.isCustomized()) {
      return true;
    }
    return false;
  }

  private final Timer timer;
}
