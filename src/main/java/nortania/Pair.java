/*
 * Immutable pair of a required Report and a MatchSpan that may be null.
 */
package nortania;

public final class Pair {
  public final Report first;
  public final MatchSpan second;

  public Pair(Report first, MatchSpan second) {
    Checks.checkNotNull(first);
    this.first = first;
    this.second = second;
  }
}
