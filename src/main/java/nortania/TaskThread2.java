package nortania;

public abstract class TaskThread2 extends Thread
{
  public TaskThread2()
  {
    super();
  }

  public TaskThread2(String name)
  {
    super(name);
  }

  public abstract void execute()
    throws Exception;

  /**
   * Every Throwable from execute, errors included, goes to ExceptionHandlerInstaller instead of
   * out of the thread.
   */
  public final void run()
  {
    try
    {
      execute();
    }
    catch (Throwable e)
    {
      ExceptionHandlerInstaller.handle(e);
    }
  }
}
