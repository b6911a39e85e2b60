/*
 * Shows a two-button confirmation dialog, with a warning or a question icon, and reports whether
 * the user picked the affirmative button.
 */
package nortania;

import java.awt.Window;

public final class ConfirmDialogPanel
extends IconMessagePanel
{
    public static boolean askYesNo(final String title, final String message, final String affirmativeText,
                                   final boolean focusAffirmative, final boolean isWarning, final Window owner)
    {
        final int result = DialogHelper.openDialog(new ConfirmDialogPanel(
                title,
                message,
                affirmativeText,
                focusAffirmative,
                isWarning), owner);
        // 8 is the result code the affirmative button registers in layoutButtons. Cancel uses 1,
        // so cancelling or any other way of closing returns false.
        return result == 8;
    }

    private ConfirmDialogPanel(final String title,
                         final String message,
                         final String affirmativeText,
                         final boolean focusAffirmative,
                         final boolean isWarning)
    {
        super(title,
              isWarning ? Icons.getWarningIcon() : Icons.getQuestionIcon(),
              message);
        // Holds the caller's affirmative button text, despite the field name.
        this.path = affirmativeText;
        reverse = focusAffirmative;
        build();
    }

    public final void layoutButtons(final ToolbarBuilder builder, final MnemonicAssigner mnemonicsBuilder)
    {
        // The focusAffirmative flag goes to the affirmative button and its negation to cancel, so
        // exactly one of the two gets it. Only the affirmative button gets a mnemonic.
        addAction(path, 8, DialogResult.AFFIRMATION, builder, mnemonicsBuilder, reverse);
        addAction(Resources.getCancelText(), 1, DialogResult.CANCEL, builder, null, !reverse);
    }

    private final String path;
    private final boolean reverse;

}
