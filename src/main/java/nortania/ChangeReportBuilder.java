package nortania;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the lines of a change report; each entry is a text line that gets its shared id from
 * the reference counter, so equal lines can be matched against document lines.
 */
public final class ChangeReportBuilder {
    private final CharSegmentAllocator allocator;
    private final ReferenceCounter referenceCounter;
    private final List entries = new ArrayList();

    public ChangeReportBuilder(CharSource source, ReferenceCounter referenceCounter) {
        Checks.checkNotNull(source);
        Checks.checkNotNull(referenceCounter);
        // All lines of this builder share one allocator over the source.
        this.allocator = new CharSegmentAllocator(source);
        this.referenceCounter = referenceCounter;
    }

    /**
     * The entries in the order they were added; each one is a ChangeReportLine.
     */
    public final List getEntries() {
        // This is the live list, so later addEntry calls show up in it.
        return entries;
    }

    /**
     * The text must end with a newline, as ChangeReportLine requires.
     */
    public final void addEntry(String text) {
        ChangeReportLine line = new ChangeReportLine(text, allocator);
        // The id is assigned before the line is stored, so every stored entry already has one.
        referenceCounter.assignId(line);
        entries.add(line);
    }
}
