package nortania;

import java.util.Arrays;

/**
 * One line of a compared file: its bytes (with line ending) and the file offset where they start.
 * Two keys are equal when their bytes are equal, wherever the lines stand.
 */
public final class DigestKey {
    /**
     * Not used by equals or hashCode, so keys with equal bytes match whatever their checksum.
     */
    public final long checksum;
    public final byte[] digest;

    public DigestKey(long checksum, byte[] digest) {
        this.checksum = checksum;
        this.digest = digest;
    }

    public final int digestLength() {
        return digest.length;
    }

    public final boolean equals(Object o) {
        // Compares array contents; the digest must not change while the key is in a hash map.
        return o instanceof DigestKey && Arrays.equals(digest, ((DigestKey)o).digest);
    }

    public final int hashCode() {
        return Arrays.hashCode(digest);
    }
}
