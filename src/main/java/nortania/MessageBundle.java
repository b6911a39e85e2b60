/*
 * Wraps a resource bundle loaded for a class and file prefix, returning raw strings by key or
 * filling their placeholders through MessageFormat.
 */
package nortania;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public final class MessageBundle {

	private final ResourceBundle bundle;

	public MessageBundle(Class clazz, String fileNamePrefix) {
		bundle = ClassResources.loadBundle(clazz, fileNamePrefix);
	}
	
	public final String get(String key) {
		return bundle.getString(key);
	}

	public final String formatOne(String key, Object zero) {
		// For example the pattern 'Copied {0} files' with argument 3 yields 'Copied 3 files'. An
		// unknown key fails in ResourceBundle.getString with MissingResourceException.
		return formatArgs(key, new Object[] {zero});
	}

	public final String formatThree(String key, Object zero, Object one, Object two) {
		return formatArgs(key, new Object[] {zero, one, two});
	}

	private String formatArgs(String key, final Object[] arguments) {
		String pattern = get(key);
		return formatMessage(pattern, arguments);
	}

	private static String formatMessage(String pattern,
			final Object[] arguments) {
		return MessageFormat.format(pattern, arguments);
	}
	
}
