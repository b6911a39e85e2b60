package nortania;

/**
 * Two-pane diff view giving its left and right editors.
 */
public interface DiffEditors extends ContextProvider {
    /**
     * The left and right editors are the two panes of this view.
     */
    TextEditor getLeftEditor();

    TextEditor getRightEditor();
}
