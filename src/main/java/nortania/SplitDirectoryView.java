/*
 * Assembles the comparison view from a directories pane around the tree's scroll pane and a files
 * pane around the table's scroll pane, joined by SplitPaneFactory into a split pane that works
 * from the keyboard. A visitor on the selection manager switches which pane is active whenever the
 * selection changes. Only the two scroll panes are taken from treeConfig, while the tree and table
 * themselves are handed to the split pane factory.
 */
package nortania;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JViewport;

/**
 * The comparator view
 */
public final class SplitDirectoryView {
    private final ToolPanel treeKey;
    public final JSplitPane splitPane;

    public SplitDirectoryView(final TreeTablePanel treeConfig,
                               final ItemSelection selectionManager,
                               final ColumnLayout configuration, ToolPanel configuration1) {
        Checks.checkNotNull(treeConfig);
        Checks.checkNotNull(selectionManager);
        // The directories pane gets a new tool panel keyed "tree", while the files pane uses the
        // configuration1 tool panel passed in by the caller.
        this.treeKey = ToolPanel.create("tree");
        final PaneView directoryPane = createDirectoryPane(treeConfig, configuration, treeKey);
        final PaneView filePane = createFilePane(treeConfig, configuration, configuration1);
        selectionManager.addVisitor(new ItemVisitor() {
            {
                Checks.checkNotNull(directoryPane);
                Checks.checkNotNull(filePane);
            }

            // When a directory is selected, the files pane becomes active and the directories pane
            // inactive, and the reverse holds otherwise. The cast expects the visited item to be
            // an ItemSelection.
            public void accept(Item selection) {
                boolean directorySelected = ((ItemSelection) selection).isDirectory();
                directoryPane.setActive(!directorySelected);
                filePane.setActive(directorySelected);
            }
        });
        splitPane = SplitPaneFactory.createKeyboardSplitPane(
                                treeConfig.getTree(), treeConfig.getTable(), directoryPane, filePane);
    }

    private static PaneView createDirectoryPane(TreeTablePanel treeConfig,
                                                       ColumnLayout options,
                                                       ToolPanel treeKey) {
        return new PaneView("Directories", treeKey, treeConfig.treeScroll, options);
    }

    private static PaneView createFilePane(TreeTablePanel treeConfig,
                                                   ColumnLayout tableOptions,
                                                   ToolPanel tableKey) {
        JScrollPane scrollPane = treeConfig.tableScroll;
        // Simple scroll mode makes the viewport repaint all of its contents on each scroll instead
        // of copying the already painted area.
        scrollPane.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
        return new PaneView("Files", tableKey, scrollPane, tableOptions);
    }
}
