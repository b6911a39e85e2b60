/*
 * Gives each header column its own tooltip by asking that column's header renderer, or the default
 * one, for the tooltip at the mouse point. It falls back to the header's own tooltip when the
 * point is outside every column, the component is not a JComponent, or no tip is returned.
 */
package nortania;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class ToolTipTableHeader extends JTableHeader {
	public ToolTipTableHeader(TableColumnModel model) {
		super(model);
	}

	public final String getToolTipText(MouseEvent event) {
		String tip = null;
		Point p = event.getPoint();
		int column = columnModel.getColumnIndexAtX(p.x);
		if (column != -1) {
			TableColumn columnObject = columnModel.getColumn(column);
			TableCellRenderer renderer = columnObject.getHeaderRenderer();
			if (renderer == null) {
				renderer = getDefaultRenderer();
			}
			Component component = renderer.getTableCellRendererComponent(getTable(),
					columnObject.getHeaderValue(), false, false, -1, column);
			if (component instanceof JComponent) {
				JComponent jComponent = (JComponent)component;
				Rectangle cellRect = getHeaderRect(column);
				// The renderer is sized to the cell and the point moved into cell coordinates,
				// e.g. (130, 8) over a cell at x = 100 becomes (30, 8).
				jComponent.setBounds(cellRect);
				p.translate(-cellRect.x, -cellRect.y);
				MouseEvent newEvent = new MouseEvent(jComponent, event.getID(), event.
						getWhen(), event.getModifiers(), p.x, p.y, event.getClickCount(),
						event.isPopupTrigger());
				tip = jComponent.getToolTipText(newEvent);
			}
		}
		if (tip == null) {
			tip = getToolTipText();
		}
		return tip;
	}
}
