/*
 * Action that re-reads the directory tree through FileTree.refresh, which keeps a single
 * selection; a tree is required at construction.
 */
package nortania;

public final class RefreshAction extends BaseAction {
    private final FileTree tree;

    public RefreshAction(FileTree tree) {
        Checks.checkNotNull(tree);

        this.tree = tree;
        setName(Resources.getDirectoryRefreshText());
    }

    public final void perform() {
        tree.refresh();
    }
}
