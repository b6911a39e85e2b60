package nortania;

/**
 * Refreshes through the caret tracker given to the constructor.
 */
public final class RefreshAction2 extends BaseAction {
    private final CaretTracker refresher;

    public RefreshAction2(final CaretTracker refresher) {
        super(ActionDefaults.refresh());
        this.refresher = refresher;
    }

    public final void perform() {
        refresher.update();
    }
}
