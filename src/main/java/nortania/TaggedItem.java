/*
 * Tree list item that adds a filter state, a child list and an expanded flag to an IndexedItem,
 * and shows the filter and text in its string form.
 */
package nortania;

import java.util.List;

public final class TaggedItem extends IndexedItem {
    public NodeState filter;
    public List children;
    public boolean expanded;

    public TaggedItem(final TextBlockRoot root, final String label, final BlockNode node) {
        super(root, label, node);
    }

    @Override
    public final String toString() {
        return super.toString() + " " + this.filter + " " + this.getText();
    }
}
