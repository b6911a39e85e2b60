package nortania;

import java.util.List;

/**
 * A cursor for a list of ranges that points to the current range.
 *
 */
public final class ListCursor {
    public ListCursor(List ranges) {
        this.items = ranges;
    }

    public final ChangeRange current() {
        if (index < items.size()) {
            return (ChangeRange) items.get(index);
        }
        else {
            return null;
        }
    }

    public final boolean hasCurrent() {
        return index < items.size();
    }

    public final void advance() {
        if (index < items.size()) {
            ++index;
        }
    }

    // data

    private final List/*<ChangeRange>*/ items;
    private int index;
}
