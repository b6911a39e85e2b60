package nortania;

/**
 * Persisted settings of the three-way merge window: the compare view settings and whether
 * left and right are compared with the base.
 */
public final class MergeWindowSettings implements Persistable {
	private SettingsBean compareSettings;
	/** Whether left and right are compared with the base; handlers are told of each change. */
	public final BooleanModel compareWithBase = new BooleanModel();

	/** Created on first use, so this never returns null. */
	public final SettingsBean getOrCreateCompareSettings() {
		if (compareSettings == null) {
			compareSettings = new SettingsBean();
		}
		return compareSettings;
	}

	public final boolean isCompareWithBase() {
		return compareWithBase.value;
	}

	public final void writeTo(SettingsValueWriter writer) throws WrappedException {
		// compareSettings is still null here unless getOrCreateCompareSettings or readFrom has set
		// it; it is written as it is.
		writer.writeObject("compare", compareSettings, PersistedValueKind.DEFAULT);
		writer.writeBoolean("compareWithBase", compareWithBase.value);
	}

	/** Missing keys keep the current values; the flag goes through the model so handlers see it. */
	public final void readFrom(SettingsReader reader) throws WrappedException {
		// The current value (possibly null) is passed as the default, so a document without
		// "compare" leaves the field as it was.
		compareSettings = (SettingsBean) reader.getValue("compare", compareSettings, PersistedValueKind.DEFAULT);
		compareWithBase.setValue(reader.getBoolean("compareWithBase", compareWithBase.value));
	}

	/** Edits a working copy of the given settings that is synchronized back on run. */
	public static OperationRunner createHandler(final MergeWindowSettings settings) {
		return new OperationRunner(settings, MergeSettingsType.instance);
	}

	/** The action that shows the merge settings dialog and refreshes the view when accepted. */
	public static ShowSettingsDialogAction createProcessor(final Refreshable view, final OperationRunner runner,
			final InputErrorHandler inputs, final Dialogs dialogs) {
		return new ShowSettingsDialogAction(view, runner, new TabbedOptionsPanel(), inputs, dialogs);
	}
}
