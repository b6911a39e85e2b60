/*
 * Maps progress fractions from 0..1 onto a sub-range of another sink's scale, so one step of a
 * larger job can report its own progress. Text messages pass through unchanged.
 */
package nortania;

public final class RangeProgressSink implements ProgressSink {
  private final ProgressSink sink;
  private final double rangeStart;
  private final double rangeEnd;
  
  /**
   * Gives step start out of end steps an equal slice: start 2 and end 4 map onto 0.5..0.75. A
   * single step (0 of 1) returns the sink itself, unwrapped.
   */
  public static ProgressSink ofRange(ProgressSink sink, long start, long end) {
    Checks.checkNotNull(sink);
    Checks.checkState(start >= 0);
    Checks.checkState(start < end);
    if (start == 0 && end == 1) return sink;
    return new RangeProgressSink(sink, 1.0 * start / end, 1.0 * (start + 1) / end);   
  }
  
  public static ProgressSink ofFraction(ProgressSink sink, double rangeStart, double rangeEnd) {
    Checks.checkNotNull(sink);
    Checks.checkState(RangeUtil.isInRangeDouble(0, rangeStart, rangeEnd));
    Checks.checkState(rangeEnd <= 1);    
    return new RangeProgressSink(sink, rangeStart, rangeEnd);  
  }
  
  private RangeProgressSink(ProgressSink sink, double rangeStart, double rangeEnd) {
    Checks.checkNotNull(sink);
    this.sink = sink;
    this.rangeStart = rangeStart;
    this.rangeEnd = rangeEnd;
  }
  
  public final void display(String text) {
    sink.display(text);
  }
  
  public final void accept(double fraction) {
    Checks.checkRange(0, fraction, 1);
    // Linear mapping: with the range 0.5..0.75, a fraction of 0.4 becomes 0.6*0.5 + 0.4*0.75 =
    // 0.6.
    fraction = (1 - fraction) * rangeStart + fraction * rangeEnd;
    sink.accept(fraction);
  }
}
