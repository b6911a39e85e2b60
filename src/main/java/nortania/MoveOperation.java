package nortania;

public final class MoveOperation extends Controller {

  public MoveOperation(TextBlockRoot aBlockRoot,
                       TextLine aMovable, IntervalTree aMover) {
    super(aBlockRoot);
    movable = aMovable;
    mover = aMover;
    // The line index is captured once; stop reinserts the line at this index (IntervalTree.insert
    // takes an index, so the char length would put it back at a wrong place).
    size = aMovable.getIndex();
    Checks.checkState(size >= 0);
  }


  // Controller -----------------------------------------------------

  public void start() {
    // start requires the line to be in the tree and fails the state check otherwise; stop inserts
    // it again.
    boolean b = mover.remove(movable); Checks.checkState(b);
    dispatchEvent(Event.withSecond(movable, this));
  }


  public void stop() {
    mover.insert(movable, size);
    dispatchEvent(Event.withFirst(movable, this));
  }


  // Private --------------------------------------------------------

  private final TextLine movable;
  private final IntervalTree mover;
  private final int size;
}
