/*
 * Keeps a directory tree and a file table in step. setRoot loads a comparison result into the tree
 * model and then calls reload, as does every tree selection change. reload collects the rows for
 * the chosen directory through the relative-directory column and puts them into the table model.
 * The tree model, tree view and table model are created once in the constructor and shared by
 * every later call. The public rebuilding flag is true only while the table rows are being
 * replaced.
 */
package nortania;

import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

/**
 * Directory tree of a directory comparison next to the table of the files of the selected
 * directory (and, with autoExpand, of its subdirectories).
 */
public final class TreeTablePanel {
    private final SyncTreeModel treeModel = new SyncTreeModel();
    private final SyncTreeView tree;
    public final ColumnTableModel selection;
    /** Shows the path of the directory whose files the table lists. */
    public final JLabel addressBar = new JLabel();
    private final RowTable table;
    private RelativeDirectoryTracker relativeColumn;
    private TreeExpandMode mode = TreeExpandMode.NEVER;
    public final JScrollPane treeScroll;
    public final JScrollPane tableScroll;
    public OptionsBinding dataSource;
    public boolean autoExpand;
    public boolean rebuilding;

    /**
     * If several columns are RelativeDirectoryTrackers, the last one wins; with none, reload fills
     * the table from the fresh collector without populating it.
     */
    public TreeTablePanel(List columns, FileNodeLabeler labeler, ComparisonOptions settings) {
        for (Iterator it = columns.iterator(); it.hasNext();) {
            Object column = it.next();
            if (column instanceof RelativeDirectoryTracker) {
                relativeColumn = (RelativeDirectoryTracker) column;
            }
        }
        // Whether subdirectory files are listed starts from the comparison settings and can later
        // be changed through the public field.
        autoExpand = settings.includeSubdirectories;
        tree = new SyncTreeView(treeModel);
        treeModel.setTreeHandler(tree);
        tree.setCellRenderer(new NodeRenderer(labeler));
        // Every selection change refills the table from the newly selected directory.
        tree.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            public void valueChanged(javax.swing.event.TreeSelectionEvent e) {
                reload(false);
            }
        });
        selection = ColumnTableModel.create(columns);
        table = RowTable.create(selection);
        treeScroll = new JScrollPane(tree);
        tableScroll = new JScrollPane(table);
    }

    public final SyncTreeView getTree() {
        return tree;
    }

    public final SyncTreeView getTreeComponent() {
        return tree;
    }

    public final RowTable getTable() {
        return table;
    }

    public final RowTable getListComponent() {
        return table;
    }

    public final RowTable getComponent() {
        return table;
    }

    public final ListTreeNode getRootNode() {
        return treeModel.root;
    }

    /** Auto-expands new tree nodes only while active. */
    public final void setActive(boolean active) {
        // TreeDiffer reads this mode when setRoot runs, so the change affects only later roots.
        mode = active ? TreeExpandMode.SINGLE : TreeExpandMode.NEVER;
    }

    public final void setRoot(DirectoryNode root) {
        // A null root shows an empty tree. An existing LinkNode root is kept and given the new
        // directory, so TreeDiffer updates the children under the same root object. Otherwise a
        // new LinkNode root is installed before it is diffed.
        if (root == null) {
            treeModel.setRoot(new ListTreeNode());
        } else if (treeModel.root instanceof LinkNode) {
            ((LinkNode) treeModel.root).setNode(root);
            new TreeDiffer(treeModel, new NodeListAdapter(KeySortComparator.getInstance()), mode).diff(treeModel.root);
        } else {
            LinkNode node = new LinkNode(root);
            treeModel.setRoot(node);
            new TreeDiffer(treeModel, new NodeListAdapter(KeySortComparator.getInstance()), mode).diff(node);
        }
        reload(true);
    }

    /** The directory whose files are listed: the selected one, or the root. */
    private DirectoryNode getSelectedDirectory() {
        TreePath path = tree.getSelectionPath();
        if (path != null && path.getLastPathComponent() instanceof LinkNode) {
            return ((LinkNode) path.getLastPathComponent()).node;
        }
        // With no selection, or a selected node that is not a LinkNode, the root's directory is
        // used; the result is null while the root is the empty placeholder.
        return treeModel.root instanceof LinkNode ? ((LinkNode) treeModel.root).node : null;
    }

    /** Rebuilds the table rows from the selected directory and the view flags. */
    public final void reload(boolean keepSelection) {
        DiffCollector collector = DiffCollector.create(dataSource);
        DirectoryNode directory = getSelectedDirectory();
        // An empty address bar marks the empty-placeholder case.
        addressBar.setText(directory == null ? "" : directory.path.path);
        if (relativeColumn != null) {
            relativeColumn.populate(directory, collector, autoExpand);
        }
        // The finally clears the flag even when setRows throws, so it never stays set after reload
        // returns.
        rebuilding = true;
        try {
            selection.setRows(collector.items);
        } finally {
            rebuilding = false;
        }
    }

    public final List getFileItems() {
        return selection.getRows();
    }

    public final TreePath getSelection() {
        return tree.getSelectionPath();
    }

    public final void refresh(TreePath selection) {
        tree.repaint();
        table.repaint();
    }
}
