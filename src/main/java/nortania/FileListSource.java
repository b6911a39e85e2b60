/*
 * Connects an observable row list to a column table model and keeps the model's rows in step with
 * whichever list is current. The constructor starts with the built-in items list. setSource moves
 * the change listener from the old list to the new one and refreshes. Every refresh that starts
 * off the Swing event dispatch thread is re-posted onto it.
 */
package nortania;

import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

public final class FileListSource {
	public final ColumnTableModel model;
	private final Refreshable listener;
	/**
	 * Null means the table shows no rows.
	 */
	public ObservableList source;
	/** The rows shown until another source is set. */
	public final ObservableList items = new ObservableList();

	public static FileListSource createFiltered(List descriptors) {
		ColumnTableModel model = ColumnTableModel.create(descriptors);
		model.setFiltered(true);
		return new FileListSource(model);
	}

	public static FileListSource create(List descriptors) {
		ColumnTableModel model = ColumnTableModel.create(descriptors);
		return new FileListSource(model);
	}

	private FileListSource(ColumnTableModel model) {
		Checks.checkNotNull(model);
		this.model = model;
		// The listener instance is kept so setSource can detach exactly this object from the
		// previous list.
		this.listener = new Refreshable() {
			public void refresh() {
        		FileListSource.notifyChange(FileListSource.this);
			}
		};
		setSource(items);
	}

	public void setSource(ObservableList source) {
		// Setting the same list again does nothing, so the listener is never added twice to one
		// list.
		if (this.source == source) {
			return;
		}
		if (this.source != null) {
			this.source.removeListener(listener);
			this.source = null;
		}
		if (source != null) {
			source.addListener(listener);
			this.source = source;
		}
		refresh();
	}

	public void setRowDecorator(ProjectRowDecorator decorator) {
		model.rowDecorator = decorator;
	}

	public RowTable getTable() {
		return model.table;
	}

	private void onChange() {
		refresh();
	}

	private void refresh() {
		if (!SwingUtilities.isEventDispatchThread()) {
			// the model is only updated on the Swing event dispatch thread
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
        			refreshNow(FileListSource.this);
			}});
			return;
		}
		// A null source produces an empty row list rather than a null one.
		model.setRows(source != null ? source : Collections.EMPTY_LIST);
	}

	public static void notifyChange(FileListSource fileListSource) {
		fileListSource.onChange();
	}

	public static void refreshNow(FileListSource fileListSource) {
		fileListSource.refresh();
	}
}
