/*
 * Thread that takes Runnables from a shared queue one at a time until the queue returns null,
 * logging each step. A task that throws is logged and reported, and finishCurrent runs after every
 * task whether it failed or not, so the loop goes on to the next task.
 */
package nortania;

public final class WorkerThread extends Thread {
	private static final LoggerFacade log = LoggerFactory.getLogger("q.workerThread");
	private final RunnableQueue queue;
	private static int threadCount = 1;

	public WorkerThread(RunnableQueue queue) {
		// Names threads WorkerThread-1, WorkerThread-2 and so on, in the order they are
		// constructed.
		super("WorkerThread-" + threadCount++);
		Checks.checkNotNull(queue);

		this.queue = queue;

		// Priority 4 is one below Thread.NORM_PRIORITY (5).
		setPriority(4);
	}

	public final void run() {
		while (true) {
			log.info("Waiting for runnable");

			Runnable runnable = queue.take();

			if (runnable == null) {
				log.info("Thread finished");
				return;
			}

			log.info("Start processing runnable " + DebugDump.dump(runnable));

			try {
				runnable.run();
				log.info("Runnable processed");
			}
			catch (Throwable e) {
				log.error("Error processing runnable", e);

				Checks.logException(e);
			}
			finally {
				queue.finishCurrent();
			}
		}
	}
}
