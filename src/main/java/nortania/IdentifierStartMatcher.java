package nortania;

/**
 * Splits text into identifiers: a run starts at a letter or one of the extra characters and
 * continues over letters, digits and extra characters; every other character is a token of its own.
 */
public final class IdentifierStartMatcher extends TokenSplitter {
    private final String extraChars;

    public IdentifierStartMatcher(String extraChars) {
        this.extraChars = extraChars;
    }

    public final boolean isSeparatorPair(char current, char previous, boolean pairStarted) {
        // A digit continues a run but cannot start one. "9ab" gives "9" and "ab".
        return (pairStarted || isStart(previous)) && isPart(current);
    }

    private boolean isStart(char c) {
        return Character.isLetter(c) || extraChars.indexOf(c) >= 0;
    }

    private boolean isPart(char c) {
        // extraChars must not be null, because indexOf is called on it.
        return Character.isLetterOrDigit(c) || extraChars.indexOf(c) >= 0;
    }
}
