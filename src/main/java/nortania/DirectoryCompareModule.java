package nortania;

import java.io.File;

/**
 * Directory-compare section of the application settings: last used directories, default profile
 * settings, preview and view options, and the choices of the synchronize dialog.
 */
public final class DirectoryCompareModule implements Persistable {
	/**
	 * Created on first use; writeTo passes options and compareSettings as they are, so they may
	 * still be null there.
	 */
	private SettingsBean options;
	private ProfileSettings compareSettings;
	private ComparisonOptions viewOptions;
	/** Last used left and right directories. */
	public File left;
	public File right;
	/** Whether the file preview is shown; splitMode is its stored value. */
	public boolean active;
	/**
	 * Only splitMode follows the preview after loading; active is set from it in readFrom only.
	 */
	public boolean splitMode;
	public int dividerLocation;
	public boolean pruneEmptyDirs;
	public boolean addRemoveEmptyDirs;

	/** Keeps the stored preview state in step with the compare model. */
	public final TaskListener changeListener = new TaskListener() {
		public void onBegin(PreviewController model) {
		}

		public void onEnd(PreviewController model) {
			// Copies the model's preview state after each task, so the next writeTo stores it.
			splitMode = model.isActive();
		}
	};

	/** Settings of the file-compare preview; created on first use. */
	public final SettingsBean getOptions() {
		if (options == null) {
			options = new SettingsBean();
		}
		return options;
	}

	/** Default settings for new directory comparisons; created on first use. */
	public final ProfileSettings getCompareSettings() {
		if (compareSettings == null) {
			compareSettings = new ProfileSettings();
		}
		return compareSettings;
	}

	/** View flags of the tree table; created on first use. */
	public final ComparisonOptions getViewOptions() {
		if (viewOptions == null) {
			viewOptions = new ComparisonOptions();
		}
		return viewOptions;
	}

	/**
	 * Each key must match the one readFrom uses for the same field.
	 */
	public final void writeTo(SettingsValueWriter writer) throws WrappedException {
		writer.writeObject("compare", options, PersistedValueKind.DEFAULT);
		writer.writeObject("settings", compareSettings, PersistedValueKind.DEFAULT);
		PropertyConversions.putFile(writer, "left", left);
		PropertyConversions.putFile(writer, "right", right);
		// The key "showPreview" holds splitMode.
		writer.writeBoolean("showPreview", splitMode);
		writer.writeInt("dividerLocation", dividerLocation);
		writer.writeBoolean("pruneEmptyDirs", pruneEmptyDirs);
		writer.writeBoolean("addRemoveEmptyDirs", addRemoveEmptyDirs);
		ComparisonOptions view = getViewOptions();
		writer.writeBoolean("caseSensitive", view.caseSensitive);
		writer.writeBoolean("ignoreWhitespace", view.ignoreWhitespace);
		writer.writeBoolean("includeSubdirectories", view.includeSubdirectories);
	}

	/** Missing keys keep the current values. */
	public final void readFrom(SettingsReader reader) throws WrappedException {
		options = (SettingsBean) reader.getValue("compare", options, PersistedValueKind.DEFAULT);
		compareSettings = (ProfileSettings) reader.getValue("settings", compareSettings, PersistedValueKind.DEFAULT);
		left = PropertyConversions.getFile(reader, "left", left);
		right = PropertyConversions.getFile(reader, "right", right);
		splitMode = reader.getBoolean("showPreview", splitMode);
		// active takes the loaded value here and is not updated later.
		active = splitMode;
		dividerLocation = reader.getInt("dividerLocation", dividerLocation);
		pruneEmptyDirs = reader.getBoolean("pruneEmptyDirs", pruneEmptyDirs);
		addRemoveEmptyDirs = reader.getBoolean("addRemoveEmptyDirs", addRemoveEmptyDirs);
		// getViewOptions creates the options when needed, so the flags always have a target.
		ComparisonOptions view = getViewOptions();
		view.caseSensitive = reader.getBoolean("caseSensitive", view.caseSensitive);
		view.ignoreWhitespace = reader.getBoolean("ignoreWhitespace", view.ignoreWhitespace);
		view.includeSubdirectories = reader.getBoolean("includeSubdirectories", view.includeSubdirectories);
	}
}
