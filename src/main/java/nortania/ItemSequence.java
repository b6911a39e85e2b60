/*
 * Keeps the ordered block nodes of one owner marker and answers previous/next questions about
 * them. Lookups use a node-to-index map that is built lazily in one pass over the list. Adding or
 * clearing drops the map so the next lookup rebuilds it.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ItemSequence {
    public final Marker owner;

    private final List items = new ArrayList();
    private final Set itemSet = new HashSet();

    private Map indexMap;

    public ItemSequence(final Marker owner) {
        this.owner = owner;
    }

    public final BlockNode first() {
        // Null when the sequence is empty.
        if (items.size() > 0) return (BlockNode)items.get(0);
        return null;
    }

    public final Iterator iterator() {
        // A read-only view: remove on this iterator throws UnsupportedOperationException.
        return Collections.unmodifiableList(items).iterator();
    }

    /**
     * The item must be in the sequence; the first item has no previous and yields null.
     */
    public final BlockNode previous(final BlockNode item) {
        final int index = indexOf(item);
        Checks.checkState(index >= 0);
        if (index == 0) return null;
        return (BlockNode)items.get(index - 1);
    }

    /**
     * The last item has no next and yields null.
     */
    public final BlockNode next(final BlockNode item) {
        final int index = indexOf(item);
        Checks.checkState(index >= 0);
        if (index == items.size() - 1) return null;
        return (BlockNode)items.get(index + 1);
    }

    public final void clear() {
        for (final Iterator i = items.iterator(); i.hasNext();) {
            final BlockNode object = (BlockNode)i.next();
            // Each node is detached before the list is emptied.
            object.detach();
        }
        items.clear();
        itemSet.clear();
        indexMap = null;
    }

    public final int add(final BlockNode item) {
        Checks.checkState(!itemSet.contains(item));
        // The old map would not contain the new item, so it is dropped.
        indexMap = null;
        items.add(item);
        // Returns the new item's position: the third add returns 2.
        return items.size() - 1;
    }

    /**
     * An item not in the sequence fails the non-null check.
     */
    private int indexOf(final BlockNode item) {
        if (indexMap == null) rebuildIndex();
        final Integer index = (Integer)indexMap.get(item);
        Checks.checkNotNull(index);
        return index.intValue();
    }

    private void rebuildIndex() {
        indexMap = new HashMap(items.size());
        for (int i = 0; i < items.size(); ++i)
            indexMap.put(items.get(i), new Integer(i));
    }
}
