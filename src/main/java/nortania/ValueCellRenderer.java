/*
 * Base table cell renderer that reuses this one component for every cell, filling the icon and
 * text from the value and the subclass's getText, then applying TableColorScheme colors.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public abstract class ValueCellRenderer extends NoRepaintComponent
	implements TableCellRenderer
{
	public abstract String getText(Object obj, int i);

	public ValueCellRenderer(Alignment alignment)
	{
		if (alignment != null)
		{
			alignment.alignLabel(this);
		}
		// 4 is SwingConstants.RIGHT, which places the text to the right of the icon.
		setHorizontalTextPosition(4);
	}

	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
		boolean hasFocus, int row, int column)
	{
		Object o1 = value;
		Icon icon = getIcon(o1);
		String s = getText(o1, row);
		setIcon(icon);
		setText(s);
		TableColorScheme.getInstance().configure(this, table.isEnabled(), isSelected, hasFocus, table.hasFocus());
		Color color;
		// getBackgroundColor is static and returns null, so the scheme's background stays.
		if ((color = getBackgroundColor()) != null)
		{
			setBackground(color);
		}
		return this;
	}

	public Icon getIcon(Object value)
	{
		return ComponentUtils.toIcon(value);
	}

	public static Color getBackgroundColor()
	{
		return null;
	}
}
