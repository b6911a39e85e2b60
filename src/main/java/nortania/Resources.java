/*
 * Gives static access to localized dialog, chooser, editor and table texts from a message bundle
 * named Bundle. The bundle and most fixed labels are loaded once in the static initializer when
 * the class is first used. Texts that take arguments, and several others, are looked up on each
 * call. A few helpers build prompts, labels and ellipsis forms from those texts.
 */
package nortania;

import java.io.File;

/**
 * Access to resources such as localized strings.
 */
public final class Resources {
  /**
   * Loaded once in the static initializer and shared by every lookup, including the per-call ones.
   */
  private static final MessageBundle bundle;

  /**
   * These labels are resolved once at class initialization, so a change to the bundle afterwards
   * does not reach them.
   */
  private static final String okText;
  private static final String cancelText;
  private static final String closeText;
  private static final String selectText;
  private static final String finishText;
  private static final String backText;
  private static final String nextText;

  private static final String computerText;

  private static final String directoryChooserTitle;
  private static final String directoryRefreshText;
  private static final String directoryHomeText;
  private static final String createDirText;
  private static final String createDirTitle;
  private static final String createDirNameLabel;
  private static final String showHiddenDirsText;
  private static final String openFileTitle;
  private static final String saveFileTitle;
  private static final String filterText;
  private static final String filenameText;
  private static final String allFilesText;
  private static final String tableNameHeader;
  private static final String tableSizeHeader;
  private static final String tableModifiedHeader;

  /**
   * Public and mutable: a value assigned before this class is initialized chooses which class the
   * bundle is loaded relative to.
   */
  public static Class bundleClass;

  static {
    // Reads whatever was assigned before initialization; null means the default applies.
    Class c = bundleClass;
    if (c == null) {
      // Takes the component type of an empty Resources array, which is the Resources class itself,
      // as the default bundle anchor.
      c = new Resources[0].getClass().getComponentType();
      bundleClass = c;
    }
    // Every lookup below depends on this bundle existing, so it is created before any text is
    // read.
    bundle = new MessageBundle(c, "Bundle");

    okText = bundle.get("dlg.ok");
    cancelText = bundle.get("dlg.cancel");
    bundle.get("dlg.apply");
    closeText = bundle.get("dlg.close");
    bundle.get("dlg.yes");
    bundle.get("dlg.all");
    bundle.get("dlg.no");
    bundle.get("dlg.none");
    bundle.get("dlg.help");

    selectText = bundle.get("dlg.select");
    finishText = bundle.get("dlg.finish");
    backText = bundle.get("dlg.back");
    nextText = bundle.get("dlg.next");
    bundle.get("dlg.forward");

    computerText = bundle.get("dlg.computer");

    bundle.get("dlg.bugDialog.bugFound");
    bundle.get("dlg.bugDialog.copyDetails");

    directoryChooserTitle = bundle.get("dlg.directoryChooser.title");
    directoryRefreshText = bundle.get("dlg.directoryChooser.refresh");
    directoryHomeText = bundle.get("dlg.directoryChooser.home");
    // The create-directory label gets a trailing ellipsis when it is loaded.
    createDirText = withEllipsis(bundle.get("dlg.directoryChooser.createDir"));
    createDirTitle = bundle.get("dlg.directoryChooser.createDir.title");
    createDirNameLabel = bundle.get("dlg.directoryChooser.createDir.dirName");
    showHiddenDirsText = bundle.get("dlg.directoryChooser.showHiddenDirectories");

    openFileTitle = bundle.get("dlg.fileChooser.openFile.title");
    saveFileTitle = bundle.get("dlg.fileChooser.saveFile.title");
    filterText = bundle.get("dlg.fileChooser.filter");
    filenameText = bundle.get("dlg.fileChooser.filename");
    allFilesText = bundle.get("dlg.fileChooser.filter.allFiles");

    tableNameHeader = bundle.get("dlg.fileChooser.table.name");
    tableSizeHeader = bundle.get("dlg.fileChooser.table.size");
    tableModifiedHeader = bundle.get("dlg.fileChooser.table.modified");
  }

  private Resources() {
  }

  public static String getOkText() {
    return okText;
  }

  public static String getCancelText() {
    return cancelText;
  }

  public static String getCloseText() {
    return closeText;
  }

  public static String getSelectText() {
    return selectText;
  }

  /**
   * Private, so callers get the back text only in its arrow form from getBackPrompt.
   */
  private static String getBackText() {
    return backText;
  }

  /**
   * Puts an arrow before the label; for a back text of Back the prompt is "< Back".
   */
  public static String getBackPrompt() {
    return "< " + getBackText();
  }

  private static String getNextText() {
    return nextText;
  }

  /**
   * Puts an arrow after the label; for a next text of Next the prompt is "Next >".
   */
  public static String getNextPrompt() {
    return getNextText() + " >";
  }

  public static String getFinishText() {
    return finishText;
  }

  public static String getComputerText() {
    return computerText;
  }

  public static String getDirectoryChooserTitle() {
    return directoryChooserTitle;
  }

  public static String getDirectoryRefreshText() {
    return directoryRefreshText;
  }

  public static String getDirectoryHomeText() {
    return directoryHomeText;
  }

  public static String getCreateDirText() {
    return createDirText;
  }

  public static String getCreateDirTitle() {
    return createDirTitle;
  }

  public static String getCreateDirNameLabel() {
    return createDirNameLabel;
  }

  public static String getShowHiddenDirsText() {
    return showHiddenDirsText;
  }

  public static String getOpenFileTitle() {
    return openFileTitle;
  }

  public static String getSaveFileTitle() {
    return saveFileTitle;
  }

  public static String getFilterText() {
    return filterText;
  }

  public static String getFilenameText() {
    return filenameText;
  }

  /**
   * The description is inserted into the customFiles pattern at each call, since it varies with
   * the filter.
   */
  public static String getCustomFilesText(String description) {
    return bundle.formatOne("dlg.fileChooser.filter.customFiles", description);
  }

  public static String getAllFilesText() {
    return allFilesText;
  }

  public static String getTableNameHeader() {
    return tableNameHeader;
  }

  public static String getTableSizeHeader() {
    return tableSizeHeader;
  }

  public static String getTableModifiedHeader() {
    return tableModifiedHeader;
  }

  /**
   * Messages about a file insert its absolute path, so a relative File is shown fully resolved.
   */
  public static String getFileNotReadableMessage(File f) {
    return bundle.formatOne("dlg.fileChooser.msgOpen.fileNotReadable", f.getAbsolutePath());
  }

  /**
   * Unlike the cached labels, texts such as this one are looked up in the bundle on each call.
   */
  public static String getOpenDirectorySpecifiedMessage() {
    return bundle.get("dlg.fileChooser.msgOpen.directorySpecified");
  }

  public static String getOpenFileDoesNotExistMessage(File f) {
    return bundle.formatOne("dlg.fileChooser.msgOpen.fileDoesNotExist", f.getAbsolutePath());
  }

  public static String getSaveDirectorySpecifiedMessage() {
    return bundle.get("dlg.fileChooser.msgSave.directorySpecified");
  }

  public static String getCreateDirectoryMessage(File f) {
    return bundle.formatOne("dlg.fileChooser.msgSave.createDirectory", f.getAbsolutePath());
  }

  public static String getCreateButtonText() {
    return bundle.get("dlg.fileChooser.msgSave.btnCreate");
  }

  public static String getCouldNotCreateDirectoryMessage(File f) {
    return bundle.formatOne("dlg.fileChooser.msgSave.couldNotCreateDirectory", f.getAbsolutePath());
  }

  public static String getOverwriteFileMessage(File f) {
    return bundle.formatOne("dlg.fileChooser.msgSave.fileExistsOverwriteIt", f.getAbsolutePath());
  }

  public static String getOverwriteButtonText() {
    return bundle.get("dlg.fileChooser.msgSave.btnOverwrite");
  }

  /**
   * The directory text is passed through Strings.toLabel before it is returned.
   */
  public static String getDirectoryText() {
    return Strings.toLabel(bundle.get("dlg.fileChooser.directory"));
  }

  /**
   * Fills the three-argument out-of-range pattern with the rejected value, the field name and the
   * allowed range, in that order.
   */
  public static String getValueOutOfRangeMessage(String value, String fieldName, String validRange) {
    return bundle.formatThree("editor.msg.valueOutOfRangeWithBounds", value, fieldName, validRange);
  }

  /**
   * Each editor message below puts a single field or file name into its pattern.
   */
  public static String getTextEditorEmptyMessage(String fieldName) {
    return bundle.formatOne("editor.textEditor.msg.textEmpty", fieldName);
  }

  public static String getTextEditorInvalidValueMessage(String fieldName) {
    return bundle.formatOne("editor.textEditor.msg.invalidValue", fieldName);
  }

  public static String getFileEditorEmptyMessage(String fieldName) {
    return bundle.formatOne("editor.fileEditor.msg.empty", fieldName);
  }

  public static String getFileEditorDoesNotExistMessage(String filename) {
    return bundle.formatOne("editor.fileEditor.msg.doesNotExist", filename);
  }

  public static String getDirectoryEditorEmptyMessage(String fieldName) {
    return bundle.formatOne("editor.directoryEditor.msg.empty", fieldName);
  }

  public static String getDirectoryEditorDoesNotExistMessage(String directoryName) {
    return bundle.formatOne("editor.directoryEditor.msg.doesNotExist", directoryName);
  }

  public static String getTableAddText() {
    return bundle.get("tableInputManager.add");
  }

  public static String getTableCommitText() {
    return bundle.get("tableInputManager.commit");
  }

  public static String getTableDeleteText() {
    return bundle.get("tableInputManager.delete");
  }

  public static String getTableMoveUpText() {
    return bundle.get("tableInputManager.moveUp");
  }

  public static String getTableMoveDownText() {
    return bundle.get("tableInputManager.moveDown");
  }

  public static String getWizardStepsText() {
    return bundle.get("wizard.steps");
  }

  /**
   * Trims surrounding whitespace before appending, so " New " becomes "New...".
   */
  public static String withEllipsis(String s) {
    return s.trim() + "...";
  }

  /**
   * Same as withEllipsis but with a space before the dots, so " New " becomes "New ...".
   */
  public static String withSpacedEllipsis(String s) {
    return s.trim() + " ...";
  }

  public static String getShowAllToolTip() {
    return bundle.get("findObject.btnShowAll.toolTip");
  }

}
