package nortania;

/**
 * Progress display of the running task: takes the task's cancel flag, and is reset at the end.
 */
public interface TaskCallback {
	/**
	 * Called with the cancel flag of the task that starts running.
	 */
	void setTask(CancelFlag task);

	/**
	 * Called when the task ends.
	 */
	void reset();
}
