/*
 * Stores merge settings and three file paths through a settings writer and reader.
 */
package nortania;

import java.io.File;

/** Persisted merge settings and the left, right and merge files.
 */
public final class MergeSettingsState implements Persistable {
	private MergeWindowSettings mergeSettings;
	public File leftFile;
	public File rightFile;
	public File mergeFile;

	/**
	 * Created lazily, so this getter never returns null even when the field was never read.
	 */
	public MergeWindowSettings getMergeSettings() {
		if (mergeSettings == null) {
			mergeSettings = new MergeWindowSettings();
		}
		return mergeSettings;
	}

	/** Implementation of {@link Persistable}. */
	public void writeTo(SettingsValueWriter writer) throws WrappedException {
		// Writes the field itself, not the getter, so a never-created settings object is written
		// as null.
		writer.writeObject("mergeSettings", mergeSettings, PersistedValueKind.SETTINGS);
		PropertyConversions.putFile(writer, "leftFile", leftFile);
		PropertyConversions.putFile(writer, "rightFile", rightFile);
		PropertyConversions.putFile(writer, "mergeFile", mergeFile);
	}

	/** Implementation of {@link Persistable}. */
	public void readFrom(SettingsReader reader) throws WrappedException {
		// Each read passes the current value as the default, so keys missing from storage keep
		// what the object already holds.
		mergeSettings = (MergeWindowSettings) reader.readObject("mergeSettings", mergeSettings, PersistedValueKind.SETTINGS);
		leftFile = PropertyConversions.getFile(reader, "leftFile", leftFile);
		rightFile = PropertyConversions.getFile(reader, "rightFile", rightFile);
		mergeFile = PropertyConversions.getFile(reader, "mergeFile", mergeFile);
	}

}
