package nortania;

/** Scrolls the active editor's viewport to a line range (default: centered),
 * moves the caret there and focuses its text area. */
final public class ViewFocusHelper {

    static public void applyAndFocus(ContextProvider srcContext, ColumnPair syncLineRange) {
        // A weight of 0.5 places the range in the middle of the viewport.
        applyWithWeightAndFocus(srcContext, syncLineRange, 0.5);
    }

    static public void applyWithWeightAndFocus(ContextProvider srcContext, ColumnPair syncLineRange, double weight) {
        Checks.checkNotNull(srcContext);
        Checks.checkNotNull(syncLineRange);

        CaretViewport srcViewport = srcContext.getPanes().getFocusedItem();
        // Without a viewport, nothing is scrolled, the caret stays where it is and focus is not
        // requested.
        if (srcViewport == null) {
            return;
        }
        EditorUtil.scrollToFraction(srcViewport, syncLineRange, weight);
        EditorUtil.moveCaretTo(srcViewport, syncLineRange);

        srcViewport.textArea.requestFocusInWindow();
    }
}
