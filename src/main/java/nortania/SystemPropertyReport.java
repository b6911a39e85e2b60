package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Creates a list of the system properties as text lines, sorted by name,
 * one line per property with the name padded to a common width.
 *
 */


public final class SystemPropertyReport {
	/**
	 * Logs the system property lines to the logger using the given level.
	 */
	public static void writeProperties(LoggerFacade logger, LogLevel level) {
		List lines = propertyLines();
		writeLines(lines, logger, level);
	}

	/**
	 * Logs each of the given lines.
	 */
	private static void writeLines(List lines, LoggerFacade logger, LogLevel level) {
		for (Iterator iterator = lines.iterator(); iterator.hasNext();) {
			String element = (String) iterator.next();
			level.log(logger, element);
		}
	}

	/**
	 * @return a List with a formatted line for each system property.
	 */
	public static List propertyLines() {
		return formatProperties(System.getProperties());
	}

	/**
	 * Reformats the properties in the given map.
	 * @param props the properties to export
	 * @return List&lt;String&gt; of lines that represent the properties of the given
	 * map, sorted by name.
	 */
	private static List formatProperties(Map props) {
		// Names are padded to the longest one so the values line up in a column.
		int maxlen = 0;

		// Find the maximum length of the property names.
		List sorted = new ArrayList();
		// Keys are assumed to be strings; a non-string key would fail the cast.
		for (final Iterator it = props.keySet().iterator(); it.hasNext();) {
			final String s = (String) it.next();
			sorted.add(s);
			final int len = s.length();
			maxlen = Math.max(maxlen, len);
		}

		// Sort the names.
		Collections.sort(sorted);

		/**
		 * A container for the entries formatted to write a line for each property.
		 */
		List content = new ArrayList(sorted.size());

		// A single buffer is reused for every line; padRight clears it before each line is built.
		StringBuffer blanks = new StringBuffer();
		final String separator = ": ";
		// For each property write a line.
		for (final Iterator it = sorted.iterator(); it.hasNext();) {
			final String name = (String) it.next();
			final String value = (String) props.get(name);
			padRight(name, maxlen, blanks);
			blanks.append(separator);
			// The value is escaped, so control characters or line breaks cannot split a report
			// line.
			blanks.append(PropertiesEscaper.quote(value));

			// toString copies the buffer, so reusing it for the next line does not change lines
			// already stored.
			content.add(blanks.toString());
		}
		return content;
	}

	/**
	 * Helper method to fill blanks for padding.
	 */
	private static void padRight(String string, int padToCount, StringBuffer blanks) {
		blanks.setLength(0);
		// prepend string
		blanks.append(string);

		// Names already at least padToCount long get no padding; for example "a" padded to 3
		// becomes "a  ".
		while (blanks.length() < padToCount) {
			blanks.append(' ');
		}
	}
}
