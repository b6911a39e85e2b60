/*
 * Adapts a JLabel's text to AbstractTokenizer, so that a chosen character becomes the label's
 * displayed mnemonic at that index. forLabel returns null for blank text.
 */
package nortania;

import javax.swing.JLabel;

public final class MnemonicLabel extends AbstractTokenizer {
	private final JLabel label;
	
	public static AbstractTokenizer forLabel(JLabel label) {
		String text = label.getText();
		if (StringUtils.isBlank(text)) {
			return null;
		}
		return new MnemonicLabel(text, label);
	}
	
	private MnemonicLabel(String labelText, JLabel label) {
		super(labelText);
		this.label = label;
	}
	
	public int getMaxTokens() {
		return label.getDisplayedMnemonic();
	}
	
	public void onToken(char token, int index) {
		label.setDisplayedMnemonic(token);
		label.setDisplayedMnemonicIndex(index);
	}
	
}
