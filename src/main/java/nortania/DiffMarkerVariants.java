package nortania;

/** Holds the four flag combinations of markers built from the same styles. */
public final class DiffMarkerVariants {

    /** Markers with neither flag set. */
    public final DiffMarkers normal;
    /** Markers with the first flag set. */
    public final DiffMarkers firstFlagged;
    /** Markers with the second flag set. */
    public final DiffMarkers secondFlagged;
    /** Markers with both flags set. */
    public final DiffMarkers bothFlagged;

    /**
     * All four markers share the same styles and underline and differ only in the two flags. Each
     * is given this holder while its fields are still being assigned.
     */
    public DiffMarkerVariants(TextStyle highlightForeground, TextStyle highlightBackground, String underline) {
        // Each marker gets this holder before the later fields are assigned, so a DiffMarkers
        // constructor that read the holder's fields would see null for every variant not yet
        // built.
        this.normal = new DiffMarkers(this, highlightForeground, highlightBackground, false, false, underline);
        this.firstFlagged = new DiffMarkers(this, highlightForeground, highlightBackground, true, false, underline);
        this.secondFlagged = new DiffMarkers(this, highlightForeground, highlightBackground, false, true, underline);
        this.bothFlagged = new DiffMarkers(this, highlightForeground, highlightBackground, true, true, underline);
    }

}
