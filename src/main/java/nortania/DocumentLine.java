package nortania;

/**
 * Text of one document line without its line separator, and whether a separator follows it.
 */
public final class DocumentLine {
    public final String text;
    /**
     * DocumentLineIterator sets this to false only for the last line of a document.
     */
    public final boolean hasNewline;

    public DocumentLine(String text, boolean hasNewline) {
        this.text = text;
        this.hasNewline = hasNewline;
    }
}
