package nortania;

/**
 * Word of a text that may give a mnemonic: its upper-case text and its offset in the text.
 */
public final class MnemonicKey {
	public final String upperText;
	public final int position;
	public final boolean startsWithLetter;

	public MnemonicKey(String text, int position) {
		this.upperText = text.toUpperCase();
		this.position = position;
		// Only the first character decides; an empty text throws here.
		this.startsWithLetter = Character.isLetter(text.charAt(0));
	}

	public String toString() {
		return upperText + "@" + position;
	}
}
