/*
 * Converts row numbers between a left and a right side, each having its own size.
 */
package nortania;

public interface IndexMapper
{
  public int leftToRight(int row);

  public int rightToLeft(int row);

  public int leftSize();

  public int rightSize();
}
