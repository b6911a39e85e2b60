package nortania;

import javax.swing.text.Position;

/**
A simple, static position implementation with no lifecycle.
*/
public final class OffsetPosition
  implements Position {
    private final int offset;

    public OffsetPosition(final int offset) {
        this.offset = offset;
    }

    public final int getOffset() {
        return offset;
    }
}
