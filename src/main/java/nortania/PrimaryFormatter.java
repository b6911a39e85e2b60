/*
 * Text column formatter that only fixes its alignment to the left.
 */
package nortania;

public final class PrimaryFormatter extends TextColumnFormatter {
  public PrimaryFormatter() {
    super(Alignment.LEFT);
  }
}
