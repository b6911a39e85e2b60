/*
 * Options tab holding one checkbox. getComponent assigns its mnemonic and places it in a
 * single-cell form; loadOptions and saveOptions copy its checked state to and from the settings
 * object.
 */
package nortania;

import javax.swing.JComponent;

/**
 * Options tab with one checkbox that maps to ProfileSettings.displayFileTimeState.
 */
public final class DisplayOptionPane implements Tab {
  private final CheckBoxOption detailOption =  new CheckBoxOption("Display detailed state (based on file time)");

  public String getTitle() {
    return "Display";
  }

  /**
   * Each call builds a new form around the same checkbox instance.
   */
  public JComponent getComponent() {
    MnemonicAssigner assigner = MnemonicAssigner.create();
    assigner.addItem(detailOption);
    // Mnemonics are assigned before the checkbox is placed, so the label already carries its key.
    assigner.assignMnemonics();

    FormBuilder builder = new FormBuilder();
    builder.addFieldAt();
    builder.addSpacer();

    builder.addComponent(detailOption.getComponent(), 0, 0);
    return builder.container;
  }

  public void loadOptions(ProfileSettings options) {
    detailOption.setChecked(options.displayFileTimeState);
  }

  public void saveOptions(ProfileSettings options) {
    options.displayFileTimeState = detailOption.isChecked();
  }
}
