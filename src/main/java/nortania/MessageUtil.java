/*
 * Fills MessageFormat placeholders {0} and {1} in a pattern from one or two arguments.
 */
package nortania;

import java.text.MessageFormat;

public final class MessageUtil {

  public static String formatMessage( String pattern, Object argument ) {
    return MessageFormat.format( pattern, argument );
  }

  public static String formatMessage( String pattern, Object argument1, Object argument2 ) {
    return MessageFormat.format( pattern, argument1, argument2 );
  }
}
