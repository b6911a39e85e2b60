/*
 * Tests rows of a RowTable's model against a name filter, using text that a subclass derives from
 * each row object. The text is lower-cased before matching, so the filter sees lower-case input
 * only.
 */
package nortania;

public abstract class Finder
{
    public abstract String getRowText(final Object obj);

    public Finder(final RowTable table)
    {
        Checks.checkNotNull(table);
        // The table's model must be a RowModel, or the cast fails.
        this.table = (RowModel) table.getModel();
    }

    public final int getRowCount()
    {
        return table.getRowCount();
    }//getRowCount

    public static NameFilter createMatcher(final String text)
    {
        return FilterFactory.createNameFilter(text);
    }//createMatcher

    public final boolean matchesRow(final NameFilter filter, final int row)
    {
        final Object object = table.getRowObject(row);
        // Rows with no object or no text never match.
        if(object == null)
        {
            return false;
        }
        final String text = getRowText(object);
        if(text == null)
        {
            return false;
        } else
        {
            final String lcName = text.toLowerCase();
            return filter.accepts(lcName);
        }
    }//matchesRow

    private final RowModel table;
}
