/*
 * Table action that selects every file whose comparison result is not UNCHANGED and then focuses
 * the table. It is bound to Shift+A plus the platform modifier.
 */
package nortania;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

public final class SelectModifiedAction extends SelectionAction {
    
    private static boolean hasSelection(final SelectionHandler handler) {
        // The action is enabled whenever the handler has a model, whatever is currently selected.
        return handler.getModel() != null;
    }
    
    private static void selectUnignored(final SelectionHandler selectionHandler) {
        final TreeTablePanel table = selectionHandler.context.tree;
        final List list = new ArrayList();
        // The collected items keep the order of getFileItems; an empty list is still passed to
        // selectValues.
        for (final FileCompareItem last : (List<FileCompareItem>)table.getFileItems()) {
            if (last.result != FileComparison.UNCHANGED) {
                list.add(last);
            }
        }
        TableSelections.selectValues(table.getTable(), list);
        table.getTable().requestFocusInWindow();
    }
    
    public final void perform(final Item actionTarget) {
        selectUnignored((SelectionHandler)actionTarget);
    }
    
    public final boolean isEnabledFor(final Item actionTarget) {
        return hasSelection((SelectionHandler)actionTarget);
    }
    
    public SelectModifiedAction() {
        super();
        this.setName("Select Modified Files");
        this.setDescription("Select all modified files and all files which are only present on one side.");
        this.setKeyBinding(KeyEvent.VK_A, InputEvent.SHIFT_MASK | Accelerators.modifierMask);
    }
}
