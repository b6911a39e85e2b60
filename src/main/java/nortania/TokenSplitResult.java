package nortania;

/**
 * Result of splitting a text: the tokens and the start offset of each, with one extra entry
 * holding the text length.
 */
public final class TokenSplitResult {
    public final String[] labels;
    public final int[] widths;

    /**
     * The arrays are kept as given, not copied; widths holds one entry more than labels.
     */
    public TokenSplitResult(String[] labels, int[] widths) {
        this.labels = labels;
        this.widths = widths;
    }
}
