package nortania;

import java.util.ArrayList;
import java.util.List;

/**
* Row change source.
* <br>Uses an algorithm to produce row change details from the row list changes.
*/
public final class LineDiffer implements LineDiffStrategy {
  private final Resolver resolver;
  private final Listener progress;

  public LineDiffer(final Resolver resolver, final Listener progress) {
    this.resolver = resolver;
    this.progress = progress;
  }

  /** Defines whether the given row range should be processed. */
  public final boolean accepts(final LineRange rowRange) {
    // Only small ranges are processed: 5x10 = 50 passes, but 6x10 = 60 does not.
    if (rowRange.lengthA * rowRange.lengthB <= 50)
      return true;
    return false;
  }

  /**
  * Computes the list of change ranges for the given row range.
  */
  public final List listFor(final LineRange rowRange) throws SyncException {
    final LineDiffContext diffContext = new LineDiffContext(rowRange, resolver, progress);
    final SizePair m = new SizePair(diffContext.getWidth(), diffContext.getHeight());
    final MarkedRegionCollector regionBuilder = new MarkedRegionCollector(diffContext, m);
    final List markedRegions = regionBuilder.build();

    final List changes = buildChanges(
        markedRegions, rowRange.lengthA, rowRange.lengthB);
    return changes;
  }

  /**
  * Builds {@code ChangeRange} instances for the matched regions and for the gaps
  * between them, so that both sides are covered completely.
  */
  private static List buildChanges(final List filledMarkedRegions,
       final int lineCountA, final int lineCountB)
  {
    final List changes = new ArrayList(filledMarkedRegions.size());
    int lastA = 0;
    int lastB = 0;
    for (int i = 0; i < filledMarkedRegions.size(); i++) {
      final DiffRegion markedRegion = (DiffRegion)filledMarkedRegions.get(i);
      final int startA = markedRegion.startA;
      final int startB = markedRegion.startB;
      final int endA = markedRegion.endA;
      final int endB = markedRegion.endB;

      // A gap before a matched region has to open on both sides at once, or the check fails.
      if (startA > lastA || startB > lastB) {
        Checks.checkState(startA > lastA && startB > lastB);
        changes.add(new ChangeRange(lastA, startA - 1, lastB, startB - 1, true));
      }
      changes.add(new ChangeRange(startA, endA, startB, endB, false));
      // Ends are inclusive, so the next gap starts one past each end. A match 2..4 against 3..5
      // sets lastA to 5 and lastB to 6.
      lastA = endA + 1;
      lastB = endB + 1;
    }
    // A trailing gap has to be left on both sides, or the check fails.
    if (lastA < lineCountA || lastB < lineCountB) {
      Checks.checkState(lastA < lineCountA && lastB < lineCountB);
      changes.add(new ChangeRange(lastA, lineCountA - 1, lastB, lineCountB - 1, true));
    }

    return changes;
  }
}
