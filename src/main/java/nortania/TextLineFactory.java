package nortania;

/**
 * Creates a TextLine for a TextBlockRoot from a line's text and a BlockNode.
 */
public interface TextLineFactory {
   TextLine create(TextBlockRoot root, String text, BlockNode block);
}
