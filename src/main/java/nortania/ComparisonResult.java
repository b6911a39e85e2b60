/*
 * Holds one comparison outcome: the compared item, its sync direction and change type, and a
 * mutable active flag.
 */
package nortania;

public final class ComparisonResult {
  public final FileCompareItem node;
  public final SyncDirection kind;
  public final ChangeType target;
  public boolean active;

  public ComparisonResult(FileCompareItem node, SyncDirection kind, ChangeType target) {
    this.node = node;
    this.kind = kind;
    this.target = target;
    // Conflicts start inactive and every other direction starts active.
    this.active = kind != SyncDirection.CONFLICT;
  }
}
