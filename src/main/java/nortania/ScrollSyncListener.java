package nortania;

import java.awt.Point;
import java.util.Iterator;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the scroll positions of a view's panes in step: when one pane scrolls, the others scroll
 * so that the matching block of the line at the top of the scrolled pane shows at the same height,
 * at the same relative position inside the block.
 */
public final class ScrollSyncListener implements ChangeListener {
    private final ContextProvider context;
    /** Set while the other panes are moved, so their change events are not synchronized back. */
    private boolean syncing;

    public ScrollSyncListener(ContextProvider context) {
        Checks.checkNotNull(context);
        this.context = context;
        // Every pane is cast to CaretViewport, here and in sync.
        for (Iterator it = context.getPanes().iterator3(); it.hasNext();) {
            ((CaretViewport) it.next()).addChangeListener(this);
        }
    }

    /** Stops synchronizing until resume, so positions can be set on each pane on its own. */
    public final void suspend() {
        // Uses the same flag as stateChanged. While suspended, events return early and leave the
        // flag set.
        syncing = true;
    }

    public final void resume() {
        syncing = false;
    }

    public final void stateChanged(ChangeEvent e) {
        if (syncing) {
            return;
        }
        // Set before the other panes are moved, because their setViewPosition fires change events
        // back into this listener at once.
        syncing = true;
        try {
            sync((CaretViewport) e.getSource());
        } finally {
            // Cleared in finally, so an exception in sync does not stop later synchronizing.
            syncing = false;
        }
    }

    private void sync(CaretViewport source) {
        int y = source.getViewPosition().y;
        TextLine line = LineMetrics.lineAt(source.textArea, y);
        // A line outside any block leaves the other panes where they are.
        if (line == null || line.context == null) {
            return;
        }
        ColumnPair range = BlockLineRange.lineRange(source.textArea.getTextDocument(), line.context);
        if (range == null) {
            return;
        }
        int top = LineMetrics.lineAt(source.textArea, range);
        // Inclusive height: top 100 and end 139 give 40 pixels.
        int height = LineMetrics.lineEnd(source.textArea, range) - top + 1;
        // e.g. the view top 10 pixels into a 40 pixel block gives 0.25
        double fraction = (double) (y - top) / height;
        for (Iterator it = context.getPanes().iterator3(); it.hasNext();) {
            CaretViewport target = (CaretViewport) it.next();
            if (target == source) {
                continue;
            }
            // A pane with no matching block keeps its position.
            ColumnPair targetRange = context.provide(target, range);
            if (targetRange == null) {
                continue;
            }
            int targetTop = LineMetrics.lineAt(target.textArea, targetRange);
            int targetHeight = LineMetrics.lineEnd(target.textArea, targetRange) - targetTop + 1;
            // For example, 0.25 of a 60 pixel block puts the target top 15 pixels into it.
            int targetY = targetTop + (int) Math.round(fraction * targetHeight);
            // The view can scroll at most view height minus extent: a 1000 pixel view in a 300
            // pixel extent allows 0 to 700. A view shorter than its extent stays at 0.
            int maxY = Math.max(0, target.getViewSize().height - target.getExtentSize().height);
            target.setViewPosition(new Point(target.getViewPosition().x, Math.max(0, Math.min(targetY, maxY))));
        }
    }
}
