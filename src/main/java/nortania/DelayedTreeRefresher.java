/*
 * Turns text changes into a delayed refresh of the comparison tree through a 300 ms DelayedAction.
 * When the action fires, it refreshes the tree on the Swing event thread and passes the current
 * selection.
 */
package nortania;

public final class DelayedTreeRefresher extends DelayedAction
    implements TextChangeListener
{
    private final DirectoryComparison model;

    public DelayedTreeRefresher(DirectoryComparison a)
    {
        super(300, false);
        Checks.checkNotNull(a);
        model = a;
    }

    public final void fire()
    {
        javax.swing.SwingUtilities.invokeLater(new Runnable() {

            public final void run()
            {
                model.tree.refresh(model.tree.getSelection());
            }

        });
    }

    public final void changed(FileCompareItem item, boolean flag, boolean flag1)
    {
        // Changes whose third argument is true are ignored.
        if(flag1)
            return;
        else
            trigger();
    }

    /**
     * When a batch ends, any pending refresh runs at once.
     */
    public final void batchEnded()
    {
        flush();
    }

}
