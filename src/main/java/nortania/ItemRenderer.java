/*
 * Base renderer with default alignment whose display name and sort order both come from the
 * subclass's getText.
 */
package nortania;

import javax.swing.Icon;

public abstract class ItemRenderer extends NamedRenderer
{
    public abstract Icon getIcon(Object obj);
    public abstract String getText(Object obj);
    public ItemRenderer(String s)
    {
        super(Alignment.DEFAULT, s);
    }

    public final String getDisplayName(Object obj, int i)
    {
        return textFor(obj);
    }

    /**
     * A null object gives null text without calling getText.
     */
    public final String textFor(Object obj)
    {
        if(obj == null)
            return null;
        else
            return getText(obj);
    }

    /**
     * Identical references tie; otherwise compareNullity orders nulls, then the texts are compared
     * null-safely and flag is passed to applyOrder.
     */
    public final int compareItems(Object obj, Object obj1, boolean flag)
    {
        if(obj == obj1)
            return 0;
        int i;
        if((i = CompareUtil.compareNullity(obj, obj1)) != 0)
            return i;
        else
            return CompareUtil.applyOrder(CompareUtil.compareNullSafe(getText(obj), getText(obj1)), flag);
    }
}
