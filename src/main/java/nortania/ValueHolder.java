/*
 * Declares an item with a name and, during interface initialization, builds a comparator for such
 * items.
 */
package nortania;

import java.util.Comparator;

/**
 * An item with a name.
 */
public interface ValueHolder {

    /**
     * Reading this constant runs initialize once, when the interface is initialized.
     */
    final static boolean INITIALIZED = initialize();

    static boolean initialize() {

        Comparator lsstringsComp = new Comparator() {

            // Nulls sort first and two nulls are equal. For example, (null, "a") gives -1.
            // Otherwise the names are compared with String.compareTo, which throws if the first
            // name is null.
            private static int compareValues(ValueHolder p1, ValueHolder p2) {
                if (p1 == null && p2 == null) {
                    return 0;
                } else if (p1 == null) {
                    return -1;
                } else if (p2 == null) {
                    return 1;
                }

                String n1 = p1.getName();
                String n2 = p2.getName();

                return n1.compareTo(n2);
            }

            public final int compare(Object a0, Object a1) {
                ValueHolder p1 = (ValueHolder) a0;
                ValueHolder p2 = (ValueHolder) a1;

                return compareValues(p1, p2);
            }
        };
        return true;
    }

    String getName();

}
