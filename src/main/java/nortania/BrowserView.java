package nortania;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JRootPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.basic.BasicFileChooserUI;

/**
 * File browser view of the open/save dialogs: the directory listing without its own buttons.
 * The selection listener hears every selected file; the action listener is asked by the dialog
 * before it accepts a file. A double-click on a file confirms like the dialog's default button.
 */
public final class BrowserView {
	public FileAcceptor selectionListener;
	public FileAcceptor actionListener;
	private final Component owner;
	private final JFileChooser chooser = new JFileChooser();

	public BrowserView(Component owner) {
		this.owner = owner;
		// The chooser's own buttons are hidden; the dialog's buttons accept instead.
		chooser.setControlButtonsAreShown(false);
		chooser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JRootPane root = chooser.getRootPane();
				// Approve is forwarded only when the view sits in a root pane that has a default
				// button.
				if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand()) && root != null && root.getDefaultButton() != null) {
					// Zero press time, so the click fires without a visible delay.
					root.getDefaultButton().doClick(0);
				}
			}
		});
		chooser.addPropertyChangeListener(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY, new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				// A cleared selection gives a null value and is not passed on.
				if (selectionListener != null && e.getNewValue() != null) {
					selectionListener.accept((File) e.getNewValue());
				}
			}
		});
	}

	public final JComponent getComponent() {
		return chooser;
	}

	/**
	 * A directory is opened; a file is selected in its directory.
	 */
	public final void navigateTo(File file) {
		// A null file is ignored.
		if (file == null) {
			return;
		}
		if (file.isDirectory()) {
			chooser.setCurrentDirectory(file);
		} else {
			chooser.setSelectedFile(file);
		}
	}

	/**
	 * Lists only the files the filter accepts; directories stay listed.
	 */
	public final void setFilter(final PathFilter filter) {
		chooser.setFileFilter(new FileFilter() {
			public boolean accept(File f) {
				// Directories always pass, so the user can still move between folders.
				return f.isDirectory() || filter.accepts(f);
			}

			public String getDescription() {
				return filter.getName();
			}
		});
	}

	public final void refresh() {
		chooser.rescanCurrentDirectory();
	}

	/**
	 * The file picked in the listing or typed as its name, a relative name taken in the directory
	 * shown; null while the name is empty.
	 */
	public final File getSelectedFile() {
		// Reads the name from the UI, which holds typed text not yet set as the selected file; the
		// UI must be a BasicFileChooserUI.
		String name = ((BasicFileChooserUI) chooser.getUI()).getFileName();
		if (name == null || name.length() == 0) {
			return null;
		}
		File file = new File(name);
		// "a.txt" with the directory /tmp shown gives /tmp/a.txt; an absolute name is used as
		// typed.
		return file.isAbsolute() ? file : new File(chooser.getCurrentDirectory(), name);
	}

	/**
	 * Ends any edit still running in the view, e.g. a file being renamed.
	 */
	public final void close() {
		chooser.cancelSelection();
	}
}
