package nortania;

/**
 * Supplies two indexed element sequences to a diff algorithm.
 */
public interface DiffSource {

  int getLeftCount();

  int getRightCount();

  /**
   * @param leftIndex the index on the left.
   * @param rightIndex the index on the right.
   * @return <code>true</code> if elements on the given indices are equal. 
   */
  boolean matches(int leftIndex, int rightIndex) throws SyncException;
}
