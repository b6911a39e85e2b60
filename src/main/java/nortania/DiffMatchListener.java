/*
 * Callback taking four int bounds; an implementation may reject them by throwing
 * ComparisonException.
 */
package nortania;

public interface DiffMatchListener {
  void setBounds(int i, int j, int k, int l) throws ComparisonException;
}
