package nortania;

/**
 * Something that has a name and a description.
 */
public interface NamedItem {

    /**
     * Name of the item.
     */
    String getName();

    String getDescription();
}
