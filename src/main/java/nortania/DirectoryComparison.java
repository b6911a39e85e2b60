/*
 * Runs a left/right directory comparison and shows the result in a tree table. setDirectories
 * stores the pair and calls refresh, which queues a Processor on the executor; the comparison runs
 * there and the resulting root is handed to the Swing event thread, which installs it in the tree,
 * notifies every registered Updatable and starts the change overview loader. Progress from that
 * loader goes through progressMonitor to a DelayedTreeRefresher that listens on it.
 */
package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public final class DirectoryComparison implements Refreshable
{
    /**
     * Updatable objects, notified in registration order by updateAll.
     */
    private final List listeners;
    public final NotificationBatch progressMonitor;
    
    private final TreeColumnSettings settings;
    public final FileLockRegistry context;
    private final SettingsHolder settingsHolder;
    public final CompareWindow nodeFactory;
    private final ChangeOverviewLoader loader;
    public final TreeTablePanel tree;
    public final SelectionHandler presenter;
    public final ProcessorRunner executor;
    public final Dialogs errorHandler;
    
    private final LeftFileColumn leftFileColumn;
    private final RightFileColumn rightFileColumn;
    
    public File leftDir;
    public File rightDir;
    
    public DirectoryComparison(
            SettingsHolder settingsHolder,
            CompareWindow nodeFactory,
            FileLockRegistry context,
            ProcessorRunner executor,
            Dialogs errorHandler)
    {
        this.listeners = new ArrayList();
        this.progressMonitor = new NotificationBatch();
        
        this.settings = TreeColumnSettings.getInstance();
        
        Checks.checkNotNull(settingsHolder);
        Checks.checkNotNull(nodeFactory);
        Checks.checkNotNull(executor);
        Checks.checkNotNull(errorHandler);

        this.context = context;
        this.settingsHolder = settingsHolder;
        this.nodeFactory = nodeFactory;
        this.loader = new ChangeOverviewLoader(context, progressMonitor, settingsHolder);
        this.executor = executor;
        this.errorHandler = errorHandler;
        
        leftFileColumn = new LeftFileColumn();
        rightFileColumn = new RightFileColumn();
        tree = createTree(leftFileColumn, rightFileColumn, settings);
        presenter = new SelectionHandler(this);
        
        // Progress notifications reach the tree through this refresher.
        DelayedTreeRefresher summary = new DelayedTreeRefresher(this);
        progressMonitor.addListener(summary);
        
        // The tree starts with auto-expand off; setDirectories turns it on only for two existing
        // directories.
        setAutoExpand(false);
        presenter.setActive(true);
    }
    
    public final void setAutoExpand(boolean active)
    {
        tree.setActive(active);
    }
    
    public final DirectoryNode getRoot()
    {
        ListTreeNode root = tree.getRootNode();
        // Returns null when the tree has no root or its root is not a LinkNode.
        return root instanceof LinkNode ? ((LinkNode) root).node : null;
    }
    
    /**
     * Sets the directories to compare and starts a new comparison if they changed.
     */
    public final void setDirectories(File left, File right)
    {
        Checks.checkNotNull(left);
        Checks.checkNotNull(right);
        
        // An unchanged pair only notifies the updatables and does not rerun the comparison; a
        // different file in either slot starts a new run.
        if (CompareUtil.equalsNullSafe(leftDir, left) && CompareUtil.equalsNullSafe(rightDir, right))
        {
            updateAll();
            return;
        }
        
        leftDir = left;
        rightDir = right;
        
        // Auto-expand is on only when both paths exist as directories, so comparing two plain
        // files or a missing path turns it off.
        setAutoExpand(left != null && left.isDirectory() && right != null && right.isDirectory());
        
        // Updatables are notified before the comparison is queued, so they see the new leftDir and
        // rightDir straight away.
        updateAll();
        refresh();
    }
    
    public final void addUpdatable(Updatable updatable)
    {
        Checks.checkNotNull(updatable);
        listeners.add(updatable);
    }
    
    public final void refresh()
    {
        executor.accept(new Processor() {
            // The directory compare preferences are fetched when the Processor is created, on the
            // calling thread, not when it runs.
            private final DirectoryCompareModule preferences = AppSettings.getInstance().getDirectoryCompare();
            
            public final void process(ProgressSink context, Acceptor cancelFlag) throws TaskCancelledException
            {
                // Combines the executor's progress sink with its cancel flag for the comparison
                // below.
                CancellableProgressSink progress = CancellableProgressSink.create(context, cancelFlag);
                
                final ProfileSettings compareSettings = settingsHolder.getSettings();
                CompareSettings compare = compareSettings.getCompare();
                
                // Runs on the executor's thread; problems are reported through errorHandler, and
                // the returned root may be null.
                final DirectoryNode root = DirectoryComparator.compareDirectories(
                        leftDir, rightDir,
                        compare, progress,
                        errorHandler);

                // Tree, columns and preferences are Swing-side state, so the result is applied on
                // the event thread.
                SwingUtilities.invokeLater(new Runnable() {
                    public final void run()
                    {
                        // Stores the current pair in the directory compare preferences.
                        preferences.left = leftDir;
                        preferences.right = rightDir;
                        
                        // Both file columns follow the profile's file time setting.
                        boolean show = compareSettings.displayFileTimeState;
                        leftFileColumn.displayFileTime = show;
                        rightFileColumn.displayFileTime = show;
                        
                        // A null root clears the tree and skips notifying updatables, loading
                        // change overviews and the startup tip.
                        if (root == null)
                        {
                            tree.setRoot(null);
                            return;
                        }
                        
                        tree.setRoot(root);
                        updateAll();
                        
                        CompareSettings compare = compareSettings.getCompare();
                        // Change overviews are loaded only after the new root is installed;
                        // whether line endings are inspected comes from the compare settings.
                        loader.startComparison(root, compare.inspectEolForChangeOverview);
                        
                        StartupTip.maybeShow(1.0, errorHandler);
                    }
                });
            }
        });
    }
    
    /**
     * Calls update() on each registered Updatable in the order they were added; used by
     * setDirectories and by the refresh callback.
     */
    private void updateAll()
    {
        for (Updatable listener : (List<Updatable>) listeners)
        {
            listener.update();
        }
    }
    
    private static TreeTablePanel createTree(LeftFileColumn fileRenderer1, RightFileColumn fileRenderer2, TreeColumnSettings settings)
    {
        // The columns are passed in this order: both file columns, TypeComparator, ChangesColumn,
        // the two time columns, then the column from TreeColumnSettings; the table's column at
        // index 1 is then hidden.
        List lifters = new ArrayList();
        lifters.add(fileRenderer1);
        lifters.add(fileRenderer2);
        lifters.add(new TypeComparator());
        lifters.add(new ChangesColumn());
        lifters.add(new LeftTimeColumn());
        lifters.add(new RightTimeAttribute());
        lifters.add(settings.createColumn());
        
        TreeTablePanel comp = new TreeTablePanel(lifters, new FileNodeLabeler(), settings.getTableSettings());
        comp.getTable().setColumnVisible(1, false);
        return comp;
    }
    
}
