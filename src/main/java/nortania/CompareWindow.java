/*
 * Builds and runs the directory-compare frame. The static entry points create a window, size it
 * from saved bounds, register and show it with WindowManager, and then set its folder-pair profile
 * on the event thread. The constructor wires one FileLockRegistry and DocumentCache into both the
 * DirectoryComparison tree and the PreviewController, and puts the MenuBuilder and
 * SplitPreviewPanel on top of them. The profile field drives the title, the encodings and the
 * settings the providers return; those getters read profile, so setProfile must have run first.
 */
package nortania;

import java.awt.Cursor;
import java.io.File;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

public final class CompareWindow extends UpdateCheckingFrame
		implements WindowBusyListener, TaskListener, Updatable {
	private final StatusDisplay state = new StatusDisplay();
	private final ProgressSupport progressSupport;
	private final MenuBuilder menus;
	public final DirectoryComparison compareView;
	/** Same objects as compareView, compareModel and eventBus, under the names the menus use. */
	public final DirectoryComparison comparison;
	public final PreviewController sourceFactory;
	/**
	 * Shares the eventBus object that the caches and the tree also receive in the constructor.
	 */
	public final Dialogs dialogs = eventBus;
	public final PreviewController compareModel;
	private final SplitPreviewPanel previewPanel;
	private FolderPairSettings profile;
	/**
	 * Cursor in use before onConfirm switched to the wait cursor; onCancel puts it back.
	 */
	private Cursor savedCursor;
	
	public static void compareDirectories(File leftFile, File rightFile,
	                                      WindowManager context) {
		FolderPairSettings data = FolderPairSettings.createPair(
				leftFile, rightFile);
		openComparison(data, context);
	}
	
	public static void openComparison(final FolderPairSettings data,
	                                  WindowManager context) {
		// addWindow shows the window before the profile is set, and the profile is then set in a
		// task passed to SwingUtil.runOnEdt.
		final CompareWindow window = new CompareWindow(context);
		window.setLayoutHint(AppSettings.getInstance()
				.getWindowBounds().getDirectoryWindow());
		context.addWindow(window);
		SwingUtil.runOnEdt(new Runnable() {
			public void run() {
				window.setProfile(data);
			}
		});
	}

	/**
	 * Three-way result: null when both paths are directories, TRUE when the user agrees to remove
	 * the profile from ProjectList, and FALSE when the user declines.
	 */
	public static Boolean validateProfile(FolderPairSettings data,
	                                      Dialogs prompter) {
		if (data.leftFile.isDirectory() && data.rightFile.isDirectory()) {
			return null;
		}
		if (prompter.confirm(
		        "Cannot find the directory/ies.\n"
		        + "Do you want to remove this profile?",
		        "Invalid Profile", "Remove", true)) {
			ProjectList.getInstance().removeProject(data);
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}
	
	private CompareWindow(WindowManager context) {
		super(context);
		// The same ProgressController backs the status progress support and the menus.
		ProgressController controller = new ProgressController(
		        state);
		progressSupport = new ProgressSupport(controller);
		DirectoryCompareModule module =
			AppSettings.getInstance().getDirectoryCompare();
		DocumentCache cache =
			new DocumentCache(module.getOptions(), eventBus);
		// One lock registry is shared by the model cache and the directory tree.
		FileLockRegistry fileLocks =
			new FileLockRegistry();
		ComponentModelCache modelCache = new ComponentModelCache(
		        fileLocks, createLeftSource(),
		        createRightSource(), eventBus);
        // The progress runner is wrapped together with this window, which acts as the
        // WindowBusyListener.
        ProcessorRunner progressListener =
			LockingRunnerWrapper.wrap(progressSupport.runner,
		    	    this);
        CompareView editor = new CompareView(module.getOptions(),
        	    null);
        compareView = new DirectoryComparison(createLeftProvider(),
        	    this,
		            fileLocks, progressListener, eventBus);
	    comparison = compareView;
	    compareModel = new PreviewController(compareView.tree,
				modelCache, cache,
	            editor, compareView.progressMonitor, module);
	    sourceFactory = compareModel;
	    menus = new MenuBuilder(this, context, module.getOptions(),
	        	    controller);
	    previewPanel = new SplitPreviewPanel(compareModel,
	            editor, compareView, menus, AppSettings.getInstance()
				        .getDirectoryCompare());
	    initializeOnce();
	    DoubleClickListener.install(compareView.tree.getComponent(),
	    		menus.compareFilesAction);
	    SelectionSyncListener.attach(compareView.tree.selection,
	            null, editor, cache, modelCache);
	    // This window is an Updatable of the tree; its update() rebuilds the title.
	    compareView.addUpdatable(this);
	    compareModel.addListener(AppSettings.getInstance()
				    .getDirectoryCompare().changeListener);
	    compareModel.addListener(this);
	    // The panel is drawn once from the controller's current state before any onBegin or onEnd
	    // arrives.
	    previewPanel.update(compareModel.getState());
	    compareModel.addListener(
		module.changeListener);
	}
	
	public ToolPanel createToolBar() {
		return menus.createToolBar();
	}
	
	public JComponent createContent() {
		// Places the preview panel and then the status view into one FormBuilder and returns its
		// container.
		FormBuilder bar;
		(bar = new FormBuilder()).add(
				previewPanel.container, bar.addSpacer(),
		        bar.addFieldAt());
		bar.addLabelSpaced();
		bar.add(state.view, bar.addField(),
		        0);
		return bar.container;
	}
	
	public JMenuBar createMenuBar() {
		return menus.createMenuBar();
	}
	
	public void updateTitle() {
		// profile may still be null here; buildWindowTitle accepts that and leaves the name out.
		setTitle(DirectoryCompareStrings.buildWindowTitle(profile, 
		        compareView.leftDir, compareView.rightDir));
	}
	
	/**
	 * Busy-start hook: it saves the cursor, shows the wait cursor, and turns off the menus and
	 * tree auto-expansion. onCancel reverses each of these steps.
	 */
	public void onConfirm() {
		SwingUtil.checkVisible(this);
		savedCursor = getCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		menus.setEnabled(false);
		compareView.setAutoExpand(false);
	}
	
	public void onCancel() {
		SwingUtil.checkVisible(this);
		setCursor(savedCursor);
		menus.setEnabled(true);
		compareView.setAutoExpand(true);
	}
	
	public BaseFrame getWindow() {
		return this;
	}
	
	/**
	 * When a preview starts, the panel gets the controller itself; when it ends, the panel gets
	 * only the controller's state.
	 */
	public void onBegin(PreviewController n) {
		previewPanel.update(n);
	}
	
	public void onEnd(PreviewController n) {
		previewPanel.update(n.getState());
	}
	
	public void refreshCompare() {
		compareModel.refresh();
	}
	
	/**
	 * Subscribes to AppSettings before the frame starts, and onClose unsubscribes after the frame
	 * closes, so settings changes reach this window only while it is open.
	 */
	public void onStart() {
		AppSettings.getInstance().addListener(this);
		super.onStart();
		previewPanel.initialize();
	}
	
	public void onClose() {
		super.onClose();
		AppSettings.getInstance().removeListener(this);
	}
	
	/**
	 * Each call makes a new source that reads the left encoding from the current profile when
	 * asked, so it picks up a later setProfile.
	 */
	public ModelSource createLeftSource() {
		return new ModelSource() {
			public NamedKey getModel() {
				return profile.getSettings()
				.getEncoding().getLeftEncoding();
			}
		};
	}
	
	public ModelSource createRightSource() {
		return new ModelSource() {
			public NamedKey getModel() {
				return profile.getSettings()
				.getEncoding().getRightEncoding();
			}
		};
	}
	
	public SettingsHolder createLeftProvider() {
		return new SettingsHolder() {
			public ProfileSettings getSettings() {
				return profile.getSettings();
			}
		};
	}
	
	/**
	 * Returns an object whose getters give the current profile and the saved project list.
	 */
	private Object createDataProvider() {
		return new Object() {
			public FolderPairSettings getProfile() {
				return profile;
			}
			
			public List getProjects() {
				return ProjectList.getInstance().getProjects();
			}
		};
	}
	
	/**
	 * Reads the module's compare settings on every call instead of keeping them.
	 */
	public SettingsHolder createDefaultProvider() {
		return new SettingsHolder() {
			public ProfileSettings getSettings() {
				DirectoryCompareModule module =
					AppSettings.getInstance().getDirectoryCompare();
				return module.getCompareSettings();
			}
		};
	}

	public UpdateCheckingFrame createContent2() {
		return this;
	}

	/**
	 * The title follows the compared directories.
	 */
	public void update() {
		updateTitle();
	}

	/** Provides the current profile's settings. */
	public SettingsHolder getComparison() {
		return createLeftProvider();
	}

	/** Provides the default settings of new profiles. */
	public SettingsHolder getProfileSettings() {
		return createDefaultProvider();
	}

	/** Encoding of the left files. */
	public ModelSource getExecutor() {
		return createLeftSource();
	}

	/** Encoding of the right files. */
	public ModelSource getLoader() {
		return createRightSource();
	}

	/** The profile shown in this window. */
	public FolderPairSettings getCurrent() {
		return profile;
	}

	/** All saved profiles. */
	public List getNodes() {
		return ProjectList.getInstance().getProjects();
	}

	/**
	 * Stores the profile, points the tree at its two directories, and records it as the last used
	 * project. openComparison calls this through an event-thread task.
	 */
	public void setProfile(FolderPairSettings profile) {
		Checks.checkNotNull(profile);
		this.profile = profile;
		compareView.setDirectories(profile.leftFile, profile.rightFile);
		ProjectList.getInstance().setLastUsedProject(profile);
	}

}
