/*
 * Each accept call ignores the visited item and queues a task on the Swing event thread; when it
 * runs, the task refreshes the manager that SyncView.getManager returns for the owner.
 */
package nortania;

import javax.swing.SwingUtilities;

/**
 * Refreshes the owner's manager later on the event dispatch thread.
 *
 */


public final class ItemRefreshVisitor implements ItemVisitor {


	public final SyncView owner;


	public ItemRefreshVisitor(SyncView owner) {
		this.owner = owner;
	}


	public final void accept(Item source) {
		SwingUtilities.invokeLater(new Runnable() {
			public final ItemRefreshVisitor visitor;


			{
				visitor = ItemRefreshVisitor.this;
			}


			public final void run() {
                SyncView.getManager(visitor.owner).refresh();
			}
		});
	}


}
