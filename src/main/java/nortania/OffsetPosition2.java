package nortania;

import javax.swing.text.Position;

/**
 * A position in a text document.
 */
public final class OffsetPosition2 implements Position {
  private final int offset;

  /**
   * Fixed offset that does not follow later edits, unlike positions a Swing document creates
   * itself.
   */
  public OffsetPosition2(int offset) {
    this.offset = offset;
  }

  public int getOffset() {
    return offset;
  }
}
