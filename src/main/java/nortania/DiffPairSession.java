package nortania;

import java.io.IOException;
import java.util.List;

/**
 * Model of the two-file compare window: the left and right side as last loaded; compare reads
 * both files anew into a session for the diff view.
 */
public final class DiffPairSession {
    private final MainFrame frame;
    public DiffSide leftText = new DiffSide(null);
    public DiffSide rightText = new DiffSide(null);

    public DiffPairSession(MainFrame frame) {
        Checks.checkNotNull(frame);
        this.frame = frame;
    }

    /**
     * Returns null when the user keeps unsaved edits instead of reloading; the sides stay as they
     * were. A side is editable only when its file exists.
     */
    public final SyncSession compare(FileLocation left, FileLocation right, ProgressSink progress) throws IOException {
        // Reloading drops the edits of both sides, so the frame offers saving them first.
        final boolean[] confirmed = new boolean[1];
        // The answer is read from the array right after this call, so it must be set by the time
        // runOnEdt returns.
        SwingUtil.runOnEdt(new Runnable() {
            public void run() {
                confirmed[0] = frame.confirm(new SaveRequest(true, true), new SaveRequest(true, true));
            }
        });
        if (!confirmed[0]) {
            return null;
        }
        // Both new sides are worked out from the current ones; nothing is replaced yet.
        DiffSide newLeft = leftText.update(left);
        DiffSide newRight = rightText.update(right);
        progress.display("Loading " + (newLeft.file != null ? newLeft.file.getName() : ""));
        List leftLines = newLeft.readLines();
        // Each file counts for half of the progress.
        progress.accept(0.5);
        progress.display("Loading " + (newRight.file != null ? newRight.file.getName() : ""));
        List rightLines = newRight.readLines();
        progress.accept(1.0);

        boolean leftExists = newLeft.file != null && newLeft.file.isFile();
        boolean rightExists = newRight.file != null && newRight.file.isFile();
        // Each side's existence is passed twice, so a side is editable exactly when its file
        // exists.
        SyncSession session = new SyncSession(new LeftDiffStyles(), new DiffStyles(), leftExists, rightExists,
                leftExists, rightExists, new CharBufferPool(), new CharBufferPool());
        session.load(leftLines, rightLines);
        // The sides are replaced only after both reads and the load succeeded, so an IOException
        // keeps the previous sides.
        leftText = newLeft;
        rightText = newRight;
        return session;
    }
}
