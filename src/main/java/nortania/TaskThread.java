package nortania;

/**
 * Thread that runs a {@link Processor} task.
 */
public final class TaskThread extends Thread {
  public final Processor task;

  public TaskThread(ProcessorRunner listener, Processor task) {
    this.task = task;
  }

  public void run() {
    try {
      // A TaskCancelledException ends the thread silently. Other exceptions reach the thread's
      // uncaught exception handler.
      task.process(NullProgressSink.getInstance(), null);
    }
    catch (TaskCancelledException e) {
    }
  }
}
