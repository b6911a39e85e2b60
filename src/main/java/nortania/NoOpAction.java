package nortania;

/**
 * Listener whose onEvent ignores every event.
 */
public final class NoOpAction implements Listener
{
  public final void onEvent()
  {
    // do nothing
  }
}
