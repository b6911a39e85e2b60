package nortania;

import java.util.Iterator;

/**
 * The "collection" element of a settings document; its type names the kind of the items.
 */
public final class CollectionElement extends XmlElement {
    public CollectionElement() {
        super("collection");
    }

    public Iterator iterator() {
        // Iterates the child elements, which are the collection's items.
        return childIterator();
    }
}
