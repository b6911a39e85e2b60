/*
 * Offers two lazily created, shared file browsers: one with the open title whose actions go
 * through ReadableFileValidator, and one with the save title that uses the CreateFileFilter
 * listener. Each wraps a BrowserView owned by the default dialog owner and forwards filtering,
 * selection and navigation to it. build shows the working directory, and cancel closes the view.
 */
package nortania;

import java.io.File;

import javax.swing.JComponent;

public final class FileBrowser extends ButtonSupport {
	private static FileBrowser instance;
	private static FileBrowser secondaryInstance;
	private final BrowserView view;

	public static FileBrowser getInstance() {
		if (instance == null) {
			// Created on the first request and reused by every later call.
			instance = createInstance();
		}
		return instance;
	}

	private static FileBrowser createInstance() {
		FileBrowser browser = new FileBrowser();
		browser.initialize();
		String title = Resources.getOpenFileTitle();
		browser.title = title;
		browser.setActionListener(new ReadableFileValidator(title));
		return browser;
	}

	public static FileBrowser getSecondaryInstance() {
		if (secondaryInstance == null) {
			secondaryInstance = createSecondaryInstance();
		}
		return secondaryInstance;
	}

	private static FileBrowser createSecondaryInstance() {
		FileBrowser browser = new FileBrowser();
		browser.initialize();
		String title = Resources.getSaveFileTitle();
		browser.title = title;
		browser.setActionListener(CreateFileFilter.create(title));
		return browser;
	}

	private FileBrowser() {
		view = new BrowserView(DialogHelper.getDefaultOwner());
	}

	public final JComponent createComponent() {
		return view.getComponent();
	}

	public final void build() {
		super.build();
		// Each build starts the view at the JVM's working directory (user.dir), after the base
		// class has built.
		view.navigateTo(new File(System.getProperty("user.dir")));
	}

	public final void cancel() {
		super.cancel();
		view.close();
	}

	/**
	 * Saving is skipped when no file is selected or the action listener refuses it.
	 */
	public final void execute() {
		if (getSelectedFile() == null) {
			return;
		}
		// With no action listener, any selected file goes on to super.execute.
		if (view.actionListener != null && !view.actionListener.accept(getSelectedFile())) {
			return;
		}
		super.execute();
	}

	public final void setSelectionListener(FileAcceptor listener) {
		view.selectionListener = listener;
	}

	public final void setFilter(PathFilter filter) {
		view.setFilter(filter);
	}

	public final void refreshView() {
		view.refresh();
	}

	public final void setActionListener(FileAcceptor listener) {
		view.actionListener = listener;
	}

	public final File getSelectedFile() {
		return view.getSelectedFile();
	}

	public final void navigateTo(File selectedFile) {
		view.navigateTo(selectedFile);
	}

	public final void selectFile(File file) {
		// Same effect as navigateTo.
		view.navigateTo(file);
	}
}
