package nortania;

/**
 * Splits text into tokens at boundaries decided by subclasses.
 */

public abstract class TokenSplitter {
    // checks whether the current character continues the unit of the previous one, so the
    // text must not be split between them
    public abstract boolean isSeparatorPair(char current, char previous, boolean pairStarted);

    /**
     * The first pass only counts tokens so the arrays can be sized exactly. The second pass fills
     * them.
     */
    public final TokenSplitResult split(String value) {
        /**
         * Splits the input at the boundaries reported by isSeparatorPair, returning the tokens
         * and their start indices in the input.
         */
        // perform a dry run to count parts
        int count = tokenize(value, null, null);
        // then fill in
        String[] parts = new String[count];
        int[] starts = new int[count + 1];
        tokenize(value, parts, starts);
        starts[count] = value.length();
        return new TokenSplitResult(parts, starts);
    }

    private int tokenize(String value, String[] parts, int[] starts) {
        boolean pairStarted = false;
        int partStart = 0;
        int partCount = 0;
        // Starting at 1 gives every check a real previous character. A split happens wherever
        // isSeparatorPair returns false.
        for (int i = 1; i < value.length(); i++) {
            char previous = '\0';
            if (i >= 1) {
                previous = value.charAt(i - 1);
            }
            boolean continuesPattern = isSeparatorPair(value.charAt(i), previous, pairStarted);
            // The result feeds into the next call as pairStarted.
            pairStarted = continuesPattern;
            if (!continuesPattern) {
                partCount = addToken(value, partStart, i, partCount, parts, starts);
                partStart = i;
            }
        }
        partCount = addToken(value, partStart, value.length(), partCount, parts, starts);
        return partCount;
    }

    private static int addToken(String source, int start, int end, int count, String[] parts, int[] starts) {
        // Empty tokens are skipped, so an empty input yields zero tokens.
        if ((end - start) <= 0) {
            return count;
        }
        if (parts != null) {
            parts[count] = source.substring(start, end);
        }
        if (starts != null) {
            starts[count] = start;
        }
        return count + 1;
    }

}
