/*
 * Path item for a compare result that carries a left and a right content view; setValues sets both
 * at once and rejects null.
 */
package nortania;

public final class LeftRightPair extends PathItem {
  public ContentView leftValue;
  public ContentView rightValue;

  public LeftRightPair(ItemSequence owner, CompareResult result) {
    super(owner, result);
  }

  public void setValues(ContentView leftValue, ContentView rightValue) {
    Checks.checkNotNull(leftValue);
    Checks.checkNotNull(rightValue);
    this.leftValue = leftValue;
    this.rightValue = rightValue;
  }
}
