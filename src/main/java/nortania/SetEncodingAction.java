package nortania;

/**
 * Opens the encoding dialog for a path and stores its result in the host. It is enabled whenever
 * an enabled item is selected.
 */
public final class SetEncodingAction extends SelectionAction {

    private final StateHolder host;
    private final Dialogs dialogs;
    private final String path;
    private EncodingDialogPanel encodingPanel;

    public SetEncodingAction(String path, String description,
            Dialogs dialogs, StateHolder host) {
        this.host = host;
        this.path = path;
        this.dialogs = dialogs;
        setName(Resources.withEllipsis(path));
        setDescription(description);
    }
    
    public final boolean isEnabledFor(Item item) {
        return true;
    }
    
    /**
     * The task is created on first use and reused by later calls. The state is updated only when
     * the dialogs report success.
     */
    public final void perform(Item item) {
        if (encodingPanel == null) {
            encodingPanel = new EncodingDialogPanel(path);
        }
        if (!dialogs.showResult(encodingPanel)) {
            return;
        }
        host.setState(encodingPanel.getResult());
    }
    
}
