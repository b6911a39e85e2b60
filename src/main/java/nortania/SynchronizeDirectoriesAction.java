/*
 * Selection action, bound to modifier+S, that opens a synchronize dialog for the current directory
 * comparison and hands the selected file items to DirectorySynchronizer. It is enabled only when
 * the handler has a model. The dialog panel is created once and reused. Its first option is stored
 * as the pruneEmptyDirs setting, and its second decides whether the checkpoint is passed on.
 */
package nortania;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SynchronizeDirectoriesAction extends SelectionAction
{
    private SynchronizeDialogPanel syncPanel;

    public SynchronizeDirectoriesAction()
    {
        setName(SyncStrings.getTitle());
        setDescription(SyncStrings.getDescription());
        setIcon(FileCompareIcons.getSynchronizeIcon());
        setKeyBinding(KeyEvent.VK_S, Accelerators.modifierMask);
    }

    private static boolean isApplicable(SelectionHandler handler)
    {
        return handler.getModel() != null;
    }

    private void performCompare(SelectionHandler handler)
    {
        DirectoryComparison comparison;
        Dialogs dialogs = (comparison = handler.context).errorHandler;
        CompareWindow nodeFactory = comparison.nodeFactory;
        FolderPairSettings current = nodeFactory.getCurrent();
        if(syncPanel == null)
            syncPanel = new SynchronizeDialogPanel();
        // The checkpoint is used only when the current folder pair is among the node factory's
        // nodes; otherwise it is null.
        CheckPointRecord checkPoint = nodeFactory.getNodes().contains(current) ? current.getSyncConfiguration() : null;
        DirectoryNode root = comparison.getRoot();
        syncPanel.setItems(collectItems(root), checkPoint, AppSettings.getInstance().getDirectoryCompare());
        // Cancelling, or confirming with nothing selected, schedules nothing and leaves the
        // settings unchanged.
        if(!dialogs.showResult(syncPanel))
            return;
        List list;
        if((list = syncPanel.getSelectedItems()).isEmpty())
            return;
        boolean flag = syncPanel.isFirstOptionSet();
        AppSettings.getInstance().getDirectoryCompare().pruneEmptyDirs = flag;
        DirectorySynchronizer.schedule(list, comparison.context, comparison.progressMonitor, comparison.executor, flag, syncPanel.isSecondOptionSet() ? checkPoint : null, dialogs);
    }

    /**
     * Keeps only the FileCompareItem nodes returned by SyncSelection.collectNodes, in the same
     * order.
     */
    private static List collectItems(DirectoryNode root)
    {
        List list = new ArrayList();
        Iterator iterator = SyncSelection.collectNodes(root, new ArrayList()).iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            FilePair pair;
            if((pair = (FilePair)iterator.next()) instanceof FileCompareItem)
                list.add((FileCompareItem)pair);
        } while(true);
        return list;
    }

    /**
     * Casts the target, so any Item that is not a SelectionHandler throws ClassCastException.
     */
    public final void perform(Item target)
    {
        performCompare((SelectionHandler)target);
    }

    public final boolean isEnabledFor(Item target)
    {
        return isApplicable((SelectionHandler)target);
    }
}
