package nortania;

public final class SetEncodingAction extends SelectionAction {

    private final StateHolder host;
    private final Dialogs sink;
    private final String path;
    private EncodingDialogPanel node;

    public SetEncodingAction(String path, String description,
            Dialogs sink, StateHolder host) {
        this.host = host;
        this.path = path;
        this.sink = sink;
        setName(Resources.withEllipsis(path));
        setDescription(description);
    }
    
    public final boolean isEnabledFor(Item action) {
        return true;
    }
    
    /**
     * The task is created on first use and reused by later calls. The state is updated only when
     * the sink reports success.
     */
    public final void perform(Item action) {
        if (node == null) {
            node = new EncodingDialogPanel(path);
        }
        if (!sink.showResult(node)) {
            return;
        }
        host.setState(node.getResult());
    }
    
}
