package nortania;

/**
 * Start and end line of a block in a document. A block without lines of its own gives the first
 * line of a following block as start and the last line of a preceding block as end, so its end
 * lies before its start.
 */
public final class LineLookup {

    private LineLookup() {
    }

    /** First line of the block or of the next block that has lines; null if none does. */
    public static TextLine startLine(DiffDocument document, BlockNode block) {
        ItemSequence sequence = block.item;
        // With no item sequence only the block itself is tried; otherwise the walk follows next
        // until a block has a line or the sequence ends.
        for (BlockNode node = block; node != null; node = sequence != null ? sequence.next(node) : null) {
            TextLine line = document.content.getChildFor(node);
            if (line != null) {
                return line;
            }
        }
        return null;
    }

    /** Last line of the block or of the previous block that has lines; null if none does. */
    public static TextLine endLine(DiffDocument document, BlockNode block) {
        ItemSequence sequence = block.item;
        // Mirror of startLine, walking backwards through previous.
        for (BlockNode node = block; node != null; node = sequence != null ? sequence.previous(node) : null) {
            TextLine line = document.content.getLeafFor(node);
            if (line != null) {
                return line;
            }
        }
        return null;
    }

    public static TextLine findLine(DiffDocument document, BlockNode block) {
        return startLine(document, block);
    }

    public static TextLine findLineEnd(DiffDocument document, BlockNode block) {
        return endLine(document, block);
    }
}
