/*
 * Lets the user pick a license file and installs it. The two factories differ only in the showExit
 * flag, which renames the cancel action and suppresses the restart notice. performAction checks
 * the chosen file by reading it as a license and turns each failure into an input error on the
 * file field. onSuccess copies the file to License.licenseFile and only then calls the superclass
 * onSuccess.
 */
package nortania;

import java.io.IOException;
import java.net.URL;

import javax.swing.JComponent;

/** Dialog asking the user to register the program. */
public final class RegisterDialog extends ValidatingDialogPanel {

    private static final LoggerFacade log = LoggerFactory.getLogger("nortania.license.register");

    public static DialogPanel createRegistrationDialog() {
        return new RegisterDialog(false);
    }

    public static DialogPanel createExitDialog() {
        return new RegisterDialog(true);
    }

    /** A field for browsing through the supplied license file. */
    private final FileChooserField licenseModel;

    /** Whether the cancel action is labelled "Exit". */
    private final boolean showExit;

    private RegisterDialog(boolean showExit) {
        super(InputErrorHandler.getInstance());
        this.showExit = showExit;
        final FileSelector fileModel =
            FileDialogChooser.create(null, null);
        this.licenseModel = new FileChooserField(RegisterTexts.licenseFileLabel(), fileModel);
        title = RegisterTexts.registerDialogTitle();
        if (showExit) {
            // Only the exit variant renames the cancel action; the registration variant keeps the
            // default name.
            this.getCancelAction().setName("Exit");
        }
    }
    public final JComponent createComponent() {
        final FormBuilder superBuilder = new FormBuilder();
        superBuilder.addInput();
        superBuilder.addFieldSpaced();
        superBuilder.addFieldAt();
        superBuilder.addSpacer();
        superBuilder.addLabelSpaced();
        superBuilder.addSpacer();
        final LabelTextArea messageArea = new LabelTextArea(RegisterTexts.purchaseMessage());
        superBuilder.add(messageArea, 0, 0, 1, 3);
        superBuilder.add(licenseModel, 2, 0);
        return superBuilder.container;
    }

    public final void performAction() throws InvalidInputException {
        try {
            // Each failure while reading the license is logged and rethrown as a InvalidInputException
            // tied to the license field.
            License.readLicense(licenseModel.getFile());
        }
        catch (LicenseExpiredException e) {
            log.error(RegisterTexts.invalidFileMessage(), e);
            // An expired license shows the exception's own message, while the other two cases show
            // fixed texts.
            throw new InvalidInputException(licenseModel, e.getMessage());
        }
        catch (LicenseException e) {
            log.error(RegisterTexts.corruptedLicenseMessage(), e);
            throw new InvalidInputException(licenseModel, RegisterTexts.corruptedLicenseMessage());
        }
        catch (IOException e) {
            log.error(RegisterTexts.invalidFileMessage(), e);
            throw new InvalidInputException(licenseModel, RegisterTexts.invalidFileMessage());
        }
    }

    public final void onSuccess() {
        final Dialogs dialogs = ParentedMessageDialogs.forComponent(getComponent());
        try {
            // The selected file is turned into a URL so that downloadFile can copy it to the
            // license location.
            final URL sourceURL = licenseModel.getFile().toURL();
            FileUtil.downloadFile(sourceURL, License.licenseFile);
            // The restart notice is shown through showError, and only in the registration variant.
            if (!showExit) {
                dialogs.showError(RegisterTexts.restartMessage(), RegisterTexts.registerDialogTitle());
            }
            super.onSuccess();
        }
        catch (IOException e) {
            // A failed copy only shows a warning with the error message; the superclass onSuccess
            // is skipped.
            dialogs.showWarning(MessageUtil.formatMessage(RegisterTexts.copyErrorMessage(), e.getMessage()),
                                RegisterTexts.registerDialogTitle());
        }
    }

}
