/*
 * Stateless singleton filter that accepts a status only when it is the same Kind instance as
 * FIRST_KIND; SECOND_KIND and every other kind are rejected.
 */
package nortania;

/**
* Compare status filter.
*/
public final class CompareStatusFilter {
  public static final Kind FIRST_KIND = Kind.FIRST;
  public static final Kind SECOND_KIND = Kind.SECOND;
  private static final CompareStatusFilter INSTANCE = new CompareStatusFilter();

  public static CompareStatusFilter getInstance() {
    return INSTANCE;
  }

  private CompareStatusFilter() { }

  public final boolean accepts(final Kind statusId) throws WrappedException {
    if (statusId == FIRST_KIND)
      return true;
    return false;
  }
}
