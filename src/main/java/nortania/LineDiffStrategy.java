package nortania;

import java.util.List;

/**
 * Diff strategy for the lines of a change: says whether it handles a line range and lists its
 * change ranges (relative to the range start).
 */
public interface LineDiffStrategy {
    boolean accepts(LineRange range);

    List listFor(LineRange range) throws SyncException;
}
