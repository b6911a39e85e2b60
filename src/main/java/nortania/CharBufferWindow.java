package nortania;

/**
 * Writes one after another into the buffer that data holds at offset. index only grows, so
 * remaining never rises again.
 */
public final class CharBufferWindow {
    final private CharSource data;

    final private int capacity;

    final private int offset;

    private int index;

    public CharBufferWindow(CharSource data, int capacity, int offset) {
        this.data = data;
        this.capacity = capacity;
        this.offset = offset;
        index = 0;
        // Prepares the buffer up front, so write can copy straight into it.
        data.ensureCapacity(offset, capacity);
    }

    /**
     * The window's buffer.
     * @return the buffer
     */
    public final char[] getChars() {
        return this.data.getChars(this.offset);
    }

    /**
     * Copies <code>chars</code> into the buffer at the current index.
     * @param chars the characters to copy
     * @return the created byteslice
     */
    public final ByteSlice write(char[] chars) {
        // Fails rather than write past capacity. With capacity 10 and index 7, at most 3 chars are
        // accepted.
        Checks.checkState(remaining() >= chars.length);
        System.arraycopy(chars, 0, data.getChars(offset), index, chars.length);
        final ByteSlice slice = new ByteSlice(this, chars.length, index);
        index += chars.length;
        return slice;
    }

    /**
     * The window's remaining space.
     * @return the capacity
     */
    public final int remaining() {
        return capacity - index;
    }
}
