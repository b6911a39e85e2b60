package nortania;

/**
 * Deletes the list bar's selected items whenever an item event arrives, as long as the bar allows
 * removal.
 */
public final class SyncController extends SyncBase {

    public SyncController(ListActionBar listBar) {
        super(listBar);
        setResources(Resources.getDefault());
        setMode(RowTable.DEFAULT_MODE);
    }

    private boolean isReady() {
        return listBar.isRemoveAllowed();
    }

    /**
     * Removes the selected items.
     */
    private void refresh() {
        listBar.removeSelected();
    }

    public final void onEvent(Item source) {
        refresh();
    }

    public final boolean accepts(Item changedItem) {
        return isReady();
    }
}
