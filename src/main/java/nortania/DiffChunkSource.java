package nortania;

/**
 * Supplies the tag styles and the chunk bounds of one side for painting inner-line differences.
 */
public interface DiffChunkSource {
    TextStyle getEqualTag();

    TextStyle getConflictTag();

    TextStyle getLeftTag();

    TextStyle getRightTag();

    /**
     * Start, end and span are the chunk's bounds on the side this source paints.
     */
    int getStart(DiffRegion chunk);

    int getEnd(DiffRegion chunk);

    int getSpan(DiffRegion chunk);
}
