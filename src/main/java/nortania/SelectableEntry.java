/*
 * Holds a named tree entry with an icon and a mutable selection flag. Its value is its name, and
 * entries sort by name through a null-safe comparison.
 */
package nortania;

import javax.swing.Icon;

public final class SelectableEntry implements Comparable, ValueHolder {
    private final boolean leaf;
    private final String name;
    private final Icon icon;
    private boolean selected;

    /**
     * isFile becomes the leaf flag; selected is the only field that can change later.
     */
    public SelectableEntry(boolean isFile, boolean selected, String name, Icon icon) {
        leaf = isFile;
        this.selected = selected;
        this.name = name;
        this.icon = icon;
    }

    public final boolean isLeaf() {
        return leaf;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean flag) {
        selected = flag;
    }

    public final Object getValue() {
        return name;
    }

    public final String getName() {
        return name;
    }

    private int compareName(SelectableEntry other) {
        return CompareUtil.compareNullSafe(name, other.name);
    }

    public final Icon getIcon() {
        return icon;
    }

    /**
     * Comparing with an object that isn't a SelectableEntry throws ClassCastException. Icon, leaf
     * flag and selection never affect the order.
     */
    public final int compareTo(Object other) {
        return compareName((SelectableEntry) other);
    }
}
