/*
 * Text column formatter that only fixes its alignment to the right.
 */
package nortania;

public final class SecondaryFormatter extends TextColumnFormatter {
  public SecondaryFormatter() {
    super(Alignment.RIGHT);
  }
}
