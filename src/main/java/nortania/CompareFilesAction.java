/*
 * Enables itself when the selection holds at least one non-binary FileCompareItem, and on perform
 * opens one comparison window for each such item. Each window gets file locations built from the
 * item's left and right files and the models of the two sources. It also gets a FileRecompareTask
 * built from the item's root node and the selection handler's context. The window is then
 * registered with the window manager.
 */
package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Action which compares the selected file pairs and opens up a new file
 * comparison window for each of them.
 */
public final class CompareFilesAction extends SelectionAction {
    private final WindowManager controller;
    private final NotificationBatch options;
    private final ModelSource leftSource;
    private final ModelSource rightSource;
    
    public CompareFilesAction(final NotificationBatch options, 
            final ModelSource leftSource, final ModelSource rightSource,
            final WindowManager controller) {
        // All four collaborators are checked for null before any is stored, so a bad argument
        // fails at construction rather than at perform time.
        Checks.checkNotNull(options);
        Checks.checkNotNull(controller);
        Checks.checkNotNull(leftSource);
        Checks.checkNotNull(rightSource);
        this.options = options;
        this.controller = controller;
        this.leftSource = leftSource;
        this.rightSource = rightSource;
        setName("Compare File Pair");
        setIcon(FileCompareIcons.getCompareIcon());
        setDescription("Compare selected file pair.");
    }
    
    /**
     * An empty selection returns false before filterFiles is called.
     */
    private static boolean hasComparableFiles(final SelectionHandler target) {
        if (!target.hasSelection()) {
            return false;
        }
        return !filterFiles(target.getSelection()).isEmpty(); 
    }
    
    private void comparePairs(final SelectionHandler target) {
        // The selection is filtered again here instead of reusing the enablement check, so binary
        // items never get a window.
        final List fileList =
                filterFiles(target.getSelection());
        for (final Iterator i = fileList.iterator(); i.hasNext(); ) {
            final FileCompareItem fileCompareItem = (FileCompareItem)i.next();
            final File leftFile = fileCompareItem.getLeftFile();
            final File rightFile = fileCompareItem.getRightFile();
            final FileRecompareTask request = new FileRecompareTask(
                    fileCompareItem.getRootNode(),
                    target.context, target.context.context, options,
                    target.context.errorHandler);
            final MainFrame newWindow = MainFrame.openComparison(
                    new FileLocation(leftFile, leftSource.getModel(), true),
                    new FileLocation(rightFile, rightSource.getModel(), true),
                    request, controller);
            // One window is opened and registered per non-binary item, in selection order.
            controller.addWindow(newWindow);
        }
    }
    
    /**
     * Works on a copy, so removing binary items through the iterator leaves the caller's selection
     * list untouched. Every element is cast to FileCompareItem, so a selection holding any other
     * type throws ClassCastException.
     */
    private static List filterFiles(final List selection) {
        final List fileCompareList = new ArrayList(selection);
        for (final Iterator i = fileCompareList.iterator(); i.hasNext(); ) {
            final FileCompareItem fileCompareItem = (FileCompareItem)i.next();
            // Binary items are dropped from the comparison.
            if (fileCompareItem.getCombinedDigest() == ContentType.BINARY) {
                i.remove();
            }
        }
        return fileCompareList;
    }
    
    /**
     * The cast assumes the action target is always a SelectionHandler; isEnabledFor makes the same
     * assumption.
     */
    public final void perform(final Item actionTarget) {
        comparePairs((SelectionHandler)actionTarget);
    }

    public final boolean isEnabledFor(final Item actionTarget) {
        return hasComparableFiles((SelectionHandler)actionTarget);
    }
}
