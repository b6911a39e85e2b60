/*
 * Puts the file view into container either alone or as the top half of a vertical split pane whose
 * bottom half is the preview pane. setSplitMode moves the components between the two layouts and
 * revalidates the window only when something moved. initialize applies the mode stored in settings
 * and starts recording divider moves back into settings. update rewrites the preview label from
 * the controller's current selection.
 */
package nortania;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
* The preview panel component. Shows the main view either alone or in a split pane
* above the PreviewPane.
*/
public final class SplitPreviewPanel {
  public final ContentContainer container = new ContentContainer();
  private final JSplitPane splitPane;
  private final PaneView previewPanel;
  private final JComponent mainView;
  private final DirectoryCompareModule settings;

  public SplitPreviewPanel(final PreviewController listener, final CompareView compareView,
      final DirectoryComparison fileView, final MenuBuilder menuBuilder, final DirectoryCompareModule settings)
  {
    this.settings = settings;
    final ColumnLayout previewTextContainer = new ColumnLayout();
    this.previewPanel = new PaneView("", menuBuilder.createPreviewBar(), compareView.panel, previewTextContainer);
    this.splitPane = createSplitPane(previewPanel);
    this.mainView = createMainView(fileView, menuBuilder, previewTextContainer);
    updatePreview(listener);
  }

  public final void update(final PreviewController listener) {
    updatePreview(listener);
  }

  /**
   * Shows the preview below the file view, or the file view alone.
   */
  public final void update(final boolean splitMode) {
    setSplitMode(splitMode);
  }

  public final void setSplitMode(final boolean splitMode) {
    final boolean modified = splitMode ? showSplit() : showPlain();
    if (modified) {
      // When the layout changed, container must already sit inside a window, since the window
      // ancestor is used without a null check.
      SwingUtilities.getWindowAncestor(container).validate();
    }
  }

  public final void initialize() {
    setSplitMode(settings.splitMode);
    // The listener is added after the initial mode is applied, so the first divider placement is
    // not written back into settings.
    splitPane.addPropertyChangeListener(new PropertyChangeListener() {
      public final void propertyChange(final PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals(JSplitPane.DIVIDER_LOCATION_PROPERTY)) {
          settings.dividerLocation = splitPane.getDividerLocation();
        }
      }
    });
  }

  private boolean showSplit() {
    // Already in the split layout: nothing moves, and returning false skips revalidation.
    if (mainView.getParent() == splitPane && splitPane.getParent() == container)
      return false;

    // A Swing component has only one parent, so both are detached from wherever they are before
    // being placed again.
    if (mainView.getParent() != null)
      mainView.getParent().remove(mainView);
    if (splitPane.getParent() != null)
      splitPane.getParent().remove(splitPane);
    splitPane.setTopComponent(mainView);

    container.removeAll();
    container.addCenter(splitPane);
    // The divider never sits above the file view's minimum height; for example, a stored location
    // of 50 with a minimum height of 120 gives 120.
    final int dividerLocation =
        Math.max(settings.dividerLocation, mainView.getMinimumSize().height);
    splitPane.setDividerLocation(dividerLocation);
    return true;
  }

  private boolean showPlain() {
    // Already showing the file view alone with the split pane detached: nothing changes.
    if (mainView.getParent() == container && splitPane.getParent() == null)
      return false;

    if (mainView.getParent() != null)
      mainView.getParent().remove(mainView);
    if (splitPane.getParent() != null)
      splitPane.getParent().remove(splitPane);

    container.removeAll();
    container.addCenter(mainView);
    return true;
  }

  private void updatePreview(final PreviewController listener) {
    final PreviewSource selection = listener.selection;
    final String text = (selection != null) ? "Preview for " + FileNames.getName(selection.getPath())
        : "No file selected for preview";
    previewPanel.label.setText(text);
  }

  private static JComponent createMainView(final DirectoryComparison fileView,
      final MenuBuilder menuBuilder, final ColumnLayout previewTextContainer)
  {
    final TreeTablePanel treeTable = fileView.tree;
    final SplitDirectoryView treeTableView = new SplitDirectoryView(treeTable, fileView.presenter,
        previewTextContainer, menuBuilder.createFileTableBar(treeTable.addressBar));
    return treeTableView.splitPane;
  }

  private static JSplitPane createSplitPane(final PaneView previewPanel) {
    final JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    splitPane.setBottomComponent(previewPanel);
    // Extra space on resize is shared equally between the file view and the preview.
    splitPane.setResizeWeight(0.5);
    return splitPane;
  }
}
