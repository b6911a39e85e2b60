package nortania;

/**
 * Told when the compare model starts and finishes an update.
 */
public interface TaskListener {
	/**
	 * Called when an update of the model starts.
	 */
	void onBegin(PreviewController model);

	/**
	 * Called when that update finishes.
	 */
	void onEnd(PreviewController model);
}
