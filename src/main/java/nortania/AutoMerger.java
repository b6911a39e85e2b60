/*
 * Merges changes that only one side made relative to the base. run counts the base items marked
 * changed and asks the user to confirm with that count. mergeNonConflicting then applies each
 * change through LineTransferAction.
 */
package nortania;

import java.util.Iterator;

public final class AutoMerger implements Runnable {
    private final ThreePaneView context;
    private final Dialogs prompter;
    
    public static void mergeNonConflicting(ThreePaneView x) {
        LeftRightPair pair;
        ItemSequence items;
        Iterator iterator = (items = x.currentState.baseItems).iterator();
        while (iterator.hasNext()) {
            ContentView item;
            TextEditor editor;
            // Only pairs whose combined result is changed are merged; all others are left as they
            // are.
            if ((pair = (LeftRightPair)iterator.next()).target != CompareResult.changed) {
                continue;
            }
            PathItem left = pair.leftValue;
            PathItem right = pair.rightValue;
            // The left side is checked first, so if both sides are marked changed, the left one is
            // used with the left editor. A right-only change goes through the middle editor, and a
            // pair with neither side changed throws UncheckedException.
            if (left.target != CompareResult.changed) {
                if (right.target != CompareResult.changed) {
                    throw new UncheckedException();
                }
                item = (ContentView)right;
                editor = x.getMiddleEditor();
            }
            else {
                item = (ContentView)left;
                editor = x.getLeftEditor();
            }
            LineTransferAction.applyTransfer(item, editor, pair, x.getRightEditor());
        }
    }
    
    public final void run() {
        int i = 0;
        Iterator iterator = (this.context.currentState.baseItems).iterator();
        while (iterator.hasNext())
        { LeftRightPair pair; if ((pair = (LeftRightPair)iterator.next()).target == CompareResult.changed) {
                ++i;
            } }
        boolean confirmed;
        // Declining the dialog leaves all editors untouched.
        if (!(confirmed = (this.prompter.confirm(new StringBuffer().append("").append(i).append(" changes in the left/right file (compared to base) have been detected,\nwhich can be automatically merged, do you want to proceed?").toString(), "Merge Changes", "Merge", true)))) {
            return;
        }
        mergeNonConflicting(this.context);
    }
    
    
    public AutoMerger(final ThreePaneView context, final Dialogs prompter) {
        super();
        this.context = context;
        this.prompter = prompter;
    }
}
