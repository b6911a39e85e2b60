package nortania;

import java.util.List;

public final class FileComparer implements ResultSource {
  public Resolver getModel() {
    return new PositionSimilarityTest();
  }

  public List search(String leftCode, String rightCode, Listener listener) throws SyncException {
    TextSequenceComparator seqComp = new TextSequenceComparator();
    seqComp.setSource(leftCode, rightCode, listener);
    MarkedRegionCollector markedCollector = new MarkedRegionCollector(seqComp, new SizePair(seqComp.getLeftCount(), seqComp.getRightCount()));
    List results = markedCollector.build();
    // The comparator is passed in both roles that MatchHighlighter takes.
    MatchHighlighter highlighter = new MatchHighlighter(seqComp, seqComp);
    highlighter.apply(results);
    return results;
  }
}
