/*
 * Checks a name against a wildcard source by walking pattern and name in step; at a star it tries
 * every remaining split of the name by recursion, so it backtracks over the rest of the pattern.
 */
package nortania;

/**
 * Wildcard name pattern: '*' matches any run of characters, '?' matches one character, and every
 * other character matches itself.
 */
public final class Pattern implements NameFilter {
    public final String source;

    public Pattern(String source) {
        Checks.checkNotNull(source);
        this.source = source;
    }

    public final boolean accepts(String name) {
        return matches(name);
    }

    public final boolean matches(String name) {
        return matches(name, 0, 0);
    }

    /**
     * n indexes the name, p the pattern; for "a*c" against "abc", 'a' matches, then the star tries
     * n=1 (fails at 'b') and n=2, which succeeds.
     */
    private boolean matches(String name, int n, int p) {
        while (p < source.length()) {
            char c = source.charAt(p);
            if (c == '*') {
                for (int i = n; i <= name.length(); i++) {
                    if (matches(name, i, p + 1)) {
                        return true;
                    }
                }
                return false;
            }
            if (n >= name.length() || (c != '?' && c != name.charAt(n))) {
                return false;
            }
            n++;
            p++;
        }
        // The pattern is used up, so only a fully consumed name is a match.
        return n == name.length();
    }

    public final String toString() {
        return source;
    }
}
