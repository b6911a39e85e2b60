/*
 * Each run activates the window focus handler, but the callback runs only on the first run.
 */
package nortania;

public final class OnceRunnable implements Runnable
{
  private final WindowFocusHandler worker;
  private Runnable callback;

  public OnceRunnable(ThreePaneView panel, Runnable callback)
  {
    worker = new WindowFocusHandler(panel);
    this.callback = callback;
  }

  public void run()
  {
    worker.activate();
    if (callback != null)
    {
      Runnable temp = callback;
      // The field is cleared before the callback runs, so a nested run or a throwing callback
      // never runs it twice.
      callback = null;
      temp.run();
    }
  }

}
