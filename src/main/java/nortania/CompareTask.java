/*
 * Job that compares two file locations through the panel's model and applies the result on the
 * Swing event thread. An IOException is shown through the panel's messenger and ends the job. A
 * null result puts the model's files back into the panel's fields. Any other result is stored as
 * the remembered file pair and loaded into the view, and then the panel's listeners are notified.
 */
package nortania;

import java.io.File;
import java.io.IOException;

public final class CompareTask implements Processor {
  public final FileLocation left;
  public final FileLocation right;
  public final File leftFile;
  public final File rightFile;
  public final TwoFileComparePanel panel;

  public CompareTask(TwoFileComparePanel panel, FileLocation left, FileLocation right, File leftFile, File rightFile) {
    this.panel = panel;
    this.left = left;
    this.right = right;
    this.leftFile = leftFile;
    this.rightFile = rightFile;
  }

  public final void process(ProgressSink progress, Acceptor context) {
    SyncSession result = null;
    try {
      result = TwoFileComparePanel.getModel(panel).compare(left, right, progress);
    } catch (IOException e) {
      ErrorHandler.showIoError(e, TwoFileComparePanel.getMessenger(panel));
      return;
    }

    // Copied into a final local because the anonymous Runnable can capture only final locals.
    final SyncSession findings = result;
    SwingUtil.runOnEdt(new Runnable() {
      public final void run() {
        if (findings == null) {
          TwoFileComparePanel.resetFiles(panel);
          return;
        }
        FileCompareSettings compareSettings = AppSettings.getInstance().getFileCompare();
        compareSettings.leftFile = leftFile;
        compareSettings.rightFile = rightFile;
        TwoFileComparePanel.getViewPanel(panel).setContent(findings, TwoFileComparePanel.getContext(panel));
        // Each editor is enabled only when its side's file is non-null and exists on disk.
        TwoFileComparePanel.getViewPanel(panel).getLeftEditor().setEnabled(leftFile != null && leftFile.exists());
        TwoFileComparePanel.getViewPanel(panel).getRightEditor().setEnabled(rightFile != null && rightFile.exists());

        TwoFileComparePanel.notifyListeners(panel);
      }
    });
  }
}
