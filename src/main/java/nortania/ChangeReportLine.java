/*
 * Holds one newline-terminated line of a change report, with its text stored in a slice taken from
 * a shared allocator and a public index that callers assign afterwards.
 */
package nortania;

/**
 * Represents a line of text.
 */
public final class ChangeReportLine implements ValueAccessor
{
  public int index;

  private final ByteSlice content;

  public ChangeReportLine(String text, CharSegmentAllocator allocator)
  {
    // Every line must end with a newline; any other text fails the state check before anything is
    // allocated.
    Checks.checkState(text.endsWith("\n"));
    content = allocator.allocate(text.toCharArray());
  }

  public void setValue(int index)
  {
    this.index = index;
  }

  public String getValue()
  {
    return content.asString();
  }

  public String getLineText()
  {
    return content.asString();
  }

}
