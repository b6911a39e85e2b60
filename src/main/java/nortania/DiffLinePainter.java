/*
 * update builds one marker per character of a line from a list of diff regions, and paint draws a
 * run of those markers, each one column wide. All markers start as equal. Non-empty regions are
 * then overwritten with change or insert markers. Only after that are the edges of empty regions
 * adjusted, so edge marks sit on top of region marks. update must run before paint, because paint
 * reads the array that update leaves behind.
 */
package nortania;

import java.awt.Graphics;
import java.util.List;

/**
 * Paints a text line column by column with markers for unchanged, inserted
 * and changed positions.
 */
public final class DiffLinePainter implements Painter {
    private final DiffChunkSource source;
    /** Markers for unchanged positions. */
    private final MarkerSet equalMarkers;
    /** Markers for inserted positions. */
    private final MarkerSet insertMarkers;
    /** Markers for changed positions. */
    private final MarkerSet changeMarkers;
    /**
     * Null until update is called; afterwards it holds one entry per character of the last updated
     * line, indexed by column.
     */
    private DiffMarkers[] markers;
    
    public DiffLinePainter(final DiffChunkSource source) {
        Checks.checkNotNull(source);
        this.source = source;
        // The three sets differ in their first tag and their label; all of them take the source's
        // right tag as the second tag.
        equalMarkers = new MarkerSet(source.getEqualTag(),
                source.getRightTag(), "=");
        insertMarkers = new MarkerSet(source.getLeftTag(),
                source.getRightTag(), "+");
        changeMarkers = new MarkerSet(source.getConflictTag(),
                source.getRightTag(), "~");
    }
    
    public final void paint(final Graphics g, final int x, final int y, 
            final int initialColumn, final int columns, final int columnWidth, 
            final int lineHeight) {
        int cursorX = x;
        for (int i = 0; i < columns; ++i) {
            // initialColumn + columns must not exceed the length of the line given to update, or
            // the array index fails.
            final DiffMarkers mark = markers[initialColumn + i];
            mark.paint(g, cursorX, y, columnWidth, lineHeight);
            cursorX += columnWidth;
        }
    }

    public final void update(final TextLine line, final List comparisons) {
        markers = buildMarkers(line, source, comparisons, equalMarkers,
                insertMarkers, changeMarkers);
    }
    
    private static DiffMarkers[] buildMarkers(final TextLine line,
            final DiffChunkSource chunkSource, final List chunkList, 
            final MarkerSet equalMarkers, final MarkerSet insertMarkers,
            final MarkerSet changeMarkers) {
        final DiffMarkers[] markers =
                new DiffMarkers[line.recompute().length()];
        for (int i = 0; i < markers.length; ++i) {
            markers[i] = equalMarkers.marker;
        }
        for (int compIx = 0; compIx < chunkList.size(); ++compIx) {
            //
            // Mark all non-empty regions as changed or inserted.
            //
            final DiffRegion compEntry = (DiffRegion)chunkList.get(compIx);
            final int compStart = chunkSource.getStart(compEntry);
            final int compEnd = chunkSource.getEnd(compEntry);
            final int compKind = chunkSource.getSpan(compEntry);
            // A region whose start is greater than its end is empty and is left for the second
            // pass.
            if (compStart <= compEnd) {
                // A span of 0 selects the change markers; any other span selects the insert
                // markers.
                final MarkerSet chunkMarkers =
                        (compKind == 0)
                                ? changeMarkers : insertMarkers;
                final DiffMarkers markResource = chunkMarkers.marker;
                // Bounds are inclusive: start 2 and end 4 mark columns 2, 3 and 4.
                for (int i = compStart; i <= compEnd; ++i) {
                    markers[i] = markResource;
                }
            }
        }
        for (int compIx = 0; compIx < chunkList.size(); ++compIx) {
            //
            // Mark the boundaries of empty regions _after_ the regular
            // change indicators have been set.
            //
            final DiffRegion compEntry = (DiffRegion)chunkList.get(compIx);
            final int compStart = chunkSource.getStart(compEntry);
            final int compEnd = chunkSource.getEnd(compEntry);
            // For an empty region such as start 5 and end 4, column 5 gets its marker's
            // resolveLeft variant and column 4 its resolveRight variant, which marks both sides of
            // the gap.
            if (compStart > compEnd) {
                markers[compStart] =
                        markers[compStart].resolveLeft();
                // An empty region at the start of the line, such as start 0 and end -1, marks only
                // its start column.
                if (compEnd >= 0) {
                    markers[compEnd] =
                            markers[compEnd].resolveRight();
                }
            }
        }
        return markers;
    }
}
