package nortania;

/**
 * The cell marker used for one kind of column (equal, inserted or changed) of a diff line.
 */
public final class MarkerSet {
    public final DiffMarkers marker;

    /**
     * The marker fills with mainStyle and draws edges with markStyle.
     */
    public MarkerSet(TextStyle mainStyle, TextStyle markStyle, String label) {
        // Only the normal variant is kept from the variants built here.
        this.marker = new DiffMarkerVariants(mainStyle, markStyle, label).normal;
    }
}
