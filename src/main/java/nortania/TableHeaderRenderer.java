/*
 * Renders table header cells with one reused component styled from the look-and-feel header
 * colours and border, read once into a shared scheme when the class loads. Each call restyles the
 * component for the table's enabled state, then sets its text and the icon from iconFor, which
 * subclasses can override to pick an icon from the current foreground.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class TableHeaderRenderer extends NoRepaintComponent implements TableCellRenderer
{
    private static final TableColorScheme headerStyle = new TableColorScheme();
    static
    {
        headerStyle.setForeground(UIManager.getColor("TableHeader.foreground"));
        headerStyle.setBackground(UIManager.getColor("TableHeader.background"));
        headerStyle.setUnfocusedBorder(UIManager.getBorder("TableHeader.cellBorder"));
    }
    
    public TableHeaderRenderer()
    {
        Alignment.DEFAULT.apply(this);
        // Text sits to the left of the icon.
        setHorizontalTextPosition(SwingConstants.LEFT);
        headerStyle.configure(this, true, false, false, true);
    }
    
    public final Component getTableCellRendererComponent(JTable component, Object object,
                                                  boolean selected, boolean active,
                                                  int row, int column)
    {
        headerStyle.configure(this, component.isEnabled(), false, false, true);
        
        // iconFor runs after restyling so it sees the foreground for this call; the base version
        // gives no icon.
        Icon icon = iconFor(getForeground());
        String text = ComponentUtils.toText(object);
        
        setIcon(icon);
        setText(text);
        return this;
    }
    
    public Icon iconFor(Color foreground)
    {
        return null;
    }
    
}
