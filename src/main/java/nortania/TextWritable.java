package nortania;

import java.io.IOException;
import java.io.Writer;

/**
 * An object that can write itself to a Writer.
 *
 */
public interface TextWritable {

	/**
	 * The writer is not closed here; that is left to the caller.
	 */
	void writeTo(Writer to) throws IOException;

}
