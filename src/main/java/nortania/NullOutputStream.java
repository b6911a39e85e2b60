package nortania;

import java.io.OutputStream;

/**
 * A null output stream simply ignores all writes. It is safe to share an
 * instance between multiple users.
 */
public final class NullOutputStream extends OutputStream {
    /**
     * Every write is dropped and the instance holds no state, so all three overloads do nothing
     * for any arguments.
     */
    public final void write(final int val) { }
    public final void write(final byte[] val) { }
    public final void write(final byte[] val, final int off, final int len) { }
}
