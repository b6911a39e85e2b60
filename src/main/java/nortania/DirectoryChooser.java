/*
 * Presents a directory tree dialog whose Select button yields the single selected directory. The
 * file tree model, the tree view over it and the selection handler over that view are created
 * together, so every action and navigation call works on the same tree. createContent puts the
 * Home, New Folder, Refresh and Show Hidden controls above the scrolling tree, and layoutButtons
 * ties the Select button's enabled state to the selection. create runs the base panel's initialize
 * only after the constructor has set the title and renderer.
 */
package nortania;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;

import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Directory chooser dialog: a tree of the directories with Home, New Folder, Refresh and Show
 * Hidden actions above it. Accepting it gives the selected directory.
 */
public final class DirectoryChooser extends MnemonicButtonBarPanel implements Browser {
    private final FileTree model = FileTree.create();
    private final SyncTreeView tree = new SyncTreeView(model);
    private final TreeSelectionHandler selection = new TreeSelectionHandler(tree);

    /**
     * The constructor is private, so create is the way to get a chooser that has been initialized.
     */
    public static DirectoryChooser create() {
        DirectoryChooser chooser = new DirectoryChooser();
        chooser.initialize();
        return chooser;
    }

    private DirectoryChooser() {
        title = Resources.getDirectoryChooserTitle();
        tree.setRootVisible(false);
        tree.setCellRenderer(new FileTreeCellRenderer());
    }

    public final JComponent createContent() {
        NewFolderAction newFolderAction = new NewFolderAction(this);
        // Unlike the other actions, New Folder is registered with the selection handler, so it is
        // given the current selection.
        selection.register(newFolderAction);
        JPanel actions = new JPanel();
        actions.add(ActionComponentFactory.createButton(new BrowseHomeAction(this)));
        actions.add(ActionComponentFactory.createButton(newFolderAction));
        actions.add(ActionComponentFactory.createButton(new RefreshAction(model)));
        actions.add(new JCheckBox(new ShowHiddenDirectoriesAction(this)));
        JScrollPane scrollPane = new JScrollPane(tree);
        scrollPane.setPreferredSize(new Dimension(360, 300));
        JPanel panel = new JPanel(new BorderLayout(0, Spacing.getDefault().first));
        panel.add(actions, BorderLayout.NORTH);
        panel.add(scrollPane, BorderLayout.CENTER);
        return panel;
    }

    public final void layoutButtons(ToolbarBuilder toolbar, MnemonicAssigner mnemonics) {
        // Select is added before Cancel, and lastButton is read right after this call, so it must
        // still be the Select button at that point.
        addAction(Resources.getSelectText(), ACCEPT, DialogResult.AFFIRMATION, toolbar, mnemonics, true);
        // Select is off while no single directory is selected.
        final Action select = toolbar.lastButton.getAction();
        select.setEnabled(false);
        selection.addVisitor(new ItemVisitor() {
            public void accept(Item item) {
                // Re-evaluated on each selection change: a non-null selected file enables Select,
                // a null one disables it.
                select.setEnabled(getSelectedFile() != null);
            }
        });
        addAction(Resources.getCancelText(), CANCEL, DialogResult.CANCEL, toolbar, mnemonics, false);
    }

    /**
     * The selected directory, or null when none is selected.
     */
    public final File getSelectedFile() {
        FileNode node = (FileNode) selection.getSingleSelection();
        return node != null ? node.file : null;
    }

    /**
     * A null file leaves the selection as it is.
     */
    public final void setSelectedFile(File file) {
        if (file != null) {
            model.setSelectedFile(file);
        }
    }

    public final void browse(File directory) {
        // Unlike setSelectedFile, browse passes a null directory straight on to the model.
        model.setSelectedFile(directory);
    }

    public final String getDirectory() {
        return Resources.getDirectoryText();
    }

    public final void setShowHidden(boolean showHidden) {
        model.setShowHidden(showHidden);
    }

    /**
     * The base directory is the selection itself, so it is null whenever getSelectedFile is.
     */
    public final File getBaseDirectory() {
        return getSelectedFile();
    }

    public final void navigateTo(File directory) {
        // The model is refreshed first so that a directory created since the tree was loaded can
        // be found when it is selected.
        model.refresh();
        model.setSelectedFile(directory);
    }
}
