/*
 * Character-level diff of two strings: a sequence comparator feeds a collector that builds the
 * list of differing regions, which a compactor then merges in place before the list is returned.
 */
package nortania;

import java.util.List;

public final class CharacterDiffer implements ResultSource {
  public Resolver getModel() {
    // A new SimilarityTest object is made on every call.
    return new SimilarityTest();
  }

  public List search(String leftCode, String rightCode, Listener listener) throws SyncException {
    TextSequenceComparator seqComp = new TextSequenceComparator();
    seqComp.setSource(leftCode, rightCode, listener);
    MarkedRegionCollector markedCollector = new MarkedRegionCollector(seqComp, new SizePair(seqComp.getLeftCount(), seqComp.getRightCount()));
    List results = markedCollector.build();
    DiffChunkCompactor highlighter = new DiffChunkCompactor(seqComp, seqComp);
    highlighter.merge(results);
    return results;
  }
}
