package nortania;

/**
 * Single hook through which UI texts pass for localization, and derived forms of such texts.
 */
public final class Localizer {
	private Localizer() {
	}

	/**
	 * The texts are written in English and no translation is installed, so the text is returned as
	 * given.
	 */
	public static String localize(String text) {
		return text;
	}

	/**
	 * A dialog title for an action text: localized, without a trailing ellipsis.
	 */
	public static String toTitle(String text) {
		String title = localize(text).trim();
		// All trailing dots go: "Save As..." gives "Save As", and "Open ... " gives "Open".
		while (title.endsWith(".")) {
			title = title.substring(0, title.length() - 1);
		}
		return title.trim();
	}

	public static String getRemoveName() {
		return localize("Remove");
	}
}
