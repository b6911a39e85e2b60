/*
 * List bar action bound to the Delete key with no modifiers that removes the owner's selected
 * items. It is enabled whenever the owner allows removal.
 */
package nortania;

public final class RemoveSelectedItemsAction extends ListActionBarAction {

    public RemoveSelectedItemsAction(ListActionBar listBar) {
        super(listBar);
        setName(Resources.getTableDeleteText());
        setKeyBinding(java.awt.event.KeyEvent.VK_DELETE, 0);
    }

    private boolean isReady() {
        // Queried again on every isEnabledFor call, so enablement follows the owner's current
        // state.
        return owner.isRemoveAllowed();
    }

    /**
     * Removes the selected items.
     */
    private void refresh() {
        owner.removeSelected();
    }

    public final void perform(Item source) {
        refresh();
    }

    public final boolean isEnabledFor(Item changedItem) {
        return isReady();
    }
}
