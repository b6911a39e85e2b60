/*
 * Builds a Date from a one-based month, keeping the current time of day.
 */
package nortania;

import java.util.Calendar;
import java.util.Date;

public final class DateUtil {

  public static Date newDate(int aYear, int aMonth, int aDate) {
    Calendar c = Calendar.getInstance();
    c.set(aYear, aMonth - 1, aDate);
    return c.getTime();
  }
}
