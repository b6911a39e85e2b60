package nortania;

/**
 * Out-parameter of AvlNode.remove: receives the node that was taken out of the tree.
 */
public final class RemovedHolder {
  /**
   * Null until set; public so AvlNode.remove can write it.
   */
  public AvlNode removed;
}
