package nortania;

/**
 * Receives the sort status of a column (none, plain or flagged, i.e. descending) and its weight.
 */
public interface StatusReport {
  /**
   * These are the values passed to setStatus. SortHeaderRenderer shows FLAGGED as a downward
   * arrow.
   */
  int NONE = 0;
  int PLAIN = 1;
  int FLAGGED = 2;

  void setStatus(int status);

  /**
   * SortHeaderRenderer clamps this to 0.25..1 for the arrow's opacity.
   */
  void setProgress(double progress);
}
