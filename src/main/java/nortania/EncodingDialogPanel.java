package nortania;

import javax.swing.JComponent;

/**
 * Task that loads its result through a helper and shows the helper's panel.
 */

public final class EncodingDialogPanel extends ValidatingDialogPanel {

    /**
     * One helper per dialog. The panel it builds and the result it loads share one EncodingPanel,
     * so getResult reflects what the user entered.
     */
    private final EncodingChooser helper = new EncodingChooser();

	public EncodingDialogPanel(String description) {
		super(InputErrorHandler.getInstance());
		title = description;
	}

    public final void performAction() throws InvalidInputException {
        // The result is loaded here, and getResult loads again through the same helper.
        helper.load();
    }

    public final JComponent createComponent() {
        return helper.createPanel();
    }

    /**
     * @return the loaded result
     * @throws UncheckedException wrapping a failure while loading
     */
    public final NamedKey getResult() {
    	try {
			return helper.load();
		} catch (InvalidInputException e) {
            // Lets callers without a throws clause get the result, rethrowing the checked failure
            // unchecked.
            throw new UncheckedException(e);
		}
    }

}
