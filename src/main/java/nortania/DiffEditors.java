package nortania;

/**
 * Two-pane diff view giving its left and right editors.
 */
public interface DiffEditors {
    TextEditor getLeftEditor();

    TextEditor getRightEditor();
}
