package nortania;

/**
 * Splits text into alphanumeric words; every other character is a token of its own.
 */
public final class WordPairMatcher extends TokenSplitter {
    public final boolean isSeparatorPair(char current, char previous, boolean pairStarted) {
        // pairStarted is ignored; e.g. "ab" stays joined, "a." splits.
        return Character.isLetterOrDigit(previous) && Character.isLetterOrDigit(current);
    }
}
