/*
 * Indexes a file's lines in a PagedTempFile. load streams the whole file through LineBufferReader
 * into this store, and read later fetches a line's bytes back from the file using the stored long
 * and length.
 */
package nortania;

import java.io.IOException;
import java.io.InputStream;

public final class TextLineStore
	implements RecordStore
{
	private final FileAccess file;

	private final PagedTempFile store;

	private int lineCount;

	public static TextLineStore load(FileAccess file, FileHolder tempFile, int bufferSize,
		int indexSize)
		throws IOException
	{
		TextLineStore store = new TextLineStore(file, tempFile, bufferSize, indexSize);
		LineBufferReader reader = new LineBufferReader();
		InputStream is = file.openStream(0L, file.length());
		reader.readLines(is, store);
		is.close();
		return store;
	}


	private TextLineStore(FileAccess file, FileHolder backFile, int bufferSize, int indexSize)
	{
		this.file = file;
		store = new PagedTempFile(backFile, bufferSize, indexSize);
	}

	public final void flush()
		throws IOException
	{
		store.close();
	}

	public final void write(DigestKey key)
		throws IOException
	{
		// The entry at index lineCount holds the key's checksum, its digest length and the String
		// hash of its digest decoded with the platform charset.
		store.putEntry(lineCount, key.checksum, key.digestLength(), new String(
			key.digest).hashCode());
		// Stops at Integer.MAX_VALUE: at that count it throws instead of incrementing, so size()
		// cannot wrap negative.
		if (lineCount >= 0x7fffffff)
		{
			throw new IOException("Too many lines.");
		}
		lineCount++;
	}

	public final int size()
	{
		return lineCount;
	}

	public final DigestKey read(int index)
		throws IOException
	{
		long checksum = store.getLong(index);
		int length;
		// The stored int sets the buffer length, and the stored long is passed to file.readAt as
		// where to read, then reused as the key's checksum.
		byte buffer[] = new byte[length = store.getInt(index)];
		file.readAt(buffer, checksum, length);
		return new DigestKey(checksum, buffer);
	}

	public final int skip(int index)
		throws IOException
	{
		return store.getInteger(index);
	}
}
