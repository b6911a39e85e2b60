package nortania;

import javax.swing.JComponent;

/**
 * Panel for entering a search pattern and its options.
 */
public final class FindDialogPanel extends ValidatingDialogPanel {

    private final EditableTextField nameField = new EditableTextField(ActionDefaults.patternLabel());
    private final CheckBoxOption matchCaseField = new CheckBoxOption(ActionDefaults.matchCaseLabel());
    private final ToggleGroup directionGroup = ToggleGroup.create(ActionDefaults.directionTitle(), ActionDefaults.backwardOption(), ActionDefaults.forwardOption());
    private final ToggleGroup originGroup = ToggleGroup.create(ActionDefaults.originTitle(), ActionDefaults.entireTextOption(), ActionDefaults.fromCursorOption());

    /**
     * The title is set after the superclass constructor.
     */
    public FindDialogPanel(InputErrorHandler listener) {
        super(listener);
        // title is a field of the superclass.
        this.title = ActionDefaults.panelTitle();
    }

    /**
     * Builds and returns a panel with the controls.
     * @return a panel with the controls
     */
    public JComponent createComponent() {
        // Every control is registered before layout so mnemonics are assigned across all of them.
        MnemonicAssigner mademo = MnemonicAssigner.createIterative();
        mademo.addEditor(this.nameField);
        mademo.addItem(this.matchCaseField);
        this.directionGroup.register(mademo);
        this.originGroup.register(mademo);

        // Inner grid that holds the option controls.
        FormBuilder content = new FormBuilder();
        content.addInput();
        content.addFieldSpaced();

        content.addFieldAt();
        content.addSpacer();

        content.addLabelSpaced();
        content.addSpacer();

        content.addLabelSpaced();
        content.addSpacer();
        // The match-case box and the two groups go at positions 0, 2 and 4 of the grid above.
        content.addEditor(this.matchCaseField, 0, 0);
        content.addComponent(this.directionGroup, 2, 0);
        content.addComponent(this.originGroup, 4, 0);

        // Outer grid that holds the pattern field and the options block.
        FormBuilder dialog = new FormBuilder();
        dialog.addInput();
        dialog.addFieldSpaced();

        dialog.addFieldAt();
        dialog.addSpacer();

        dialog.addRowSpaced();

        dialog.addSpacer();
        dialog.addEditor(this.nameField, 0, 0);
        // The options block sits beside the name field and spans three rows.
        dialog.addComponent(content.container, 2, 0, 1, 3);

        // Only the outer container is returned; the inner one is nested in it.
        return dialog.container;
    }

    public void performAction() throws InvalidInputException {
        // Only a null text counts as missing; an empty pattern passes.
        if (this.nameField.getText() == null) {
            // The error is reported on the pattern field.
            throw new InvalidInputException(this.nameField, ActionDefaults.missingPatternMessage());
        }
    }

    //////////////
    // Getter
    /////////////

    public boolean isEntireTextSelected() {
        // True when the first option of the origin group is selected.
        return this.originGroup.isSelected();
    }

    /**
     * Sets the given content as name.
     * @param content
     */
    public void setPattern(String content) {
        // A null value leaves the current text as it is.
        if (content != null) {
            this.nameField.setText(content);
        }
    }

    // Build result
    
    /**
     * Construct a new searcher from the entered values.
     * @return the constructed searcher or null if no pattern was entered
     */
    public EditorTextFinder buildSettings() {
        // A null text gives no finder, and findAgain then does nothing.
        String pattern = this.nameField.getText();
        if (pattern == null) {
            return null;
        }
        
        // The options are read when this method is called.
        boolean matchCase = this.matchCaseField.isChecked();
        // True when the first option of the direction group is selected.
        boolean backward = this.directionGroup.isSelected();
        
        // Backward is true when the first option of the direction group is selected.
        EditorTextFinder result = new EditorTextFinder(pattern, matchCase, backward);
        return result;
    }
}
