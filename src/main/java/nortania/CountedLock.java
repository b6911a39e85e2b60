package nortania;

import java.util.List;

/**
* A counting lock that runs its task once no lock is held any more.
*/
public class CountedLock {
  /**
   * Number of locks held now; the pending task runs only when this falls back to 0.
   */
  private int depth;
  private List waiters;
  public boolean pending;
  private final Runnable task;

  public CountedLock() {
    this(null);
  }

  public CountedLock(Runnable task) {
    this.task = task;
  }

  /**
  * Runs the task now if no lock is held and returns true; otherwise marks it
  * pending so it runs when the last lock is released, and returns false.
  */
  public final synchronized boolean tryRunNow() {
    if (this.depth == 0) {
      runAndRelease();
      return true;
    }
    else {
      pending = true;
      return false;
    }
  }

  public final synchronized void lock() {
    depth++;
    if (depth == 1 && waiters != null) {
      for (final Object waiter : waiters) {
      }
    }
  }

  /** @return True if all locks are gone and the task may run. False if locks are still held. */
  public final synchronized boolean unlock() {
    if (!releaseOne())
      return false;
    // The pending flag is cleared after the run, so a request made during the task is dropped.
    if (pending)
      runAndRelease();
    if (waiters != null) {
      for (final Object waiter : waiters) {
      }
    }
    return true;
  }

  /** Override for the task to do something. */
  public void runTask() {
    if (task != null)
      task.run();
  }

  private boolean releaseOne() {
    if (depth == 0) {
      Checks.logError("Lock too much opened!");
      return true;
    }
    depth--;
    if (depth > 0)
      return false;
    return true;
  }

  private void runAndRelease() {
    lock();
    try {
      runTask();
    } finally {
      releaseOne();
      pending = false;
    }
  }
}
