/*
 * Serves as a character-level diff source over the two strings given to setSource, which must be
 * called before any other method. matches compares one character from each side, while
 * overlapsRange and containsRange compare two positions within the left or the right string. Each
 * check first notifies the progress listener.
 */
package nortania;

/**
* Compares characters in two sequences or strings.
*/
public final class TextSequenceComparator implements DiffSource, RangeChecker {
  private String left;
  private String right;
  private Listener progress;

  public final int getLeftCount() {
    return left.length();
  }

  public final int getRightCount() {
    return right.length();
  }

  public final boolean matches(final int leftIndex, final int rightIndex)
    throws ComparisonException
  {
    progress.execute();
    // An index outside a string makes charAt throw StringIndexOutOfBoundsException.
    if (left.charAt(leftIndex) == right.charAt(rightIndex)) {
      return true;
    }
    return false;
  }

  public final boolean overlapsRange(final int startIndex, final int deltaEndIndex)
    throws ComparisonException
  {
    progress.execute();
    if (left.charAt(startIndex) == left.charAt(deltaEndIndex)) {
      return true;
    }
    return false;
  }

  public final boolean containsRange(final int pos, final int endIndex)
    throws ComparisonException
  {
    progress.execute();
    if (right.charAt(pos) == right.charAt(endIndex))
      return true;
    return false;
  }

  public final void setSource(final String left, final String right, final Listener progress) {
    this.left = left;
    this.right = right;
    this.progress = progress;
  }
}
