/*
 * An input stream at its end from the start: every read reports -1.
 */
package nortania;

import java.io.InputStream;

public final class EmptyInputStream extends InputStream
{
	public final int read()
	{
		return -1;
	}
}
