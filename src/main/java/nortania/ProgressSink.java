/*
 * A message sink that also accepts a numeric progress value.
 */
package nortania;

public interface ProgressSink extends MessageSink
{
  public void accept(double progress);
}
