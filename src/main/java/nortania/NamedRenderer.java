/*
 * Cell renderer that is also its own column description: the title is fixed at construction and
 * getRenderer returns this same instance for every cell of the column.
 */
package nortania;

import javax.swing.table.TableCellRenderer;

public abstract class NamedRenderer extends BaseCellRenderer implements ColumnDescriptor
{
    private final String title;
    
    public NamedRenderer(Alignment access, String title)
    {
        super(access);
        this.title = title;
    }
    
    public final String getTitle()
    {
        return title;
    }

    public final TableCellRenderer getRenderer()
    {
        return this;
    }
    
}
