package nortania;

/**
 * Splits text into runs of identifier characters (letters, digits and the given extra
 * characters); every other character is a token of its own.
 */
public final class IdentifierPartMatcher extends TokenSplitter {
    private final String extraChars;

    public IdentifierPartMatcher(String extraChars) {
        this.extraChars = extraChars;
    }

    public final boolean isSeparatorPair(char current, char previous, boolean pairStarted) {
        // True keeps previous and current in one run; pairStarted is ignored. Example: "x1" is one
        // run, while "x-1" gives three tokens.
        return isPart(previous) && isPart(current);
    }

    private boolean isPart(char c) {
        // extraChars must not be null, because indexOf is called on it.
        return Character.isLetterOrDigit(c) || extraChars.indexOf(c) >= 0;
    }
}
