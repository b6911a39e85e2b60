/*
 * Builds a preferences page with two tabs: licensee details read from the License singleton, and
 * the license agreement text from LicenseLoader. The details tab lays out four read-only labels,
 * an optional date row and a button that opens the registration dialog, all through one
 * FormBuilder.
 */
package nortania;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public final class LicenseInfoPanel
	extends BasePreferencesPanel
{
	/**
	 * Shared default-locale date style used for the date row.
	 */
	private static final DateFormat dateFormat = DateFormat.getDateInstance();

	public LicenseInfoPanel()
	{
		super.title = LicenseTexts.getLicenseInfoHeader();
	}

	public final JComponent createPanel()
	{
		JTabbedPane pane;
		(pane = new JTabbedPane()).addTab(LicenseTexts.getLicenseeDetailsLabel(), LicenseInfoPanel.createOptionsPane());
		pane.addTab(LicenseTexts.getLicenseAgreementTitle(), LicenseLoader.loadLicense());
		return pane;
	}


	private static JComponent createOptionsPane()
	{
		TextLabel nameLabel = TextLabel.createNarrow(LicenseTexts.getNameLabel());
		TextLabel addressLabel = TextLabel.createNarrow(LicenseTexts.getAddressLabel());
		TextLabel emailLabel = TextLabel.createNarrow(LicenseTexts.getEmailLabel());
		TextLabel versionLabel = TextLabel.createNarrow(LicenseTexts.getProgramVersionLabel());


		FormBuilder builder;
		int row = (builder = new FormBuilder()).addInput();
		builder.addFieldSpaced();
		builder.addFieldAt();
		int row1 = builder.addInput();
		builder.addEditor(nameLabel, builder.addSpacer(), row, 1, 2);
		builder.addLabelSpaced();
		builder.addEditor(addressLabel, builder.addSpacer(), row, 1, 2);
		builder.addLabelSpaced();
		builder.addEditor(emailLabel, builder.addSpacer(), row, 1, 2);
		builder.addLabelSpaced();
		builder.addEditor(versionLabel, builder.addSpacer(), row, 1, 2);
		builder.addLabelSpaced();
		License license = License.getInstance();
		nameLabel.setText(license.licensee);
		// The values follow the code, not the label names: the address label shows
		// license.product, the email label shows license.licenseType and the version label shows
		// getTypeLabel().
		addressLabel.setText(license.product);
		emailLabel.setText(license.licenseType);
		versionLabel.setText(license.getTypeLabel());
		Date validFrom = license.validFrom;
		Date demoUntil = license.demoUntil;
		TextLabel untilLabel;
		TextLabel untilLabelCopy;
		DateFormat format;
		Date date;
		// validFrom takes precedence, and demoUntil is shown only when validFrom is null; with
		// neither set, no date row is added, though the spacing call after it still runs.
		if (validFrom != null)
		{
			untilLabel = TextLabel.createNarrow(LicenseTexts.getFreeUpdatesUntilLabel());
			untilLabelCopy = untilLabel;
			format = dateFormat;
			date = validFrom;
			untilLabel.setText(format.format(date));
			builder.addEditor(untilLabelCopy, builder.addSpacer(), row, 1, 2);
		}
		else if (demoUntil != null)
		{
			untilLabel = TextLabel.createNarrow(LicenseTexts.getDemoUntilLabel());
			untilLabelCopy = untilLabel;
			format = dateFormat;
			date = demoUntil;
			untilLabel.setText(format.format(date));
			builder.addEditor(untilLabelCopy, builder.addSpacer(), row, 1, 2);
		}
		builder.addLabelSpaced();
		JComponent container = builder.container;
		// The button's dialogs are parented to the form container, and the button sits on the row
		// returned by the second addInput.
		builder.add(ActionComponentFactory.createButton(new OpenDialogAction(ParentedMessageDialogs.forComponent(container))),
			builder.addSpacer(), row1);
		return container;
	}
}
