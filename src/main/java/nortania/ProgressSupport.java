package nortania;

/**
 * Runs a window's tasks one at a time on a background thread, reporting to the window's progress
 * controller, which also gets the task's cancel flag.
 */
public final class ProgressSupport {
	private final ProgressController controller;

	public final ProcessorRunner runner = new ProcessorRunner() {
		public final void accept(final Processor processor) {
			Thread thread = new Thread(new Runnable() {
				public final void run() {
					runTask(processor);
				}
			}, "task");
			// A daemon thread does not keep the program alive while a task runs.
			thread.setDaemon(true);
			thread.start();
		}
	};

	public ProgressSupport(ProgressController controller) {
		Checks.checkNotNull(controller);
		this.controller = controller;
	}

	/**
	 * Synchronized on this object, so tasks start on separate threads but run one at a time.
	 */
	private synchronized void runTask(Processor processor) {
		try {
			processor.process(controller, new Acceptor() {
				public final void accept(CancelFlag flag) {
					controller.setTask(flag);
				}
			});
		} catch (TaskCancelledException ex) {
			// Stopped by the user: the task ends quietly.
		} catch (Exception ex) {
			Checks.logException(ex);
		} finally {
			// Runs after every outcome, including cancel and errors.
			controller.reset();
		}
	}
}
