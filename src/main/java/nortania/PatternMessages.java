/*
 * Supplies the display name for patterns and the message shown when a pattern is already present.
 */
package nortania;

public final class PatternMessages
{
  public static String getPatternName()
  {
    return "Pattern";
  }

  public static String getDuplicateMessage(String filter)
  {
    return "The pattern '" + filter + "' already exists.";
  }

}
