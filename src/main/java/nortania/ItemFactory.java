package nortania;

/** Creates the line items of a text block. */
final public class ItemFactory implements TextLineFactory {

    @Override
    public final TextLine create(TextBlockRoot sequence, String contentText, BlockNode token) {
        // Every line item is created as a TaggedItem with this text and token.
        return new TaggedItem(sequence, contentText, token);
    }
}
