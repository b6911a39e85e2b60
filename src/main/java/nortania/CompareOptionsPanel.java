/*
 * Edits compare settings with two mutually exclusive compare modes, a skip-older-files check box
 * and a day count between 1 and 365. A change to either radio button or the check box calls back
 * into handleEditor, which works out again which controls are enabled. loadSettings copies a
 * CompareSettings into the controls and saveSettings writes them back. createPanel lays the
 * controls out, and registerControls passes them to a MnemonicAssigner.
 */
package nortania;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;

public final class CompareOptionsPanel implements EditorHandler {
    private final RadioOption contentsButton;
    private final RadioOption quickButton;

    private final CheckBoxOption skipOlderCheck;
    private final IntegerRangeField daysSpinner;

    public CompareOptionsPanel() {
        final ButtonGroup radioGroup = new ButtonGroup();
        this.contentsButton = new RadioOption("Compare File Contents", radioGroup);
        this.quickButton = new RadioOption("Quick Compare (by Size and Time Only)", radioGroup);

        this.skipOlderCheck = new CheckBoxOption("Skip files older than");
        this.daysSpinner = ComponentFactory.createRange("", 1, 365);

        this.contentsButton.addHandler(this);
        this.quickButton.addHandler(this);
        this.skipOlderCheck.addHandler(this);
        // Runs once during construction so enablement is set before any control has changed.
        updateEnablement();
    }

    @Override
    public final void handleEditor(final EditorComponent comp) {
        updateEnablement();
    }

    public final void loadSettings(final CompareSettings settings) {
        this.skipOlderCheck.setChecked(settings.useFileAgeThreshold);
        this.daysSpinner.setValue(settings.fileAgeThreshold);
        (settings.quickCompare ? this.quickButton : this.contentsButton).select();
    }

    public final JComponent createPanel() {
        final FormBuilder form = new FormBuilder();
        form.addHintSpaced();

        // grid columns
        form.addInput();
        form.addFieldSpaced();
        form.addInput();
        form.addFieldSpaced();
        form.addFieldAt();

        // grid rows
        form.addSpacer();
        form.addLabelSpaced();

        form.addSpacer();
        form.addLabelSpaced();

        form.addSpacer();
        // Each radio button gets its own row spanning six columns. The check box, the days field
        // and the "days" label share row 4, in columns 1, 3 and 5.
        form.add(this.contentsButton.getComponent(), 0, 0, 1, 6, true, true, true, false);
        form.add(this.quickButton.getComponent(), 2, 0, 1, 6, true, true, true, false);
        form.add(this.skipOlderCheck.getComponent(), 4, 1);
        form.add(((TextFieldBinding) this.daysSpinner).field.getComponent(), 4, 3);
        form.add(new JLabel("days"), 4, 5);

        return form.container;
    }

    public final void saveSettings(final CompareSettings settings)
            throws InvalidInputException {
        final boolean quickCompare = this.quickButton.isSelected2();
        settings.quickCompare = quickCompare;

        final boolean skipOlderFiles = this.skipOlderCheck.isChecked();
        settings.useFileAgeThreshold = skipOlderFiles;

        // The day count is stored even while its field is disabled. If reading it fails, settings
        // already hold the new compare mode and check box state.
        final int days = this.daysSpinner.getValue();
        settings.fileAgeThreshold = days;
    }

    public final void registerControls(final MnemonicAssigner builder) {
        builder.addItem(this.contentsButton);
        builder.addItem(this.quickButton);
        builder.addItem(this.skipOlderCheck);
        // The days control's field is reached through a cast to TextFieldBinding, so createRange
        // must return that type.
        builder.addEditor(((TextFieldBinding) this.daysSpinner).field);
    }

    private void updateEnablement() {
        final boolean quickCompare = this.quickButton.isSelected2();
        // Example: in content mode both the check box and the days field are disabled. In quick
        // mode the check box is enabled and the field follows its checked state.
        this.skipOlderCheck.setEnabled(quickCompare);
        ((TextFieldBinding) this.daysSpinner).field.setEnabled(quickCompare
                && this.skipOlderCheck.isChecked());
    }

}
