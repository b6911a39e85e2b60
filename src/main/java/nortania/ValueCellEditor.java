/*
 * Serves as both renderer and editor for table cells holding SelectableEntry values, showing a
 * check-box icon, combined with the entry's own icon when it has one, beside the entry's value
 * text. Editing starts only from mouse clicks on leaf entries; getTableCellEditorComponent records
 * the entry being edited, and the checked and toggle methods read and change that recorded entry.
 * The ToggleIconMouseListener attached in the constructor is given this instance, and stop or
 * cancel notify every registered CellEditorListener.
 */
package nortania;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

/** Renders and edits selectable entries shown with a check icon. */
final public class ValueCellEditor
    extends    ValueCellRenderer
    implements TableCellEditor, CheckboxCellEditor {

    static public Icon iconFor(SelectableEntry node) {
        // The check icon depends on whether the entry is a leaf and whether it is selected.
        CheckBoxIcon checkIcon = CheckBoxIcon.of(node.isLeaf(), node.isSelected());

        // Combine check and optional node icon into 1 icon.
        Icon nodeIcon = node instanceof SelectableEntry ? node.getIcon() : null;
        // With a node icon both are merged into one CompositeIcon, otherwise the check icon is
        // used alone.
        return nodeIcon != null
                ? new CompositeIcon(checkIcon, nodeIcon, SwingConstants.LEFT)
                : checkIcon;
    }

    /**
     * Listeners added by the table; notified when editing stops or is cancelled.
     */
    private final List listeners = new ArrayList();
    /**
     * Entry of the cell being edited; null until editing first starts.
     */
    private SelectableEntry currentValue;

    /** A table takes one instance as the column's renderer and the other as its editor. */
    static public final ValueCellEditor RENDERER;
    static public final ValueCellEditor EDITOR;

    static {
        RENDERER = new ValueCellEditor();
        EDITOR = new ValueCellEditor();
    }

    /**
     * Private, so only the two shared instances exist.
     */
    private ValueCellEditor() {
        super(Alignment.LEFT);
        addMouseListener(new ToggleIconMouseListener(this));
    }

    @Override
    public final Component getTableCellEditorComponent(
        JTable table, Object value, boolean isSelected,
        int row, int column) {
        // The column must hold SelectableEntry values for this cast to succeed.
        this.currentValue = (SelectableEntry) value;

        // The editor component is this renderer itself, drawn as having focus.
        return getTableCellRendererComponent(table, value, isSelected, true, row, column);
    }

    @Override
    public final Object getCellEditorValue() {
        // Returns the same entry object; its selected flag is changed in place through setChecked.
        return this.currentValue;
    }

    @Override
    public final boolean isCellEditable(EventObject e) {
        // Only mouse events can start editing.
        if (!(e instanceof MouseEvent)) {
            return false;
        }
        MouseEvent me = (MouseEvent) e;

        // Resolve the entry under the mouse
        RowTable table = (RowTable) e.getSource();

        // Row and column come from the click point, not from the table's current editing cell.
        int col = table.columnAtPoint(me.getPoint());
        int row = table.rowAtPoint(me.getPoint());

        SelectableEntry object = (SelectableEntry) table.getValueAt(row, col);          // May be a leaf or not
        // Only leaf entries can be toggled
        if (object != null && object.isLeaf()) {
            return true;
        }

        return false;
    }

    @Override
    public final boolean shouldSelectCell(EventObject e) {
        return true;
    }

    @Override
    public final boolean stopCellEditing() {

        // Iterate over a copy so listeners may register or unregister while being notified.
        Object[] copy = new ArrayList(this.listeners).toArray();
        for (int c = 0; c < copy.length; ++c) {
            Object element = copy[c];
            if (element instanceof CellEditorListener) {
                ((CellEditorListener) element).editingStopped(new ChangeEvent(this));
            }
        }

        // Reports success in every case; no value is validated.
        return true;
    }

    @Override
    public final void cancelCellEditing() {

        // Iterate over a copy so listeners may register or unregister while being notified.
        Object[] copy = new ArrayList(this.listeners).toArray();
        for (int c = 0; c < copy.length; ++c) {
            Object element = copy[c];
            if (element instanceof CellEditorListener) {
                ((CellEditorListener) element).editingCanceled(new ChangeEvent(this));
            }
        }
    }

    @Override
    public final void addCellEditorListener(CellEditorListener cel) {
        this.listeners.add(cel);
    }

    @Override
    public final void removeCellEditorListener(CellEditorListener cel) {
        this.listeners.remove(cel);
    }

    @Override
    public final boolean isChecked() {
        // No current entry counts as unchecked.
        if (this.currentValue == null || !this.currentValue.isSelected()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void setChecked(boolean checked) {
        // Ignored when no entry is being edited.
        if (this.currentValue != null) {
            this.currentValue.setSelected(checked);
        }
    }

    @Override
    public final boolean isToggleable() {
        // Only leaf entries toggle, matching the rule in isCellEditable.
        if (this.currentValue == null || !this.currentValue.isLeaf()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final String getText(Object value, int column) {
        if (value == null) {
            return null;
        }
        SelectableEntry item = (SelectableEntry) value;
        Object itemValue = item.getValue();
        // The text comes from the entry's wrapped value, not from the entry itself.
        String itemText = ComponentUtils.toText(itemValue);
        return itemText;
    }

    @Override
    public final Icon getIcon(Object value) {
        if (value == null) {
            return null;
        }
        return iconFor((SelectableEntry) value);
    }
}
