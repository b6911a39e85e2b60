package nortania;

/**
 * Wraps a task runner so that the window is locked (wait cursor, actions off) from the start of
 * each task until it ends.
 */
public final class LockingRunnerWrapper {
	private LockingRunnerWrapper() {
	}

	public static ProcessorRunner wrap(final ProcessorRunner runner, final WindowBusyListener window) {
		Checks.checkNotNull(runner);
		Checks.checkNotNull(window);
		return new ProcessorRunner() {
			public final void accept(final Processor processor) {
				// Locks on the calling thread before the task is handed on.
				window.onConfirm();
				runner.accept(new Processor() {
					public final void process(ProgressSink progress, Acceptor tasks) throws TaskCancelledException {
						try {
							processor.process(progress, tasks);
						} finally {
							// Unlocks on the event thread in finally, so failed or cancelled tasks
							// unlock too. The window stays locked until the processor has run.
							javax.swing.SwingUtilities.invokeLater(new Runnable() {
								public final void run() {
									window.onCancel();
								}
							});
						}
					}
				});
			}
		};
	}
}
