package nortania;

/**
 * Named rule deciding whether two neighbouring characters belong to the same word.
 */
public abstract class CharMatcher {
    public final String name;

    public CharMatcher(String name) {
        this.name = name;
    }

    /**
     * Decides for one pair of neighbouring characters under this rule.
     */
    public abstract boolean isMatch(char value, char other, boolean strict);

    public final boolean isLetter(char c) {
        return Character.isLetter(c);
    }

    public final boolean isDigit(char c) {
        return Character.isDigit(c);
    }

    /**
     * Default list renderers show this name.
     */
    public final String toString() {
        return name;
    }
}
