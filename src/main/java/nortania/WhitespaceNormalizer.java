/*
 * A single static helper; the class cannot be instantiated.
 */
package nortania;

/**
 * Whitespace handling for line comparison.
 */
public final class WhitespaceNormalizer {
    /**
     * Replaces every run of whitespace by a single blank.
     */
    public static String collapseWhitespace(String text) {
        StringBuilder out = new StringBuilder(text.length());
        // True while the previous character was whitespace, so only the first character of a run
        // emits a blank: "a \t b" becomes "a b", and a leading or trailing run stays as one blank.
        boolean inSpace = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                if (!inSpace) {
                    out.append(' ');
                }
                inSpace = true;
            } else {
                out.append(c);
                inSpace = false;
            }
        }
        return out.toString();
    }

    private WhitespaceNormalizer() {
    }
}
