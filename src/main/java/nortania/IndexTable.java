/*
 * Holds one fixed-size table of entries, each a long hash, an int size and an int flag, and moves
 * it to and from a RandomAccessFile. Tables sit back to back in the file, and the one at
 * tableIndex starts at tableIndex * entryCount * 16 bytes. save writes the entries and then drops
 * the arrays, so load must run again before any entry is read or set.
 */
package nortania;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

final public class IndexTable {
    final private long tableIndex;
    final private int entryCount;

    // unpacked data, 16 bytes per entry
    private long[] hashes;
    private int[] sizes;
    private int[] flags;

    public IndexTable(final long tableIndex, final int entryCount) {
        this.tableIndex = tableIndex;
        this.entryCount = entryCount;
        this.hashes = new long[entryCount];
        this.sizes = new int[entryCount];
        this.flags = new int[entryCount];
    }

    public boolean isLoaded() {
        return (this.hashes != null);
    }

    public long getHash(final int index) {
        return this.hashes[index];
    }

    public int getSize(final int index) {
        return this.sizes[index];
    }

    public int getFlag(final int index) {
        return this.flags[index];
    }

    public void setEntry(final int index, final long hash, final int size, final int flag) {
        this.hashes[index] = hash;
        this.sizes[index] = size;
        this.flags[index] = flag;
    }

    public void load(final RandomAccessFile raf) throws IOException {
        this.hashes = new long[entryCount];
        this.sizes = new int[entryCount];
        this.flags = new int[entryCount];
        // read the table's block
        final byte[] block = new byte[this.entryCount * 16];
        // Example: with 64 entries per table, table 3 starts at 3 * 64 * 16 = 3072 and spans 1024
        // bytes. The 16L makes the product a long, so large offsets do not wrap around.
        raf.seek(this.tableIndex * this.entryCount * 16L);
        // Throws EOFException if the file ends before the block is complete.
        raf.readFully(block);
        final ByteArrayInputStream bais = new ByteArrayInputStream(block);
        final DataInputStream dis = new DataInputStream(bais);
        for (int b = 0; b < this.entryCount; b++) {
            this.hashes[b] = dis.readLong();
            this.sizes[b] = dis.readInt();
            this.flags[b] = dis.readInt();
        }
    }

    public void save(final RandomAccessFile raf) throws IOException {
        // write all entries
        final ByteArrayOutputStream baos = new ByteArrayOutputStream(this.entryCount * 16);
        final DataOutputStream dos = new DataOutputStream(baos);
        for (int i = 0; i < this.entryCount; i++) {
            // DataOutputStream writes big-endian, the same order in which load reads with
            // DataInputStream.
            dos.writeLong(this.hashes[i]);
            dos.writeInt(this.sizes[i]);
            dos.writeInt(this.flags[i]);
        }
        final byte[] block = baos.toByteArray();
        Checks.checkState(this.entryCount * 16 == block.length);
        raf.seek(this.tableIndex * this.entryCount * 16L);
        raf.write(block);
        // dereference all data
        this.hashes = null;
        this.sizes = null;
        this.flags = null;
    }

}
