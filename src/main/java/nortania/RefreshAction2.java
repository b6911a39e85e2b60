package nortania;

/**
 * Refreshes through the caret tracker given to the constructor.
 */
public final class RefreshAction2 extends BaseAction {
    private final UndoManager refresher;

    public RefreshAction2(final UndoManager refresher) {
        super(ActionDefaults.refresh());
        this.refresher = refresher;
    }

    public final void perform() {
        refresher.redo();
    }
}
