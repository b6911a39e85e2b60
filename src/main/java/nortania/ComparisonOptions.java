package nortania;

/**
 * View flags of the directory compare tree table: which items are listed.
 */
public final class ComparisonOptions {
    /**
     * Case sensitivity and whitespace ignoring start on; subdirectories start off.
     */
    public boolean caseSensitive = true;
    public boolean ignoreWhitespace = true;
    public boolean includeSubdirectories;
}
