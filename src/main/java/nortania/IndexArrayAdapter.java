package nortania;

/**
 * Index mapping which takes its keys directly from the backing comparison.
 */
public final class IndexArrayAdapter extends IndexMapping {
    public IndexArrayAdapter(final Comparison backingArray) {
        super(backingArray);
    }

    /**
     * Hands back the comparison's own key array, with no mapping applied.
     */
    public final int[] computeKeys(final Comparison backingArray) {
        return backingArray.getValues();
    }
}
