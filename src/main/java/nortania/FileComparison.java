/*
 * Fixed set of four comparison outcomes for a file pair, each with a label, a DiffStatus category
 * and a rank used for sorting. classify picks the outcome from which side holds a regular file and
 * asks the classifier only when both sides do.
 */
package nortania;

import java.io.File;
import java.io.IOException;

public final class FileComparison implements ValueHolder, Comparable {
    public static final FileComparison ONLY_LEFT = new FileComparison("Only Left", DiffStatus.MODIFIED, 1);
    public static final FileComparison ONLY_RIGHT = new FileComparison("Only Right", DiffStatus.MODIFIED, 2);
    public static final FileComparison MODIFIED = new FileComparison("Modified", DiffStatus.MODIFIED, 0);
    public static final FileComparison UNCHANGED = new FileComparison("Unchanged", DiffStatus.EQUAL, 4);
    /**
     * Sort rank is MODIFIED 0, ONLY_LEFT 1, ONLY_RIGHT 2 and UNCHANGED 4, so ascending order puts
     * modified entries first.
     */
    private final int rank;
    public final String label;
    public final DiffStatus category;

    public static FileComparison classify(File left, File right, FileContentClassifier factory, ProgressSink progress) throws IOException {
        if(left != null && left.isFile()) {
            if(right != null && right.isFile()) {
                FileComparison result;
                // A null result from the classifier fails the check.
                Checks.checkNotNull(result = factory.compareFiles(left, right, progress));
                return result;
            } else {
                return ONLY_LEFT;
            }
        } else if(right != null && right.isFile()) {
            return ONLY_RIGHT;
        } else {
            // When neither side is a regular file, for example both are missing or both are
            // directories, the pair counts as unchanged.
            return UNCHANGED;
        }
    }

    private FileComparison(String label, DiffStatus category, int rank) {
        this.label = label;
        this.category = category;
        this.rank = rank;
    }

    public final String getName() {
        return this.label;
    }

    public final int compareTo(Object other) {
        return CompareUtil.compareLongs(this.rank, ((FileComparison)other).rank);
    }

    public final String toString() {
        return this.label;
    }
}
