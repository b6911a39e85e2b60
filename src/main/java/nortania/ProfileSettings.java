/*
 * Holds a profile's compare and encoding settings plus two display flags, and saves and restores
 * all four by key through a settings writer and reader.
 */
package nortania;

public final class ProfileSettings implements Persistable { private CompareSettings compare;
    private EncodingSettings encoding;
        public boolean showCompareSettingsOnRefresh; public boolean displayFileTimeState =
					true;


	/**
	 * Creates the compare settings on first request, so every later call returns that same
	 * instance.
	 */
	public final CompareSettings getCompare() {
		if (compare == null) {
			compare = new CompareSettings();
		}
		return compare;
	}


	public final EncodingSettings getEncoding() {
		if (encoding == null) {
			encoding = new EncodingSettings();
		}
		return encoding;
	}

    /**
     * Writes the fields as they stand, so settings never requested through their getters are
     * written while still null.
     */
    public final void writeTo(SettingsValueWriter settings) throws WrappedException { settings.writeValue("compare", compare, PersistedValueKind.DEFAULT);
		settings.writeValue("encoding", encoding, PersistedValueKind.DEFAULT);
		settings.writeValue("showCompareSettingsOnRefresh", showCompareSettingsOnRefresh);
		settings.writeValue("displayFileTimeState", displayFileTimeState);
	}

    /**
     * Each read hands over the key and the current field value, and its result replaces the field;
     * the keys match those written by writeTo.
     */
    public final void readFrom(SettingsReader settings) throws WrappedException { compare = (CompareSettings) settings.readValue("compare", compare, PersistedValueKind.DEFAULT);
		encoding = (EncodingSettings) settings.readValue("encoding", encoding, PersistedValueKind.DEFAULT);
		showCompareSettingsOnRefresh = settings.readBoolean("showCompareSettingsOnRefresh", showCompareSettingsOnRefresh);
		displayFileTimeState    = settings.readBoolean("displayFileTimeState", displayFileTimeState);
	}


}
