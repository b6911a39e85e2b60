/*
 * Turns a text field into a drop target for a single file or directory. The two static methods
 * differ only in which kind the listener accepts. dragEnter refuses drags that carry no file list.
 * drop accepts the copy, reads the list, and fills and focuses the field only when exactly one
 * item of the expected kind arrives.
 */
package nortania;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

import javax.swing.JTextField;

/**
 * Lets a file or directory be dropped onto a path text field: the field then holds its absolute
 * path. Drops of anything else, or of several items, are rejected.
 */
public final class FileDropListener extends DropTargetAdapter {
    private final JTextField field;
    private final boolean directories;

    public static void attachToFiles(JTextField field) {
        // The DropTarget registers itself on the field; the last argument makes it active at once.
        new DropTarget(field, DnDConstants.ACTION_COPY, new FileDropListener(field, false), true);
    }

    public static void attachToDirectories(JTextField field) {
        new DropTarget(field, DnDConstants.ACTION_COPY, new FileDropListener(field, true), true);
    }

    private FileDropListener(JTextField field, boolean directories) {
        this.field = field;
        this.directories = directories;
    }

    public final void dragEnter(DropTargetDragEvent e) {
        if (!e.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            e.rejectDrag();
        }
    }

    public final void drop(DropTargetDropEvent e) {
        if (!e.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            e.rejectDrop();
            return;
        }
        e.acceptDrop(DnDConstants.ACTION_COPY);
        try {
            List files = (List) e.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
            // Zero or several dropped items give null, so the drop fails.
            File file = files.size() == 1 ? (File) files.get(0) : null;
            // Example: a directory dropped on a field made by attachToFiles fails isFile and is
            // refused.
            boolean ok = file != null && (directories ? file.isDirectory() : file.isFile());
            if (ok) {
                field.setText(file.getAbsolutePath());
                field.requestFocusInWindow();
            }
            // On failure the field keeps its previous text, and the source is told nothing was
            // transferred.
            e.dropComplete(ok);
        } catch (Exception ex) {
            Checks.logException(ex);
            e.dropComplete(false);
        }
    }
}
