/*
 * Runs text comparisons in the background and passes their results to a ComparePresenter on the
 * Swing event thread. notifyChange cancels any running task, then either shows empty results at
 * once or queues a new DiffComparisonTask with CompareThread and records the three documents'
 * versions. The task reports back through reportResults or reportResultsWithMaps. Only results
 * from the task still held in currentTask reach the presenter, and that field is guarded by the
 * controller's own lock.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

public final class CompareController implements ChangeTarget {
	private final ViewState window;
	private final EditorSettings profile;
	private final ComparePresenter presenter;
	private final ThreeWayLoadOptions callback;
	private DiffComparisonTask currentTask;
	private long leftTimestamp;
	private long rightTimestamp;
	private long thirdTimestamp;
	
	public CompareController(ViewState window, ThreeWayLoadOptions callback,
	                         MergeWindowSettings settings,
	                         Runnable revealSelectionTask) {
		this.window = window;
		this.profile = settings.getOrCreateCompareSettings();
		this.presenter =
				new ComparePresenter(window, settings,
				revealSelectionTask);
		this.callback = callback; 
	}
	
	public synchronized void notifyChange() {
		cancelCurrentTask();
		// If any of the three sides is not editable, no comparison runs, and the presenter gets
		// four empty lists and no maps.
		if (window.leftEditable == false
		        || window.rightEditable == false
		        || window.baseEditable == false) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					presenter.showResults(new ArrayList(),
					        new ArrayList(),
					        new ArrayList(),
					        new ArrayList(),
					        null, null, leftTimestamp, rightTimestamp,
					        thirdTimestamp);
				}
			});
			return;
		}
		ResultSource source = profile.getInnerLineComparisonType()
				.segmenter;
		currentTask = new DiffComparisonTask(window, callback,
		        this, source, profile.isIgnoringWhiteSpaces());
		// The versions are read when the task is queued and handed over with its results, so each
		// result carries the document versions that were current when it was requested.
		leftTimestamp = window.leftDocument.getVersion();
		rightTimestamp = window.rightDocument.getVersion();
		thirdTimestamp = window.baseDocument.getVersion();
		CompareThread.getInstance().enqueue(currentTask);
	}
	
	public synchronized void reportResults(final List leftItems, final List rightItems,
	                                       final List changedItems,
	                                       final List unchangedItems,
	                                       DiffComparisonTask task) {
		// Results from a cancelled or replaced task are dropped here. They are checked again on
		// the event thread because notifyChange may replace the task between these two points.
		if (currentTask != task) {
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				synchronized (CompareController.this) {
					if (currentTask != task) {
						return;
					}
				}
				presenter.showResults(leftItems, rightItems,
				        changedItems, unchangedItems,
				        null, null, leftTimestamp, rightTimestamp,
				        thirdTimestamp);
			}
		});
	}
	
	public synchronized void reportResultsWithMaps(
	    final List leftItems,
	    final List rightItems,
	    final List changedItems,
	    final List unchangedItems,
	    final Map leftMap, final Map rightMap, DiffComparisonTask task) {
		if (currentTask != task) {
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				synchronized (CompareController.this) {
					if (currentTask != task) {
						return;
					}
				}
				presenter.showResults(leftItems, rightItems,
				        changedItems, unchangedItems, leftMap, rightMap,
				        leftTimestamp, rightTimestamp, thirdTimestamp);
			}
		});
	}
	
	private synchronized void cancelCurrentTask() {
		if (currentTask != null) {
			currentTask.cancel();
			currentTask = null;
		}
	}
}
