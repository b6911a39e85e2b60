package nortania;

import java.util.List;

/** Tracks, after a short delay, whether a result can be built for the
 * current node of the tracked model, notifies the callback when that
 * changes, and applies the result on request.
 */
abstract public class ValidityTracker extends DelayedAction {
    private final CaretSelectionTracker model;
    private final Task callback;
    public boolean hasResult;

    public ValidityTracker(CaretSelectionTracker target, Task callback) {
        super(100, true);
        Checks.checkNotNull(target);
        // The callback may be null; it is then never run.
        this.callback = callback;

        this.model = target;
        // Registers itself with the tracked model so model changes reach this action.
        target.addListener(this);
    }

    /**
     * Recomputes validity; the callback is notified only if it changed.
     */
    public final void fire() {
        updateHasResult();
    }

    /** Triggers the delayed action. */
    public final void onDetach() {
        trigger();
    }

    /** Applies the computed result to the model, if there is one. */
    public final void applyResult() {
        // The result is recomputed on every call; nothing is cached.
        Pair result = computeResult();
        if (result == null) {
            return;
        }

        model.updateSelection(result.first, result.second);
        // Applying the result changes the model, so validity is checked again.
        updateHasResult();
    }

    /** updates the validity bit and notifies the
     * callback if it changes */
    private void updateHasResult() {
        boolean newValue = computeResult() != null;
        // hasResult starts false, so the first non-null result notifies the callback.
        if (this.hasResult != newValue) {
            this.hasResult = newValue;
            if (callback != null) {
                callback.run();
            }
        }
    }

    /** computes the result for the current node, or null if there is none */
    private Pair computeResult() {
        if (model.current == null) {
            return null;
        }

        List contextList = model.getModel().getRelatedNodes(model.current);

        // The current node must be one of the model's items.
        List currentItemList = model.getItems();
        if (!currentItemList.contains(model.current)) {
            return null;
        }

        // The selection must be valid (all nodes present in context list).
        NodeGroup group = model.computeSelection();
        if (!isValid(group, contextList)) {
            // An invalid selection is replaced by an empty group and a result is still built, not
            // abandoned.
            group = new NodeGroup(null, null, null);
        }

        return buildResult(model.current, group, currentItemList, contextList, model.getModel());
    }

    /** checks that the selection and first/second selection nodes are
     * each present in the context list. */
    private static boolean isValid(NodeGroup selection, List contextNode) {
        // An empty children list always passes this check.
        if (!contextNode.containsAll(selection.children)) {
            return false;
        }
        MatchSpan first = selection.first;
        if (first != null && !contextNode.contains(first)) {
            return false;
        }
        MatchSpan second = selection.second;
        return (second == null || contextNode.contains(second));
    }

    /** creates the result for the given node, selection and lists. */
    abstract public Pair buildResult(Report p,
                                     NodeGroup fromSelection,
                                     List itemList,
                                     List contextNode,
                                     DocumentCache documentCache);
}
