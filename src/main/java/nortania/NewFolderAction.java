/*
 * Asks the user for a folder name, creates that folder under the browser's base directory and then
 * navigates there. The action is enabled only when the tree has a single selection, and on Windows
 * only when that selection has a parent, so root entries are excluded.
 */
package nortania;

import java.io.File;

public final class NewFolderAction extends BaseAction2 {
  private final Browser locator;

  public NewFolderAction(Browser locator) {
    Checks.checkNotNull(locator);
    this.locator = locator;
    setName(Resources.getCreateDirText());
  }

  private static boolean isFolderTarget(TreeSelectionHandler selection) {
    if (selection.getSingleSelection() == null) {
      return false;
    }
    if (Platform.isWindows()) {
      return selection.getSingleSelection().getParent() != null;
    }
    return true;
  }

  public void perform(Item c) {
    // perform and isEnabledFor both cast the item to TreeSelectionHandler, so any other Item type
    // throws ClassCastException.
    createFolder((TreeSelectionHandler) c);
  }

  private void createFolder(TreeSelectionHandler selection) {
    File baseDir = locator.getBaseDirectory();
    NewFolderNamePanel namePanel = new NewFolderNamePanel();
    Dialogs dialogs = ParentedMessageDialogs.forComponent(selection.tree);
    // A cancelled dialog returns before anything is created.
    if (!dialogs.showResult(namePanel)) {
      return;
    }
    String text = namePanel.getText();
    // The folder goes under the base directory, not under the selected node.
    File newDir = new File(baseDir, text);
    // mkdirs also creates missing parents, so a name such as a/b makes both folders; navigation
    // follows either way.
    newDir.mkdirs();
    locator.navigateTo(newDir);
  }

  public boolean isEnabledFor(Item c) {
    return isFolderTarget((TreeSelectionHandler) c);
  }
}
