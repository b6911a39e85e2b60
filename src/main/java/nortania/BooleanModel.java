/*
 * Holds one boolean and notifies every registered ChangeHandler, in registration order, with this
 * model each time setValue changes the stored value.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Trivial class to store a boolean value and hold listeners.
 */
public final class BooleanModel implements ChangeEntry {
    private final List listeners = new ArrayList();
    /**
     * Assigning this public field directly bypasses setValue and notifies no listener.
     */
    public boolean value;

    public void setValue(final boolean value) {
        // Setting the current value again returns here, so listeners only hear of real changes.
        if (this.value == value) {
            return;
        }
        this.value = value;
        for (final Iterator i = listeners.iterator(); i.hasNext();) {
            final ChangeHandler h = (ChangeHandler) i.next();
            h.handle(this);
        }
    }

    public void addListener(final ChangeHandler handler) {
        listeners.add(handler);
    }
}
