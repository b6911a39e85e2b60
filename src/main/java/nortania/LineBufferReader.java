/*
 * Splits a byte stream into line records and writes them to a RecordStore. Each record holds the
 * line's starting byte offset and its bytes, with the line ending kept. LF, CR and CRLF all end a
 * line. The reused internal buffer grows as needed, and each record gets its own copy.
 */
package nortania;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LineBufferReader {

    private byte[]    buffer;

    public LineBufferReader() {
        this(8192);
    }

    private LineBufferReader(int size) {
        this.buffer = new byte[size];
    }

    public void readLines(InputStream is, RecordStore sink) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(is);
        try {
            int addr = 0;
            int localPos = 0;
            int m;
            int p = -1;
            // p holds a byte that was read after a CR but did not belong to that line ending. The
            // next pass uses it instead of reading again.
            do {
                m = p;

                if (p != -1) {
                    p = -1;
                } else {
                    m = bis.read();
                }

                if (m != -1) {
                    storeByte(localPos, (byte) (m & 0xff));
                    localPos++;
                }
                switch (m) {
                // After a CR the next byte is read ahead. An LF joins the line, and any other byte
                // is carried in p. There is no break, so the CR case then falls into the line-end
                // case below.
                case '\r':
                    p = bis.read();
                    if (p == '\n') {
                        storeByte(localPos, (byte) (p & 0xff));
                        localPos++;
                        p = -1;
                    }

                // At end of input a partial last line is emitted, and an empty one is skipped. For
                // example, "a\r\nb" gives records (0, "a\r\n") and (3, "b"), and "a\rb" gives (0,
                // "a\r") and (2, "b").
                case -1:
                case '\n':
                    if (localPos > 0) {
                        byte[] bb = new byte[localPos];
                        System.arraycopy(buffer, 0, bb, 0, localPos);
                        DigestKey sl = new DigestKey(addr, bb);
                        sink.write(sl);
                    }
                    // addr grows by each line's length, so it is always the byte offset at which
                    // the next line starts.
                    addr += localPos;
                    localPos = 0;
                    break;
                }
            } while (m != -1);
        } finally {
            bis.close();
        }
    }

    /**
     * Offsets only grow by one per call, so a single doubling is always enough. For example,
     * offset 8192 turns the 8192-byte buffer into 16384 bytes.
     */
    private void storeByte(int offset, byte b) {
        if (offset >= buffer.length) {
            byte[] newArr = new byte[2 * buffer.length];
            System.arraycopy(buffer, 0, newArr, 0, buffer.length);
            buffer = newArr;
        }
        buffer[offset] = b;
    }
}
