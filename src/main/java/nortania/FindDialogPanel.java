package nortania;

import javax.swing.JComponent;

/**
 * Panel for entering a search pattern and its options.
 */
public final class FindDialogPanel extends ValidatingDialogPanel {

    private final EditableTextField nameField = new EditableTextField(ActionDefaults.patternLabel());
    private final CheckBoxOption typeField = new CheckBoxOption(ActionDefaults.regexLabel());
    private final ToggleGroup checkBoxes = ToggleGroup.create(ActionDefaults.caseTitle(), ActionDefaults.caseSensitiveOption(), ActionDefaults.caseInsensitiveOption());
    private final ToggleGroup optionsGroup = ToggleGroup.create(ActionDefaults.scopeTitle(), ActionDefaults.recursiveOption(), ActionDefaults.flatOption());

    /**
     * The title is set after the superclass constructor.
     */
    public FindDialogPanel(InputErrorHandler listener) {
        super(listener);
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
        mademo.addItem(this.typeField);
        this.checkBoxes.register(mademo);
        this.optionsGroup.register(mademo);

        FormBuilder content = new FormBuilder();
        content.addInput();
        content.addFieldSpaced();

        content.addFieldAt();
        content.addSpacer();

        content.addLabelSpaced();
        content.addSpacer();

        content.addLabelSpaced();
        content.addSpacer();
        content.addEditor(this.typeField, 0, 0);
        content.addComponent(this.checkBoxes, 2, 0);
        content.addComponent(this.optionsGroup, 4, 0);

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

        return dialog.container;
    }

    public void performAction() throws InvalidInputException {
        // Only a null text counts as missing; an empty pattern passes.
        if (this.nameField.getText() == null) {
            throw new InvalidInputException(this.nameField, ActionDefaults.missingPatternMessage());
        }
    }

    //////////////
    // Getter
    /////////////

    public boolean isRecursiveSelected() {
        // True when the first option of the scope group is selected.
        return this.optionsGroup.isSelected();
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
        String pattern = this.nameField.getText();
        if (pattern == null) {
            return null;
        }
        
        boolean regex = this.typeField.isChecked();
        // True when the first option of the case group is selected.
        boolean caseSensitive = this.checkBoxes.isSelected();
        
        EditorTextFinder result = new EditorTextFinder(pattern, regex, caseSensitive);
        return result;
    }
}
