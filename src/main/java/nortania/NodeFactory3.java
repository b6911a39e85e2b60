package nortania;

public interface NodeFactory3 {
   /**
    * Builds a list item for the given text and block under the root.
    */
   ListItem create(TextBlockRoot root, String text, BlockNode block);
}
