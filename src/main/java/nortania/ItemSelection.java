package nortania;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * Selection item of a directory compare: the directory selected in the tree and the files selected
 * in the table, and which of the two views was used last. Subclasses add it as listener to both
 * views; registered actions are re-evaluated on every change.
 */
public abstract class ItemSelection extends Item implements TreeSelectionListener, ListSelectionListener {
	public final TreeTablePanel view;
	/**
	 * The single entry the user works on: the selected directory when the tree was used last,
	 * else the one selected file (null with none or several).
	 */
	public FilePair selectionItem;
	private boolean active;
	private boolean directory = true;

	protected ItemSelection(TreeTablePanel view) {
		Checks.checkNotNull(view);
		this.view = view;
		// Focus on either view switches the mode even without a selection change, so actions
		// follow the view the user is in.
		view.getTree().addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				setDirectory(true);
			}
		});
		view.getTable().addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				setDirectory(false);
			}
		});
	}

	/**
	 * Changes are passed on only while active.
	 */
	public final void setActive(boolean active) {
		// The view flag is still tracked while inactive; activating recomputes the selection item
		// from it at once.
		this.active = active;
		if (active) {
			selectionChanged();
		}
	}

	/**
	 * True when the tree (the directories) was selected last, false for the file table.
	 */
	public final boolean isDirectory() {
		return directory;
	}

	/**
	 * The file table is the flat view, the tree the hierarchical one.
	 */
	public final boolean isFlatView() {
		return !directory;
	}

	/** The rows selected in the file table. */
	public final List getSelectedItems() {
		return TableSelections.selectedRows(view.getTable());
	}

	public final boolean hasSelection() {
		return !getSelectedItems().isEmpty();
	}

	/** The directory selected in the tree, or null. */
	public final DirectoryNode getSelectedNode() {
		TreePath path = view.getSelection();
		// Null for no selection and for tree entries that are not LinkNodes.
		if (path == null || !(path.getLastPathComponent() instanceof LinkNode)) {
			return null;
		}
		return ((LinkNode) path.getLastPathComponent()).node;
	}

	/**
	 * Re-evaluates the registered actions, e.g. when a state they depend on changed.
	 */
	public final void updateState() {
		fireChanged();
	}

	/**
	 * Same effect as updateState: re-evaluates the actions and notifies the visitors.
	 */
	public final void perform() {
		fireChanged();
	}

	public final void activate() {
		fireChanged();
	}

	/**
	 * Any tree selection event, including a cleared selection, makes the tree the active view.
	 */
	public final void valueChanged(TreeSelectionEvent e) {
		setDirectory(true);
	}

	public final void valueChanged(ListSelectionEvent e) {
		// Events sent while the user is still adjusting are skipped; only the final selection
		// switches to the table.
		if (!e.getValueIsAdjusting()) {
			setDirectory(false);
		}
	}

	private void setDirectory(boolean directory) {
		this.directory = directory;
		selectionChanged();
	}

	private void selectionChanged() {
		if (!active) {
			return;
		}
		List files = getSelectedItems();
		selectionItem = directory ? getSelectedNode()
				: files.size() == 1 ? (FilePair) files.get(0) : null;
		fireChanged();
	}
}
