/*
 * Binds a filter text field to a table: each change to the field asks the ItemLister for matching
 * items, replaces the table rows and restores the previous selection where it is still listed. The
 * table selection is mirrored into an ObservableSelection, which ClearFilterAction handlers
 * subscribe to through addHandler. Both user selection events and row replacement go through
 * updateSelectionState, and the updating flag keeps the transient selections produced while rows
 * are swapped from being published. Navigation keys typed in the field are passed on to the table.
 */
package nortania;

import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Shows a table of items filtered by the text of a filter field and tracks
 * the table selection.
 * <br>UP, DOWN, PAGEUP, PAGEDOWN and modifier+HOME/END pressed in the filter
 * field are forwarded to the table, so the list can be navigated while the
 * field has focus.
 */
final public class ListEditor implements EditorHandler {

    /**
     * Published copy of the table selection; only updateSelectionState replaces its items.
     */
    final private ObservableSelection selection = new ObservableSelection();

    final private ItemLister lister;        // items to display, given filter
    final public EditableTextField filterField;// field containing filter string
    final private ColumnTableModel tableModel;
    /**
     * Toolbar action built on this editor; its active state follows the enabled flag in
     * updateEnabled.
     */
    final private ClearFilterAction enabledAction;

    private boolean enabled = true;
    private boolean updating;    // true while the table rows are being replaced

    public ListEditor(ItemLister lister, ColumnTableModel tableModel, String prompt) {
        Checks.checkNotNull(lister);
        Checks.checkNotNull(tableModel);
        Checks.checkNotNull(tableModel.table);
        Checks.checkNotNull(prompt);

        this.lister = lister;
        this.tableModel = tableModel;

        this.filterField = new EditableTextField(prompt);
        filterField.addDocumentChangeListener();
        filterField.addListener(this);
        filterField.getTextComponent().addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                int mods = e.getModifiers();
                int key = e.getKeyCode();
                if (key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN ||
                    key == KeyEvent.VK_PAGE_UP || key == KeyEvent.VK_PAGE_DOWN ||
                    (key == KeyEvent.VK_HOME && mods == Accelerators.modifierMask) ||
                    (key == KeyEvent.VK_END && mods == Accelerators.modifierMask)) {
                    // Handing the same event to the table moves its selection while the filter
                    // field keeps focus.
                    tableOf(ListEditor.this).processKeyEvent(e);
                }
            }
        });
        filterField.setColumnCount(10);

        ListSelectionModel selectionModel = getTable().getSelectionModel();
        // Every table selection change, including user clicks, republishes the selection unless a
        // refresh is in progress.
        selectionModel.addListSelectionListener(new ListSelectionListener() {
            @Override
            public final void valueChanged(ListSelectionEvent e) {
                onSelectionChanged(ListEditor.this);
            }
        });

        this.enabledAction = new ClearFilterAction(this);
    }

    @Override
    public final void handleEditor(EditorComponent src) {

        // Only changes from the filter field rebuild the list; the selection is marked active
        // while the field holds a non-null value.
        if (src == filterField) {
            Object value = filterField.getValue();
            selection.setActive(value != null);
            refresh();
        }
    }

    private Object getSelection() {
        return selection.getSingle();
    }

    private List getValues() {
        return selection.getItems();
    }

    public final void setEnabled(boolean enabled) {

        // Setting the current state again does nothing.
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        updateEnabled();
    }

    public final void addHandler(ClearFilterAction handler) {
        selection.addListener(handler);
    }

    /**
     * When the field already holds no value, refresh is called directly so the list is still
     * rebuilt.
     */
    public final void clearFilter() {
        if (filterField.getValue() != null) {
            filterField.setValue((String) null);
        } else {
            refresh();
        }
    }

    public final void refresh() {
        RowTable table = getTable();

        // Single-selection tables restore one object; other modes restore every previously
        // selected value that is still listed.
        if (table.getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {
            refreshSingleSelection(table);
        } else {
            refreshMultiSelection(table);
        }
    }

    private void refreshSingleSelection(RowTable table) {
        // Read before the rows change; while updating is set the published selection is not
        // overwritten, so it still holds the old choice.
        Object selection = getSelection();

        // Selection changes are not published while the rows are replaced.
        this.updating = true;
        try {
            List items = lister.listFor(filterField.getText());
            tableModel.setRows(items);
            // Cleared so no stale row stays selected; the selection is rebuilt below from the
            // saved value.
            table.getSelectionModel().clearSelection();

            // Runs after setRows because the table is enabled only when it has rows.
            updateEnabled();

            // With no rows the finally block still publishes the now empty selection.
            if (items.isEmpty()) {
                return;
            }

            // If nothing was selected, or the selected object is no longer listed, the first row
            // is selected instead.
            if (selection == null || !items.contains(selection)) {
                table.getSelectionModel().setSelectionInterval(0, 0);

                // Scroll to make the first row visible, with some margin.
                Rectangle rectangle = table.getCellRect(0, 0, true);
                // Grows the cell rectangle by 30 pixels above and below before scrolling.
                rectangle.grow(0, 30);
                table.scrollRectToVisible(rectangle);
            } else {
                TableSelections.selectAndReveal(table, selection);
            }
        }
        finally {
            // Reset before publishing, otherwise updateSelectionState would return early.
            this.updating = false;
            updateSelectionState();
        }
    }

    private void refreshMultiSelection(RowTable table) {
        // Copied because retainAll below modifies the list it is called on.
        List selection = new ArrayList(getValues());

        // Selection changes are not published while the rows are replaced.
        this.updating = true;
        try {
            List items = lister.listFor(filterField.getText());
            tableModel.setRows(items);

            table.getSelectionModel().clearSelection();

            updateEnabled();

            if (items.isEmpty()) {
                return;
            }

            // Keep only the previously selected values that are still listed.
            selection.retainAll(items);
            TableSelections.selectValues(table, selection);
        }
        finally {
            this.updating = false;
            updateSelectionState();
        }
    }

    public final JComponent createPanel() {
        FormBuilder layout = new FormBuilder();
        layout.addFieldAt();
        layout.addFieldSpaced();
        layout.addInput();
        layout.addFieldSpaced();
        layout.addInput();
        layout.addSpacer();

        // The filter field and the clear-filter button are the only components placed in the
        // layout.
        layout.add(filterField, 0, 0);
        layout.add(ActionComponentFactory.createToolbarButton(enabledAction), 0, 4);
        return layout.container;
    }

    private void updateEnabled() {
        filterField.setEnabled(enabled);
        // An enabled editor with an empty list still disables the table.
        getTable().setEnabled(enabled && tableModel.getRowCount() > 0);
        enabledAction.setActive(enabled);
    }

    private RowTable getTable() {
        return tableModel.table;
    }

    private void updateSelectionState() {

        // Skipped during row replacement; the refresh methods call this again once updating is
        // cleared.
        if (updating) {
            return;
        }
        selection.setItems(TableSelections.selectedRows(getTable()));
    }

    /**
     * Static bridge that lets the anonymous key listener reach the private table accessor.
     */
    public static RowTable tableOf(ListEditor q) {
        return q.getTable();
    }

    /**
     * Static bridge that lets the anonymous selection listener publish the selection.
     */
    public static void onSelectionChanged(ListEditor q) {
        q.updateSelectionState();
    }
}
