/*
 * Runs the subclass's execute on this thread and passes anything it throws, including errors, to
 * the shared exception handler instead of letting the thread die with it.
 */
package nortania;

public abstract class ExceptionHandlingThread extends Thread
{
  public ExceptionHandlingThread()
  {
    super();
  }

  public ExceptionHandlingThread(String name)
  {
    super(name);
  }

  public abstract void execute()
    throws Exception;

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
