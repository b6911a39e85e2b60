package nortania;

import java.util.List;

/**
 * Supplies the child directory nodes of a directory node, in tree order.
 */
public interface ChildLookup {
    /**
     * The returned list holds DirectoryNode entries.
     */
    List childrenOf(DirectoryNode folder);
}
