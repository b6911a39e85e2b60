/*
 * Wizard page that asks for a license file, checks that the file can be read as a license, and on
 * the default action copies it to License.licenseFile before moving on. The constructor sets
 * pathField before calling buildPanel, because the layout registers that field for mnemonics and
 * places it in the form. validate maps each way of failing to read the file to an
 * InvalidInputException tied to the path field, so the error is shown next to that field.
 * invokeDefault calls the caller's visitDefault only when the copy succeeded.
 */
package nortania;

import java.io.File;
import java.io.IOException;

import javax.swing.JComponent;

public final class FileChooserPanel extends AbstractWizardPage {
    private final FileChooserField pathField;
    public final JComponent panel;

    public FileChooserPanel() {
        super(LicenseDialogTexts.getProgramVersionLabel());
        this.pathField = new FileChooserField(
                LicenseDialogTexts.getLicenseFileLabel(),
                FileDialogChooser.create(null, null));
        this.panel = this.buildPanel();
    }

    public final JComponent component() {
        return this.panel;
    }

    /**
     * A missing file and an unreadable file share one message. An expired license shows the
     * exception's own message, and any other license error shows the fixed invalid-license text.
     */
    public final void validate() throws InvalidInputException {
        File file = this.pathField.getFile();
        if (file == null) {
            throw new InvalidInputException(this.pathField,
                    LicenseDialogTexts.getInvalidFileMessage());
        }
        try {
            License.readLicense(file);
        } catch (LicenseExpiredException e) {
            throw new InvalidInputException(this.pathField, e.getMessage());
        } catch (LicenseException e) {
            throw new InvalidInputException(this.pathField,
                    LicenseDialogTexts.getInvalidLicenseMessage());
        } catch (IOException e) {
            throw new InvalidInputException(this.pathField,
                    LicenseDialogTexts.getInvalidFileMessage());
        }
    }

    /**
     * If the copy fails, the I/O message is shown in a dialog titled with the page title and the
     * method returns without visitDefault, so the wizard stays on this page.
     */
    public final void invokeDefault(MenuBarBase.PageContext caller) {
        try {
            FileUtil.downloadFile(this.pathField.getFile().toURL(),
                    License.licenseFile);
        } catch (IOException ex) {
            String message = ex.getMessage();
            String text = LicenseDialogTexts.getCopyErrorMessage(message);
            DialogHelper.askOptions(text, super.title,
                    ComponentUtils.getWindow(this.panel));
            return;
        }
        caller.visitDefault();
    }

    /**
     * Mnemonics are assigned once, after the field is registered, so its label gets a key before
     * the form is built around it.
     */
    private JComponent buildPanel() {
        MnemonicAssigner mnemonics = MnemonicAssigner.create();
        mnemonics.addItem(pathField);
        mnemonics.assignMnemonics();

        FormBuilder c = new FormBuilder();
        c.addInput(10);
        c.addInput();
        c.addFieldSpaced();
        c.addFieldAt();
        c.addSpacer();
        c.addLabel(10);
        c.addSpacer();
        c.addComponent(new LabelTextArea(
                LicenseDialogTexts.getSelectLicenseMessage()), 0, 0, 1, 4);
        c.addEditor(this.pathField, 2, 1);
        return c.container;
    }
}
