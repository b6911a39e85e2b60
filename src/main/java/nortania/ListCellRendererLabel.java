/*
 * JLabel used as the stamp for every cell of a JList. For each cell it copies the list's
 * orientation, selection-dependent colours, font and enabled state, takes its icon from a
 * SelectableEntry and its text from ComponentUtils, and uses the list's focus-cell border or a
 * one-pixel empty border. Because one label paints many cells, validate, revalidate, the repaint
 * overloads and the primitive firePropertyChange overloads do nothing. Only the Object overload
 * still fires, and only for "text".
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public final class ListCellRendererLabel
extends JLabel
implements ListCellRenderer
{

    public ListCellRendererLabel()
    {
        defaultBorder = new EmptyBorder(1, 1, 1, 1);
        // Opaque so that the background colour set per cell is actually painted.
        setOpaque(true);
        setBorder(defaultBorder);
    }

    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        setComponentOrientation(list.getComponentOrientation());
        if(isSelected)
        {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else
        {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }

        setIcon(getItemIcon(value));
        setText(getItemText(value));
        setEnabled(list.isEnabled());
        setFont(list.getFont());
        // The focus border comes from the look and feel under "List.focusCellHighlightBorder";
        // other cells get the one-pixel empty border.
        setBorder(cellHasFocus ? UIManager.getBorder("List.focusCellHighlightBorder") : defaultBorder);
        return this;
    }

    private static String getItemText(Object item)
    {
        return ComponentUtils.toText(item);
    }

    private static Icon getItemIcon(Object item)
    {
        // Only SelectableEntry values show an icon; any other value clears it.
        if(item instanceof SelectableEntry)
        {
            SelectableEntry e;
            e = (SelectableEntry)item;
            return e.getIcon();
        }
        else
        {
            return null;
        }
    }

    /**
     * Empty so that reusing the label for each cell triggers no layout.
     */
    public final void validate()
    {
    }

    public final void revalidate()
    {
    }

    public final void repaint(long tm, int x, int y, int width, int height)
    {
    }

    public final void repaint(Rectangle r)
    {
    }

    /**
     * Only "text" changes pass through to JLabel; every other property change is dropped.
     */
    public final void firePropertyChange(String propertyName, Object oldValue, Object newValue)
    {
        if(propertyName.equals("text"))
        {
            super.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    public final void firePropertyChange(String propertyName, byte oldValue, byte newValue)
    {
    }

    public final void firePropertyChange(String propertyName, char oldValue, char newValue)
    {
    }

    public final void firePropertyChange(String propertyName, short oldValue, short newValue)
    {
    }

    public final void firePropertyChange(String propertyName, int oldValue, int newValue)
    {
    }

    public final void firePropertyChange(String propertyName, long oldValue, long newValue)
    {
    }

    public final void firePropertyChange(String propertyName, float oldValue, float newValue)
    {
    }

    public final void firePropertyChange(String propertyName, double oldValue, double newValue)
    {
    }

    public final void firePropertyChange(String propertyName, boolean oldValue, boolean newValue)
    {
    }

    private static Border defaultBorder;
}
