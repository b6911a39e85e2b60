package nortania;

import javax.swing.AbstractButton;

/**
 * Wraps mnemonic access to AbstractButton.
 */


public final class ButtonMnemonicItem extends AbstractTokenizer {


	/**
	 * @return an instance for the button or null if no text exists
	 */
	public static AbstractTokenizer of(AbstractButton button) {
		final String text = button.getText();
		// Buttons with blank text get no mnemonic item, so callers must handle null.
		if (StringUtils.isBlank(text)) {
			return null;
		}
		else {
			return new ButtonMnemonicItem(text, button);
		}
	}


	private final AbstractButton button;


	private ButtonMnemonicItem(String text, AbstractButton button) {
		super(text);
		this.button = button;
	}


	public final int getMaxTokens() {
		return button.getMnemonic();
	}


	public final void onToken(char mnemonic, int mnemonicIndex) {
		button.setMnemonic(mnemonic);
		// The index marks which occurrence of the character is underlined.
		button.setDisplayedMnemonicIndex(mnemonicIndex);
	}


}
