/*
 * Asks the user for a profile name in a validating dialog with one text field, prefilled with a
 * suggestion. promptForName returns the entered text, or null when showResult reports that the
 * dialog did not succeed.
 */
package nortania;

import javax.swing.JComponent;

public final class ProfileNameDialog extends ValidatingDialogPanel {
    private final EditableTextField nameField = new EditableTextField("Name");

    public static String promptForName(final String suggestedName,
            final String dialogName, final Dialogs dialogs) {
        final ProfileNameDialog dialog = new ProfileNameDialog(dialogName);
        dialog.nameField.setValue(suggestedName);
        if (!dialogs.showResult(dialog)) {
            return null;
        }
        return dialog.nameField.getText();
    }

    private ProfileNameDialog(final String dialogName) {
        super(InputErrorHandler.getInstance());
        this.nameField.setColumnCount(25);
        this.title = dialogName;

        init();
    }

    @Override
    public final JComponent createComponent() {
        return FormBuilder.createPanelNoHeader(nameField);
    }

    @Override
    public final void performAction() throws InvalidInputException {
        // A null value rejects the input and names the field, so the error handler can point to
        // it.
        if (nameField.getValue() == null) {
            throw new InvalidInputException(nameField, "Please enter the profile name.");
        }
    }

}
