/*
 * A fixed-size block of chars kept at a byte offset in a RandomAccessFile, two bytes per char in
 * DataOutputStream's big-endian form. save writes the block back and drops the array, so isLoaded
 * is false until load runs again.
 */
package nortania;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class CharBlock
{
    public final int index;
    private final long offset;
    public final int length;
    public char chars[];

    public CharBlock(int i, long l, int j)
    {
        index = i;
        offset = l;
        // A new block starts loaded, with zeroed chars.
        chars = new char[j];
        // Length is in bytes: 100 chars give 200 bytes.
        length = j * 2;
    }

    public final boolean isLoaded()
    {
        return chars != null;
    }

    public final void load(RandomAccessFile randomaccessfile)
        throws IOException
    {
        chars = new char[length / 2];
        byte bytes[] = new byte[length];
        randomaccessfile.seek(offset);
        randomaccessfile.readFully(bytes);
        DataInputStream datainputstream = new DataInputStream(new ByteArrayInputStream(bytes));
        for(int i = 0; i < chars.length; i++)
            chars[i] = datainputstream.readChar();

    }

    public final void save(RandomAccessFile randomaccessfile)
        throws IOException
    {
        randomaccessfile.seek(offset);
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream(length);
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        for(int i = 0; i < chars.length; i++)
            dataoutputstream.writeChar(chars[i]);

        byte bytes[] = bytearrayoutputstream.toByteArray();
        // Holds as long as chars has exactly length / 2 entries.
        Checks.checkState(bytes.length == length);
        randomaccessfile.write(bytes);
        // After saving, the block must be loaded again before its chars are read or saved.
        chars = null;
    }
}
