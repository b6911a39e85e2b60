/*
 * A fixed set of five inner-line comparison modes. Each pairs a settings key, a display name
 * returned by getName, and a ResultSource segmenter. write stores only the key, and read maps a
 * stored key back to one of the constants by scanning values(). The constructor is private, so no
 * other instances exist and identity comparison between values works.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @note Does not support custom instances!
 */
public final class ChoiceKind implements ValueHolder {
	public static final ChoiceKind CHARACTER = new ChoiceKind("character",
		"Character-based", new CharacterDiffer());
	public static final ChoiceKind ALPHANUMERIC = new ChoiceKind("alphanumeric",
		"Alphanumeric words", new StringDiffer(new WordPairMatcher(),
			new WordPairMatcher()));
	public static final ChoiceKind JAVA = new ChoiceKind("java",
		"Java identifiers", new StringDiffer(new IdentifierStartMatcher("$_"),
			new IdentifierPartMatcher("$_")));
	public static final ChoiceKind CPP = new ChoiceKind("cpp",
		"C identifiers", new StringDiffer(new IdentifierStartMatcher("_"),
			new IdentifierPartMatcher("_")));
	public static final ChoiceKind OFF = new ChoiceKind("off",
		"Off", new EmptyComparisonRules());

	private final String key;
	private final String description;
	public final ResultSource segmenter;

	// Static helpers.
	private static List values() {
		List values = new ArrayList();
		values.add(CHARACTER);
		values.add(ALPHANUMERIC);
		values.add(JAVA);
		values.add(CPP);
		values.add(OFF);
		return values;
	}

	public static void write(final SettingsValueWriter writer, final String name,
		final ChoiceKind value) throws WrappedException {
		writer.writeString(name, value.key);
	}

	public static ChoiceKind read(final SettingsReader reader, final String name,
		final ChoiceKind defaultValue) throws WrappedException {
		// A null default passes a null default key to the reader. If the stored string is null or
		// matches no key, the default (which may itself be null) is returned: a stored "java"
		// yields JAVA, while "pascal" yields defaultValue.
		final String oldValue = reader.readString(name, defaultValue != null ?
			defaultValue.key : null);
		if (oldValue == null) {
			return defaultValue;
		}
		for (final Iterator i = values().iterator(); i.hasNext();) {
			final ChoiceKind lineEnding = (ChoiceKind) i.next();
			if (lineEnding.key.equals(oldValue)) {
				return lineEnding;
			}
		}
		return defaultValue;
	}

	// Constructor.
	private ChoiceKind(final String key, final String description,
		final ResultSource segmenter) {
		this.key = key;
		this.description = description;
		this.segmenter = segmenter;
	}

	@Override
	public final String getName() {
		return description;
	}
}
