/*
 * Dialog model with a title that adds an agreement panel and then a file chooser panel, in that
 * order.
 */
package nortania;

public final class MainMenuBarModel extends MenuBarBase {
	private final ScrollAgreementPanel agreementPanel;
	private final FileChooserPanel filePanel;

	public MainMenuBarModel() {
		super(InputErrorHandler.getInstance());
		((DialogPanel) this).title = LicenseDialogTexts.getWelcomeTitle();
		agreementPanel = new ScrollAgreementPanel();
		addPanel(agreementPanel);
		filePanel = new FileChooserPanel();
		addPanel(filePanel);
	}
}
