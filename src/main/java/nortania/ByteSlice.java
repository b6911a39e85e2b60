package nortania;

/** A contiguous range of bytes inside a {@link ByteSource} buffer. */
public final class ByteSlice {

    /**
     * Buffer the slice reads from; only offset..offset+length is used.
     */
    private final CharBufferWindow bytes;
    public final int length;
    private final int offset;

    public ByteSlice(CharBufferWindow targetBytes, int len, int startOffset) {
        bytes = targetBytes;
        length = len;
        offset = startOffset;
    }

    public final String asString() {
        // Bytes are decoded with the platform default charset.
        return new String(bytes.getChars(), offset, length);
    }
}
