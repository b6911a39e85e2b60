/*
 * Orders managed windows by title using a null-safe comparison; the public constructor requires a
 * WindowMenuAccess argument, which may be null.
 */
package nortania;

import java.util.Comparator;

public final class TitleComparator implements Comparator {

  private static int compareTitles( ManagedWindow window1, ManagedWindow window2 ) {
    return CompareUtil.compareNullSafe( window1.getTitle(), window2.getTitle() );
  }

  public final int compare( Object o1, Object o2 ) {
    return compareTitles( (ManagedWindow)o1, (ManagedWindow)o2 );
  }

  private TitleComparator() {
  }

  public TitleComparator( WindowMenuAccess marker ) {
    this();
  }
}
