package nortania;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Gives equal keys one shared ID and counts how many tokens hold it.
 */
public final class ReferenceCounter implements ResultListener {

    private final Map referenceCounts = new HashMap();
    /**
     * IDs only grow and are never reused, even after their count drops to zero.
     */
    public int nextId = 0;

    /** Assigns IDs to the first items of the event and releases
     * the IDs of its second items. */
    @Override
    public final void onResult(Event e) {

        List list = e.getFirstItems();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            IndexedItem node = (IndexedItem) it.next();
            assignId(node);
        }

        list = e.getSecondItems();
        it = list.iterator();
        while (it.hasNext()) {
            IndexedItem node = (IndexedItem) it.next();
            releaseId(node);
        }

    }

    public final void assignId(ValueAccessor token) {
        CachedKey key = new CachedKey(token);
        int value = acquireId(key);
        token.setValue(value);
    }

    private void releaseId(ValueAccessor token) {
        CachedKey key = new CachedKey(token);
        final boolean keyFound = releaseKey(key);
        // Releasing a token whose key was never assigned fails this check.
        Checks.checkState(keyFound);
        // The released token reads -1 even when other tokens still share its ID.
        token.setValue(-1);
    }

    /** Assign an ID to the object and increment its reference count */
    private int acquireId(CachedKey key) {
        int id;
        int count;
        Long packed = (Long) this.referenceCounts.get(key);
        if (packed == null) {
            // Assign unique ID and set ref count to 1.
            id = this.nextId;
            count = 1;
            ++this.nextId;
        } else {
            id = unpackId(packed);
            count = unpackCount(packed);

            ++count;
        }

        packed = pack(id, count);
        this.referenceCounts.put(key, packed);
        return id;
    }

    /** Decrement the reference count, dropping the entry when it reaches zero */
    private boolean releaseKey(CachedKey key) {
        int id;
        int count;
        Long packed = (Long) this.referenceCounts.get(key);
        if (packed == null) {
            return false;
        }

        id = unpackId(packed);
        count = unpackCount(packed);

        count--;
        // More releases than assignments for a key fail here.
        Checks.checkState(count >= 0);

        if (count == 0) {
            this.referenceCounts.remove(key);
        } else {
            packed = pack(id, count);
            this.referenceCounts.put(key, packed);
        }

        return true;
    }

    /** Count in the upper 32 bits, ID in the lower. */
    static private long pack(int id, int count) {
        // The ID must be non-negative, since a negative int sign-extends over the count bits. For
        // example, id 5 with count 3 packs to 0x0000000300000005.
        return (((long)count) << 32) | id;
    }

    static private int unpackId(long packed) {
        return (int) (packed & 0x00000000FFFFFFFF);
    }

    static private int unpackCount(long packed) {
        return (int) ((packed >> 32) & 0x00000000FFFFFFFF);
    }
}
