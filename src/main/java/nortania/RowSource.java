/*
 * Row access with lookup, size, depth and an adjacency test between two indices; lookup may throw
 * SyncException.
 */
package nortania;

public interface RowSource {
  Comparison lookup(Listener position) throws SyncException;

  int size();

  int depth();

  boolean isAdjacent(int index1, int index2);
}
