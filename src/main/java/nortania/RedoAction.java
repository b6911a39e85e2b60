package nortania;

/**
 * Refreshes through the caret tracker given to the constructor.
 */
public final class RedoAction extends BaseAction {
    private final UndoManager refresher;

    public RedoAction(final UndoManager refresher) {
        super(ActionDefaults.refresh());
        this.refresher = refresher;
    }

    public final void perform() {
        refresher.redo();
    }
}
