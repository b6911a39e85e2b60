package nortania;

public final class DelayedSave extends DelayedAction {

    private final SettingsListener listener;

	public DelayedSave(SettingsListener listener) {
        // Coalesces repeated save requests; a save fires only after a short delay.
        super(100, true);
        this.listener=listener;
	}

	public final void fire() {
		listener.onSelectionChanged();
	}

}
