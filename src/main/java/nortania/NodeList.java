/*
 * Ordered list of pages plus the currently selected page. previous and next locate a page with
 * indexOf and step one place in either direction.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of pages.
 */
public final class NodeList {
    private final List items = new ArrayList();
    /** the currently selected node. */
    public ViewPage selected;

    public final void add(ViewPage page) {
        Checks.checkNotNull(page);
        this.items.add(page);
    }
    /**
     * Throws if no page has been added yet.
     */
    public final ViewPage first() {
        return (ViewPage) items.get(0);
    }
    public final void setSelected(ViewPage page) {
        Checks.checkNotNull(page);
        this.selected = page;
    }
    public final ViewPage previous(ViewPage displayedPage) {
        final int index = items.indexOf(displayedPage);
        // A page that is not in the list gives index -1, so previous returns null. For the same
        // page, next computes -1 + 1 = 0 and returns the first page.
        return index < 1 ? null : (ViewPage) items.get(index - 1);
    }
    public final ViewPage next(ViewPage displayedPage) {
        final int index = items.indexOf(displayedPage);
        final int nextIndex = index + 1;
        return nextIndex >= this.items.size() ? null
                : (ViewPage) items.get(nextIndex);
    }
}
