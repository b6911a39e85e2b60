/*
 * Reads a whole character stream into a list of line strings. readLines makes a fresh list before
 * reading, emitLine appends to it, and a copy is returned; emitLine needs readLines to have
 * created the list first.
 */
package nortania;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LineReader extends LineProcessor {

	//
	// Fields
	//

	private List lines;

	//
	// Implementation
	//

	public final void emitLine(StringBuffer line, boolean terminateLine) {
		if (terminateLine) {
			// Terminated lines keep their ending as a newline in the stored string.
			line.append('\n');
		}
		lines.add(line.toString());
	}

	public final List readLines(Reader source) throws IOException {
		lines = new LinkedList();
		BufferedReader reader = new BufferedReader(source);
		readAll(reader);
		return new ArrayList(lines);
	}

}
