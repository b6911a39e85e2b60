/*
 * Drives a comparison of a left and a right file chosen in two file fields and shows the result in
 * a DiffPanel. Field edits that change a file, compare, refresh and update all call runComparison.
 * runComparison refuses two equal files and otherwise hands a CompareTask to the executor; that
 * task reads the model and view back through the static accessors at the end. The leftFile and
 * rightFile fields cache the last accepted selection, so a notification without a real change is
 * ignored. After a successful load, every registered listener's complete is called on the event
 * thread.
 */
package nortania;

import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Panel responsible for showing a file comparison, supports interactive editing, refreshing, etc.
 */
public final class TwoFileComparePanel implements EditorHandler, Refreshable, InteractiveView {
  /**
   * Raw list of Completable objects. Each one's complete is called after every successful
   * comparison.
   */
  private final List listeners = new ArrayList();
  public final DiffPanel viewPanel;
  private final DiffPairSession model;
  private final FileChooserField leftFileField;
  public final StateHolder leftSelector;
  private final FileChooserField rightFileField;
  public final StateHolder rightSelector;
  public final JComponent panel;
  private final SettingsBean context;
  private final Dialogs messenger;
  private final ProcessorRunner executor;
  /**
   * Last accepted files, used by handleEditor and restoreFromModel.
   */
  private File leftFile;
  private File rightFile;

  public TwoFileComparePanel(SettingsBean context, MainFrame frame, ProcessorRunner executor, Dialogs messenger) {
    Checks.checkNotNull(context);
    Checks.checkNotNull(frame);
    Checks.checkNotNull(executor);
    this.context = context;

    viewPanel = new DiffPanel(context);
    model = new DiffPairSession(frame);

    //configure the file field editors
    leftFileField = new FileChooserField("Left File", FileDialogChooser.create(null, null));
    // Each field has its own chooser and StateHolder. The holder's state goes into the locations
    // that compare and refresh build.
    leftSelector = new StateHolder(this);
    rightFileField = new FileChooserField("Right File", FileDialogChooser.create(null, null));
    rightSelector = new StateHolder(this);

    // Must follow the creation of viewPanel and both fields, because buildPanel places their
    // components.
    panel = buildPanel();
    this.executor = executor;
    this.messenger = messenger;
    leftFileField.addListener(this);
    leftFileField.setColumnCount(30);
    rightFileField.addListener(this);
    rightFileField.setColumnCount(30);
  }

  public final void handleEditor(EditorComponent editor) {
    // An edited field whose file still equals its cached value is ignored; null equals null here.
    if (editor == leftFileField && CompareUtil.equalsNullSafe(leftFileField.getFile(), leftFile)) {
      return;
    }
    if (editor == rightFileField && CompareUtil.equalsNullSafe(rightFileField.getFile(), rightFile)) {
      return;
    }
    this.leftFile = leftFileField.getFile();
    this.rightFile = rightFileField.getFile();
    // Field edits build locations with a null state and no interaction required. compare and
    // refresh use the selectors' states instead.
    runComparison(new FileLocation(leftFile, null, false),
                  new FileLocation(rightFile, null, false));
  }

  /**
   * compare requests interaction and refresh does not; both warn about missing files first.
   */
  public final void compare() {
    startComparison(true);
  }

  public final void refresh() {
    startComparison(false);
  }

  public final DiffSide getLeftModel() {
    return model.leftText;
  }

  public final DiffSide getRightModel() {
    return model.rightText;
  }

  public final void setInteractive(boolean interactive) {
    leftFileField.setEnabled2(interactive);
    rightFileField.setEnabled2(interactive);
    viewPanel.updateEnabled(interactive);
  }

  public final void setFiles(File leftFile, File rightFile) {
    this.leftFile = leftFile;
    this.rightFile = rightFile;
    leftFileField.setFile(leftFile);
    rightFileField.setFile(rightFile);
  }

  /**
   * Takes ready-made locations, so their states and interaction flags pass through unchanged.
   */
  public final void update(FileLocation left, FileLocation right) {
    setFiles(left.file, right.file);
    runComparison(left, right);
  }

  public final void addListener(Completable listener) {
    listeners.add(listener);
  }

  //-----------------------------------------------------------------------
  // Helper methods

  private void warnIfMissing(File file) {
    // Only a warning; the comparison still runs for a missing file.
    if (file != null && !file.isFile()) {
      String message = "The file " + file.getAbsolutePath() + " does not exist.";
      messenger.showWarning(message, CompareStrings.getCompareTitle());
    }
  }

  private void startComparison(boolean interactionRequired) {
    File leftFile = leftFileField.getFile();
    File rightFile = rightFileField.getFile();

    warnIfMissing(leftFile);
    warnIfMissing(rightFile);
    runComparison(new FileLocation(leftFile, leftSelector.state, interactionRequired),
                  new FileLocation(rightFile, rightSelector.state, interactionRequired));
  }

  private void runComparison(final FileLocation left, final FileLocation right) {
    File leftFile = left.file;
    File rightFile = right.file;
    // When both sides name the same file, the fields go back to the files the model holds and no
    // task starts.
    if (leftFile != null && rightFile != null && CompareUtil.equalsNullSafe(leftFile, rightFile)) {
      messenger.showWarning(CompareStrings.getSameFileMessage(), CompareStrings.getCompareTitle());
      leftFileField.setFile(model.leftText.file);
      rightFileField.setFile(model.rightText.file);
      return;
    }

    Processor task = new CompareTask(this, left, right, leftFile, rightFile);
    executor.accept(task);
  }

  private void fireListeners() {
    // Deferred to the Swing event thread, so listeners run after the current event finishes.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        for (Iterator i = listeners.iterator(); i.hasNext();) {
          Completable listener = (Completable)i.next();
          listener.complete();
        }
      }
    });
  }

  /**
   * Each cache is set before its field, so a change notification from setFile, if sent, finds
   * equal values in handleEditor and starts no new comparison. setFiles uses the same order.
   */
  private void restoreFromModel() {
    leftFile = model.leftText.file;
    leftFileField.setFile(model.leftText.file);
    rightFile = model.rightText.file;
    rightFileField.setFile(model.rightText.file);
  }

  private JComponent buildPanel() {
    final Dimension scrollSize = new Dimension(300, 400);
    viewPanel.leftPane.scrollPane.setPreferredSize(scrollSize);
    viewPanel.rightPane.scrollPane.setPreferredSize(scrollSize);

    FormBuilder p = new FormBuilder();
    p.addInput();
    p.addFieldAt();
    p.addInput();
    p.addFieldAt();
    p.addInput();
    p.addSpacer();
    p.addLabelSpaced();
    p.addField();
    // Each file field uses the same second index as its side's scroll pane, 1 for left and 3 for
    // right. The selection handler sits at 2 between them, and the controllers sit at the outer
    // indices 0 and 4.
    p.add(leftFileField.getComponent(), 0, 1);
    p.add(rightFileField.getComponent(), 0, 3);

    p.add(viewPanel.leftController, 2, 0);
    p.add(viewPanel.leftPane.scrollPane, 2, 1);
    p.add(viewPanel.selectionHandler, 2, 2);

    p.add(viewPanel.rightPane.scrollPane, 2, 3);
    p.add(viewPanel.rightController, 2, 4);

    return p.container;
  }

  /**
   * These static accessors let CompareTask reach the panel's private state.
   */
  public static DiffPairSession getModel(TwoFileComparePanel panel) {
    return panel.model;
  }

  public static Dialogs getMessenger(TwoFileComparePanel panel) {
    return panel.messenger;
  }

  public static void resetFiles(TwoFileComparePanel panel) {
    panel.restoreFromModel();
  }

  public static SettingsBean getContext(TwoFileComparePanel panel) {
    return panel.context;
  }

  public static DiffPanel getViewPanel(TwoFileComparePanel panel) {
    return panel.viewPanel;
  }

  public static void notifyListeners(TwoFileComparePanel panel) {
    panel.fireListeners();
  }

  public static List getListeners(TwoFileComparePanel panel) {
    return panel.listeners;
  }
}
