/*
 * Steps to the neighbouring line within the line's owner, returning null past either end; for
 * example, next on the last of three lines gives null.
 */
package nortania;

public final class Navigator {

    public static TextLine next(TextLine item) {
        int index = item.owner.indexOf(item);
        if (index == (item.owner.size() - 1)) {
            return null;
        }
        return item.owner.get(index + 1);
    }
    
    public static TextLine previous(TextLine item) {
        int index = item.owner.indexOf(item);
        if (index == 0) {
            return null;
        }
        return item.owner.get(index - 1);
    }
    
}
