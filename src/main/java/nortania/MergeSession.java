package nortania;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * Model of the 3-way merge window: the left, right and base (merge) side as last loaded; merge
 * reads the three files anew into a view state for the merge view.
 */
public final class MergeSession {
    private final CompareFrame frame;
    public DiffSide leftSource = new DiffSide(null);
    public DiffSide rightSource = new DiffSide(null);
    public DiffSide baseSource = new DiffSide(null);

    public MergeSession(CompareFrame frame) {
        Checks.checkNotNull(frame);
        this.frame = frame;
    }

    /**
     * Returns null when the user keeps unsaved edits instead of reloading; the sides stay as they
     * were. A side is editable (with undo) only when its file exists.
     */
    public final ViewState merge(FileLocation left, FileLocation right, FileLocation base, ProgressSink progress)
            throws IOException {
        // Reloading drops the edits of all three sides, so the frame offers saving them first.
        final boolean[] confirmed = new boolean[1];
        // The result is read right after this call, so runOnEdt must wait for the check; the array
        // lets the inner class hand the result back.
        SwingUtil.runOnEdt(new Runnable() {
            public void run() {
                confirmed[0] = frame.checkStates(new Flags(true, true), new Flags(true, true), new Flags(true, true));
            }
        });
        if (!confirmed[0]) {
            return null;
        }
        // The new sides stay in locals until the end, so a failing read leaves the session on its
        // old sides.
        DiffSide newLeft = leftSource.update(left);
        DiffSide newRight = rightSource.update(right);
        DiffSide newBase = baseSource.update(base);
        // Progress reports a third, two thirds, then done after each file.
        List leftLines = read(newLeft, progress, 0.33);
        List rightLines = read(newRight, progress, 0.67);
        List baseLines = read(newBase, progress, 1.0);

        boolean leftExists = exists(newLeft);
        boolean rightExists = exists(newRight);
        boolean baseExists = exists(newBase);
        ViewState state = new ViewState(leftExists, rightExists, baseExists, leftExists, rightExists, baseExists,
                new CharBufferPool(), new CharBufferPool(), new CharBufferPool(), new CharBufferPool());
        load(state.leftDocument, state.leftItems.first(), leftLines);
        load(state.rightDocument, state.rightItems.first(), rightLines);
        load(state.baseDocument, state.baseItems.first(), baseLines);
        // The base as loaded stays apart from the merge edits, for the compare with base.
        for (Iterator it = state.baseDocument.content.getItems().iterator(); it.hasNext();) {
            state.changeReport.addEntry(((TextLine) it.next()).getText());
        }
        leftSource = newLeft;
        rightSource = newRight;
        baseSource = newBase;
        return state;
    }

    private static List read(DiffSide side, ProgressSink progress, double done) throws IOException {
        // A side without a file shows "Loading " with no name.
        progress.display("Loading " + (side.file != null ? side.file.getName() : ""));
        List lines = side.readLines();
        progress.accept(done);
        return lines;
    }

    private static boolean exists(DiffSide side) {
        // A missing path or a directory counts as not existing.
        return side.file != null && side.file.isFile();
    }

    /**
     * Every line goes to the side's single initial block; one trailing newline is dropped.
     */
    private static void load(DiffDocument document, BlockNode node, List lines) {
        for (Iterator it = lines.iterator(); it.hasNext();) {
            String line = (String) it.next();
            // Only the \n is stripped; a \r before it stays in the line.
            document.applyChange(line.endsWith("\n") ? line.substring(0, line.length() - 1) : line, node);
        }
    }
}
