package nortania;

import java.util.ArrayList;
import java.util.List;

/**
 * Undo listeners shared by every undoable document created with this store; documents of one
 * compare share one store.
 */
public final class UndoStore {
    /**
     * Raw, unsynchronized list; a listener added twice is stored twice.
     */
    public final List listeners = new ArrayList();
}
