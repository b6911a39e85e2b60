/*
 * Runs line diffs between the two panes of a SyncSession and hands the results to a
 * SequenceDiffer. runUpdate computes synchronously and applies the blocks directly. notifyChange
 * instead cancels any queued task, records both pane versions and enqueues a new DiffTask on
 * CompareThread. A callback is shown on the Swing event thread only if its task is still the
 * pending one and neither pane's version has moved since queueing. When either side option is off,
 * results are cleared.
 */
package nortania;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

public final class DiffUpdater implements ChangeTarget, ListCallback
{
	private final SyncSession syncSession;
	private final SettingsBean options;
	private final SequenceDiffer presenter;

	/**
	 * Only this task's results may be shown; it is replaced or nulled on each change, always under
	 * this object's lock.
	 */
	private DiffTask pendingTask;
	private long sourceStamp, otherStamp;

	public static void runUpdate( SyncSession session, EditorSettings settings ) throws SyncException {
		if( session.leftOption && session.rightOption ) {
			final ResultCollector results = new ResultCollector();
			final DiffTask task = createTask(session, settings, results);
			task.run();
			SequenceDiffer.applyDiffBlocks(session, results.lines, results.lineMap );
		}
		else {
			SequenceDiffer.applyDiffBlocks(
				session, new ArrayList(), new HashMap() );
		}
	}

	public DiffUpdater( ActionContext window, SyncSession session,
		SettingsBean settings )
	{
		syncSession = session;
		options = settings;
		presenter = new SequenceDiffer( session, window );
	}

	private synchronized void cancelPending() {
		if( pendingTask != null ) {
			pendingTask.cancel();
			pendingTask = null;
		}
	}

	public synchronized final void notifyChange() {
		cancelPending();
		if( syncSession.leftOption && syncSession.rightOption ) {
			pendingTask = createTask( syncSession, options, this );
			// The stamps are set inside the same synchronized method as the task, so a callback
			// can never pair a new task with old stamps.
			sourceStamp = syncSession.leftPane.getVersion();
			otherStamp = syncSession.rightPane.getVersion();
			CompareThread.getInstance().enqueue( pendingTask );
		}
		else {
			SwingUtilities.invokeLater(
				new Runnable() {
					public void run() {
						presenter.setResults( new ArrayList(), null );
					}
				}
			);
		}
	}

	public synchronized final void onList( final List results,
		final DiffTask task )
	{
		if( pendingTask != task ) {
			return; // Out of date!
		}
		SwingUtilities.invokeLater( new Runnable() {
			public void run() {
				// Rechecked on the event thread because notifyChange may have replaced the task
				// between the callback and this run; the presenter call itself runs outside the
				// lock.
				synchronized( DiffUpdater.this ) {
					if( pendingTask != task || !isStillValid() ) {
						return;
					}
				}
				presenter.setResults( results, null );
			}
		} );
	}

	public synchronized final void onListWithMap( final List results,
		final Map resultMap, final DiffTask task )
	{
		if( pendingTask != task ) {
			return; // Out of date!
		}
		SwingUtilities.invokeLater( new Runnable() {
			public void run() {
				synchronized( DiffUpdater.this ) {
					if( pendingTask != task || !isStillValid() ) {
						return;
					}
				}
				presenter.setResults( results, resultMap );
			}
		} );
	}

	// Results only apply if neither side changed since the task was queued.
	private boolean isStillValid() {
		return syncSession.leftPane.getVersion() == sourceStamp &&
			syncSession.rightPane.getVersion() == otherStamp;
	}

	private static DiffTask createTask( SyncSession session,
		EditorSettings settings, ListCallback listener )
	{
		boolean recursive = settings.isIgnoringWhiteSpaces();
 		ResultSource matcher =
			settings.getInnerLineComparisonType().segmenter;

		return new DiffTask( listener, session, recursive,
		   matcher );
	}
}
