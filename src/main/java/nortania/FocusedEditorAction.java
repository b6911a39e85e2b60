package nortania;

/**
 * Editor action run on the focused editor of a compare view: enabled when there is one and
 * isEnabledFor accepts it, and updated whenever the focused editor changes.
 */
public abstract class FocusedEditorAction extends BaseAction implements Resettable {
    private final PaneList panes;

    public FocusedEditorAction(Object context) {
        Checks.checkNotNull(context);
        // The context must be a ContextProvider; otherwise this cast throws.
        this.panes = ((ContextProvider)context).getPanes();
        panes.addListener(this);
        // This calls isEnabledFor during construction, before subclass fields are set.
        updateEnabled();
    }

    public abstract boolean isEnabledFor(TextEditor editor);

    public abstract void run(TextEditor editor);

    public final void perform() {
        TextEditor editor = panes.getFocusedComponent();
        // Checked again here because the enabled state may be out of date.
        if (editor != null && isEnabledFor(editor)) {
            run(editor);
        }
    }

    public final void reset() {
        updateEnabled();
    }

    public final void updateEnabled() {
        TextEditor editor = panes.getFocusedComponent();
        setEnabled(editor != null && isEnabledFor(editor));
    }
}
