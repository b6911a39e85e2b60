/*
 * Stores both editors' view positions for the current report key, together with both documents'
 * versions. restore applies the positions only when both versions still match those saved. Both
 * methods synchronize on the class.
 */
package nortania;

import java.awt.Point;
import java.util.Map;

public final class ViewPositionSnapshot
{
	private final Point viewPosition;
	private final Point otherViewPosition;
	private final int level;
	private final int otherLevel;

	public static synchronized void save(CompareView view, Map cache)
	{
		Point viewPosition = view.leftEditor.getViewPosition();
		Point otherViewPosition = view.rightEditor.getViewPosition();
		int level = (int) view.leftEditor.textArea.getTextDocument().getVersion();
		int otherLevel = (int) view.rightEditor.textArea.getTextDocument().getVersion();
		// A later save for the same key replaces the earlier snapshot.
		cache.put(
			view.currentInfo,
			new ViewPositionSnapshot(viewPosition, otherViewPosition, level, otherLevel)
		);
	}

	/**
	 * Return <code>true</code> when view position is restored successfully.
	 */
	public static synchronized boolean restore(CompareView view, Map cache)
	{
		ReportKey node = view.currentInfo;
		if (node == null)
		{
			return false;
		}
		ViewPositionSnapshot state = (ViewPositionSnapshot)cache.get(node);
		if (state == null)
		{
			return false;
		}

		// If either version differs the snapshot is not applied, but it stays in the cache.
		if (((int) view.leftEditor.textArea.getTextDocument().getVersion() != state.level)
		 || ((int) view.rightEditor.textArea.getTextDocument().getVersion() != state.otherLevel))
		{
			return false;
		}

		// The controller is suspended while both positions are set and resumed in finally, even if
		// a setter throws.
		view.controller.suspend();
		try
		{
			view.leftEditor.setViewPosition(state.viewPosition);
			view.rightEditor.setViewPosition(state.otherViewPosition);
		}
		finally
		{
			view.controller.resume();
		}
		return true;
	}

	private ViewPositionSnapshot(
        Point viewPosition,
        Point otherViewPosition,
        int level,
        int otherLevel
    ) {
		this.viewPosition = viewPosition;
		this.otherViewPosition = otherViewPosition;
		this.level = level;
		this.otherLevel = otherLevel;
	}
}
