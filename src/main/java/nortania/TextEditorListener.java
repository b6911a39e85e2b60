package nortania;

/**
 * Told when the active editor of a compare view changes, to update itself.
 */
public interface TextEditorListener {
    void update();
}
