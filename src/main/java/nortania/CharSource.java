package nortania;

/**
 * A source of character buffers.
 */
public interface CharSource {
    /**
     * Returns the buffer at the given offset.
     * @param offset the offset of the buffer
     * @return the buffer
     */
    char[] getChars(int offset);

    /**
     * Prepares a buffer of the given capacity at the given offset.
     * @param offset the offset of the buffer
     * @param capacity the amount of characters the buffer has to hold
     */
    void ensureCapacity(int offset, int capacity);
}
