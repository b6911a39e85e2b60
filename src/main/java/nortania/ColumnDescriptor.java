package nortania;

import javax.swing.table.TableCellRenderer;

/**
 * Describes one table column: its title, its cell renderer, and a three-way comparison that takes
 * the sort direction.
 */
public interface ColumnDescriptor {
   String getTitle();

   TableCellRenderer getRenderer();

   int compare(Object first, Object second, boolean ascending);
}
