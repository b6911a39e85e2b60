/*
 * Copies a table to the system clipboard as tab-separated text with a newline after each row. The
 * exporter is told true when at least one row is selected.
 */
package nortania;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;
import java.io.StringWriter;

import javax.swing.Action;
import javax.swing.TransferHandler;

public final class TableCopyAction extends BaseAction {
    private RowTable table;

    public TableCopyAction(RowTable table) {
        this.table = table;
    }

    public static void copySelection(final RowTable table) {
        Checks.checkNotNull(table);

        final TableExporter exporter = new TableExporter(table, "\t", "\n");
        final StringWriter writer = new StringWriter();
        try { exporter.export(writer, table.getSelectedRowCount() > 0); }
        catch (final IOException e) { }
        final StringSelection data = new StringSelection(writer.toString());
        // The StringSelection serves as both the transferable and its clipboard owner.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(data, data);
    }

    public final void perform() {
        copySelection(table);
    }

    static {
        TransferHandler.getCopyAction().getValue(Action.NAME);
    }
}
