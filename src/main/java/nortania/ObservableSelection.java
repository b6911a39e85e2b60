package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Selected items of a list (one or several) with an active flag; the listeners follow the
 * active flag.
 */
public final class ObservableSelection {
    private final List items = new ArrayList();
    private final List listeners = new ArrayList();
    private boolean active;

    /**
     * The item when exactly one is selected, else null.
     */
    public final Object getSingle() {
        return items.size() == 1 ? items.get(0) : null;
    }

    public final List getItems() {
        // A read-only view that follows later setItems calls.
        return Collections.unmodifiableList(items);
    }

    public final void setItems(List newItems) {
        // Copies the elements, so later changes to newItems are not seen; a null list throws.
        items.clear();
        items.addAll(newItems);
    }

    public final void setActive(boolean active) {
        // Listeners are told only of real changes.
        if (this.active == active) {
            return;
        }
        this.active = active;
        // addListener accepts only ClearFilterAction, so the cast below holds.
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            ((ClearFilterAction) it.next()).setActive(active);
        }
    }

    /**
     * The listener is told the current state at once.
     */
    public final void addListener(ClearFilterAction listener) {
        Checks.checkNotNull(listener);
        listeners.add(listener);
        listener.setActive(active);
    }
}
