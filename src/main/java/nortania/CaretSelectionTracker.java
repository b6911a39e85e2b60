package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks the current report node and the selected change of the compare view; trackers added
 * here are triggered whenever the selection moves.
 */
public abstract class CaretSelectionTracker {
    public final CompareView view;
    public Report current;
    public MatchSpan currentSpan;
    private final List trackers = new ArrayList();

    protected CaretSelectionTracker(CompareView view) {
        Checks.checkNotNull(view);
        this.view = view;
    }

    public abstract DocumentCache getModel();

    /** The report nodes in list order. */
    public abstract List getItems();

    /** Called after the current node has changed. */
    public abstract void onSelectionChanged(ReportKey node);

    public final void addListener(ValidityTracker tracker) {
        trackers.add(tracker);
    }

    /**
     * The selected change as the only child, or an empty group when none is selected.
     */
    public final NodeGroup computeSelection() {
        if (currentSpan == null) {
            // An empty group has null children, not an empty list.
            return new NodeGroup(null, null, null);
        }
        List children = new ArrayList();
        children.add(currentSpan);
        return new NodeGroup(null, children, null);
    }

    public final void updateSelection(Report node, MatchSpan span) {
        // The node must be a ReportKey or the cast fails; reveal is always true here.
        selectNode((ReportKey) node, span, true);
    }

    /**
     * Shows the node's report in the view (a null node only clears the current node).
     */
    public final void selectNode(ReportKey node, MatchSpan span, boolean reveal) {
        // Both fields are set even for a null node, so a null node also clears the selected span.
        current = node;
        currentSpan = span;
        if (node != null) {
            // The view gets the model's report for this node together with the node itself.
            view.setPair(getModel().getReport(node), node);
            if (reveal) {
                // Only a revealing selection repaints the view.
                view.repaintAll();
            }
        }
        onSelectionChanged(node);
        // After every selection change each tracker is detached, in the order the trackers were
        // added.
        for (Iterator it = trackers.iterator(); it.hasNext();) {
            ((ValidityTracker) it.next()).onDetach();
        }
    }
}
