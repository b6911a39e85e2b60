package nortania;

/**
 * File-menu action "Close All": closes every open window after each has agreed; closing the
 * last one ends the application.
 */
public final class CloseAllWindowsAction extends BaseAction {
    private final BaseFrame frame;
    private final WindowManager manager;

    public CloseAllWindowsAction(BaseFrame frame, WindowManager manager) {
        Checks.checkNotNull(frame);
        Checks.checkNotNull(manager);
        this.frame = frame;
        this.manager = manager;
        setName("Close All");
        setDescription("Close all windows");
    }

    public final void perform() {
        // The manager does the closing and any confirmation.
        manager.closeAllWindows();
    }
}
