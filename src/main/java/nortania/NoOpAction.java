package nortania;

/**
 * Listener whose execute does nothing.
 */
public final class NoOpAction implements Listener
{
  public final void execute()
  {
    // do nothing
  }
}
