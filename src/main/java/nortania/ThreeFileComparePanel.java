/*
 * Drives a three-way comparison of left, right and base files picked in three file fields. Field
 * edits that change a file, compare, refresh and compareFiles all call runComparison.
 * runComparison refuses any two equal files and otherwise hands a ThreeWayCompareTask to the
 * executor; that task reads the model and view back through the static accessors at the end. The
 * leftFile, rightFile and baseFile fields cache the last accepted selection, so a field
 * notification without a real change is ignored. After a successful load, fireListeners disposes
 * every registered listener on the event thread.
 */
package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Panel allowing one to compare three files
 */
public final class ThreeFileComparePanel implements EditorHandler, Refreshable, InteractiveView {
  /**
   * Raw list of Disposable objects. Each one is disposed after every successful comparison and
   * stays in the list.
   */
  private final List listeners;
  public final ThreePaneView view;
  public final CaretActionUpdater viewController;
  private final MergeSession model;
  private final FileChooserField leftFileField;
  public final StateHolder leftSelector;
  private final FileChooserField rightFileField;
  public final StateHolder rightSelector;
  private final FileChooserField baseFileField;
  public final StateHolder baseSelector;
  public final JComponent panel;
  private final MergeWindowSettings context;
  private final Dialogs messenger;
  private final ProcessorRunner executor;

  /**
   * Last accepted files. handleEditor compares them with the field contents, and restoreFromModel
   * resets them when a comparison yields nothing.
   */
  private File leftFile;
  private File rightFile;
  private File baseFile;

  public ThreeFileComparePanel(MergeWindowSettings context, CompareFrame frame, ProcessorRunner executor, Dialogs messenger) {
    this.listeners = new ArrayList();
    Checks.checkNotNull(context);
    Checks.checkNotNull(frame);
    Checks.checkNotNull(executor);
    this.context = context;

    //configure the file field editors
    FileSelector fileSelector = FileDialogChooser.create(null, null);
    // All three fields share one FileSelector, and each field gets its own StateHolder. That
    // holder's state goes into every FileLocation that runComparison builds.
    leftFileField = new FileChooserField(MergeTexts.getLeftFileTitle(), fileSelector);
    leftSelector = new StateHolder(this);
    rightFileField = new FileChooserField(MergeTexts.getRightFileTitle(), fileSelector);
    rightSelector = new StateHolder(this);
    baseFileField = new FileChooserField(MergeTexts.getMergeFileTitle(), fileSelector);
    baseSelector = new StateHolder(this);

    SettingsBean editorSettings = context.getOrCreateCompareSettings();
    view = new ThreePaneView(editorSettings, leftFileField.getComponent(),
        rightFileField.getComponent(), baseFileField.getComponent());
    this.viewController = CaretActionUpdater.create(view);
    model = new MergeSession(frame);
    panel = view.container;
    this.executor = executor;
    this.messenger = messenger;
    // Registering this panel makes handleEditor run whenever one of the fields reports a change.
    leftFileField.addListener(this);
    leftFileField.setColumnCount(20);
    rightFileField.addListener(this);
    rightFileField.setColumnCount(20);
    baseFileField.addListener(this);
    baseFileField.setColumnCount(20);
  }

  public final void handleEditor(EditorComponent editor) {
    // An edited field whose file still equals its cached value is ignored; null equals null here.
    if (editor == leftFileField && CompareUtil.equalsNullSafe(leftFileField.getFile(), leftFile)) {
      return;
    }
    if (editor == rightFileField && CompareUtil.equalsNullSafe(rightFileField.getFile(), rightFile)) {
      return;
    }
    if (editor == baseFileField && CompareUtil.equalsNullSafe(baseFileField.getFile(), baseFile)) {
      return;
    }
    // All three caches are refreshed, not only the edited side.
    this.leftFile = leftFileField.getFile();
    this.rightFile = rightFileField.getFile();
    this.baseFile = baseFileField.getFile();

    // Field edits pass false for interactionRequired, the same as refresh.
    runComparison(leftFileField.getFile(), rightFileField.getFile(), baseFileField.getFile(), false);
  }

  /**
   * compare requests interaction and refresh does not. Otherwise both read the fields, warn about
   * missing files and run the same comparison.
   */
  public final void compare() {
    startComparison(true);
  }

  public final void refresh() {
    startComparison(false);
  }

  public final DiffSide getLeftModel() {
    return model.leftSource;
  }

  public final DiffSide getRightModel() {
    return model.rightSource;
  }

  public final DiffSide getBaseModel() {
    return model.baseSource;
  }

  public final void setInteractive(boolean interactive) {
    leftFileField.setEnabled2(interactive);
    rightFileField.setEnabled2(interactive);
    baseFileField.setEnabled2(interactive);
    view.setEditable(interactive);
  }

  public final void setFiles(File leftFile, File rightFile, File baseFile) {
    // Caches are set before fields, for the reason given at restoreFromModel.
    this.leftFile = leftFile;
    this.rightFile = rightFile;
    this.baseFile = baseFile;
    leftFileField.setFile(leftFile);
    rightFileField.setFile(rightFile);
    baseFileField.setFile(baseFile);
  }

  /**
   * Unlike setFiles, this also starts a comparison at once with interaction required.
   */
  public final void compareFiles(File leftFile, File rightFile, File baseFile) {
    setFiles(leftFile, rightFile, baseFile);
    runComparison(leftFile, rightFile, baseFile, true);
  }

  public final void addListener(Disposable listener) {
    listeners.add(listener);
  }

  //-----------------------------------------------------------------------
  // Helper methods

  private void warnIfMissing(File file) {
    // Only a warning; a missing file still goes on to runComparison.
    if (file != null && !file.isFile()) {
      String message = "The file " + file.getAbsolutePath() + " does not exist.";
      messenger.showWarning(message, MergeTexts.getThreeWayMergeName());
    }
  }

  private void startComparison(boolean interactionRequired) {
    File left = leftFileField.getFile();
    File right = rightFileField.getFile();
    File base = baseFileField.getFile();

    warnIfMissing(left);
    warnIfMissing(right);
    warnIfMissing(base);
    runComparison(left, right, base, interactionRequired);
  }

  private void runComparison(File leftFile, File rightFile, File baseFile, boolean interactionRequired) {
    // Rejects the run when any two non-null files are equal, e.g. left and base naming one file.
    // In that case it puts the model's current files back into the fields.
    if (leftFile != null && rightFile != null && CompareUtil.equalsNullSafe(leftFile, rightFile)
        || (leftFile != null && baseFile != null && CompareUtil.equalsNullSafe(leftFile, baseFile))
        || (rightFile != null && baseFile != null && CompareUtil.equalsNullSafe(rightFile, baseFile))) {
      messenger.showWarning(MergeTexts.getSameFilesError(), MergeTexts.getThreeWayMergeName());
      leftFileField.setFile(model.leftSource.file);
      rightFileField.setFile(model.rightSource.file);
      baseFileField.setFile(model.baseSource.file);
      return;
    }

    // Each side carries its selector's current state and the interactionRequired flag into the
    // task.
    FileLocation left = new FileLocation(leftFile, leftSelector.state, interactionRequired);
    FileLocation right = new FileLocation(rightFile, rightSelector.state, interactionRequired);
    FileLocation base = new FileLocation(baseFile, baseSelector.state, interactionRequired);

    executor.accept(new ThreeWayCompareTask(this, left, right, base, leftFile, rightFile, baseFile));
  }

  private void fireListeners() {
    // Deferred to the Swing event thread, so listeners are disposed after the current event
    // finishes.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        for (Iterator i = listeners.iterator(); i.hasNext();) {
          Disposable listener = (Disposable)i.next();
          listener.dispose();
        }
      }
    });
  }

  /**
   * Each cache is set before its field. A change notification from setFile, if the field sends
   * one, then finds equal values in handleEditor and starts no new comparison.
   */
  private void restoreFromModel() {
    leftFile = model.leftSource.file;
    leftFileField.setFile(model.leftSource.file);
    rightFile = model.rightSource.file;
    rightFileField.setFile(model.rightSource.file);
    baseFile = model.baseSource.file;
    baseFileField.setFile(model.baseSource.file);
  }

  /**
   * These static accessors let ThreeWayCompareTask reach the panel's private state.
   */
  public static MergeSession getModel(ThreeFileComparePanel panel) {
    return panel.model;
  }

  public static Dialogs getMessenger(ThreeFileComparePanel panel) {
    return panel.messenger;
  }

  public static void resetFiles(ThreeFileComparePanel panel) {
    panel.restoreFromModel();
  }

  public static MergeWindowSettings getContext(ThreeFileComparePanel panel) {
    return panel.context;
  }

  public static ThreePaneView getView(ThreeFileComparePanel panel) {
    return panel.view;
  }

  public static void notifyListeners(ThreeFileComparePanel panel) {
    panel.fireListeners();
  }

  public static List getListeners(ThreeFileComparePanel panel) {
    return panel.listeners;
  }
}
