/*
 * Delayed action that, when fired, tells its PreviewController that the selection changed.
 */
package nortania;

public final class DelayedSave extends DelayedAction {

    private final PreviewController listener;

	public DelayedSave(PreviewController listener) {
        super(100, true);
        this.listener=listener;
	}

	public final void fire() {
		listener.onSelectionChanged();
	}

}
