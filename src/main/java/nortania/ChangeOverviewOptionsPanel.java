/*
 * Builds the settings tab titled "Content" from the shared compare options panel plus two check
 * boxes, one for line-based evaluation and one for EOL inspection. getComponent registers all
 * controls with one mnemonic assigner and lays them out. loadFrom and saveTo copy the shared
 * options and the two flags between the controls and a CompareSettings.
 */
package nortania;

import javax.swing.JComponent;

/**
* Options for change summary features.
*/
public final class ChangeOverviewOptionsPanel implements Tab {
  private final CompareOptionsPanel options = new CompareOptionsPanel();
  private final CheckBoxOption lineEvalOption = new CheckBoxOption(
      "Evaluate line-based changes (in background)");
  private final CheckBoxOption eolInspectOption = new CheckBoxOption(
      "Inspect EOL for building change overview");

  public final String getTitle() {
    return "Content";
  }

  public final JComponent getComponent() {
    final MnemonicAssigner assigner = MnemonicAssigner.create();
    options.registerControls(assigner);
    assigner.addItem(lineEvalOption);
    assigner.addItem(eolInspectOption);
    // Mnemonics are assigned only after every control is registered, so letters are chosen across
    // the whole tab at once.
    assigner.assignMnemonics();

    final FormBuilder builder = new FormBuilder();
    builder.addFieldAt();
    builder.addSpacer();
    builder.addRowSpaced();
    builder.addSpacer();
    builder.addLabelSpaced();

    builder.addSpacer();
    builder.addComponent(options.createPanel(), 0, 0);
    builder.addComponent(lineEvalOption.getComponent(), 4,
        0, 1, 1, true, true, true, false);
    builder.addComponent(eolInspectOption.getComponent(), 2,
        0, 1, 1, true, true, true, false);

    return builder.container;
  }

  public final void loadFrom(final CompareSettings settings) {
    options.loadSettings(settings);
    eolInspectOption.setChecked(settings.inspectEolForChangeOverview);
    lineEvalOption.setChecked(settings.evaluateLineBasedChanges);
  }

  public final void saveTo(final CompareSettings settings) throws InvalidInputException {
    // If the shared options reject their input, the exception leaves here and neither check box
    // flag is written.
    options.saveSettings(settings);
    settings.inspectEolForChangeOverview = eolInspectOption.isChecked();
    settings.evaluateLineBasedChanges = lineEvalOption.isChecked();
  }
}
