/*
 * Job that merges left, right and base locations through the panel's model and then applies the
 * result on the Swing event thread. An IOException is shown through the panel's messenger and ends
 * the job. A null result restores the panel's files from the model. Otherwise the three files are
 * stored in the merge settings and the view is loaded with a new AutoMerger. The editors are
 * enabled per existing file, and the panel's listeners are notified.
 */
package nortania;

import java.io.File;
import java.io.IOException;

public final class ThreeWayCompareTask implements Processor {
  public final FileLocation left;
  public final FileLocation right;
  public final FileLocation base;
  public final File leftFile;
  public final File rightFile;
  public final File baseFile;
  public final ThreeFileComparePanel panel;

  public ThreeWayCompareTask(ThreeFileComparePanel p, FileLocation left, FileLocation right, FileLocation base,
      File leftFile, File rightFile, File baseFile) {
    this.panel = p;
    this.left = left;
    this.right = right;
    this.base = base;
    this.leftFile = leftFile;
    this.rightFile = rightFile;
    this.baseFile = baseFile;
  }

  public final void process(ProgressSink progress, Acceptor context) {
    ViewState result;
    try {
      result = ThreeFileComparePanel.getModel(panel).merge(left, right, base, progress);
    } catch (IOException e) {
      ErrorHandler.showIoError(e, ThreeFileComparePanel.getMessenger(panel));
      return;
    }

    // Final copy so the anonymous Runnable can capture it.
    final ViewState findings = result;
    SwingUtil.runOnEdt(new Runnable() {
      public final void run() {
        if (findings == null) {
          ThreeFileComparePanel.resetFiles(panel);
          return;
        }
        AppSettings.getInstance().getFileMerge().leftFile = leftFile;
        AppSettings.getInstance().getFileMerge().rightFile = rightFile;
        AppSettings.getInstance().getFileMerge().mergeFile = baseFile;
        ThreeFileComparePanel.getView(panel).load(findings, new ThreeWayLoadOptions(), ThreeFileComparePanel.getContext(panel),
            new AutoMerger(ThreeFileComparePanel.getView(panel), ThreeFileComparePanel.getMessenger(panel)));
        ThreeFileComparePanel.getView(panel).getLeftEditor().setEnabled(leftFile != null && leftFile.exists());
        // The middle editor follows rightFile and the right editor follows baseFile. Each is
        // enabled only when that file is non-null and exists.
        ThreeFileComparePanel.getView(panel).getMiddleEditor().setEnabled(rightFile != null && rightFile.exists());
        ThreeFileComparePanel.getView(panel).getRightEditor().setEnabled(baseFile != null && baseFile.exists());

        ThreeFileComparePanel.notifyListeners(panel);
      }
    });
  }
}
