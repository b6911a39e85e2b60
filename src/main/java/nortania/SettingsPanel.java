/*
 * Edits the diff-view settings held in a SettingsBean: attach copies bean values into the widgets,
 * connect writes them back, and buildPanel lays the same widgets out in two tabs. The widget
 * objects are created once in the constructor and reused by every build call, so values set
 * through attach show in whichever panel was built. Both attach and connect cast their Persistable
 * to SettingsBean, so any other type throws ClassCastException.
 */
package nortania;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public final class SettingsPanel implements SettingsPanelBinder {
  private final IntegerRangeField sizeField;
  private final CheckBoxOption showWhitespacesOption;
  private final CheckBoxOption showLineNumbersOption;
  private final RadioOptionGroup choices;
  private final CheckBoxOption ignoreWhitespaceOption;

  public SettingsPanel() {
    // The tab-size field is created with 1 and 16 as its range arguments.
    this.sizeField = IntegerRangeField.create(OptionLabels.getTabSizeLabel(), 1, 16);
    this.showWhitespacesOption = new CheckBoxOption(OptionLabels.getShowWhitespacesLabel());
    this.showLineNumbersOption = new CheckBoxOption(OptionLabels.getShowLineNumbersLabel());
    this.ignoreWhitespaceOption = new CheckBoxOption(OptionLabels.getIgnoreWhitespaceLabel());
    this.choices = RadioOptionGroup.create(OptionLabels.getInnerLineComparisonLabel(), null);
    // Five ChoiceKind options are added, OFF among them; the group starts with null passed as its
    // initial argument.
    this.choices.addOption(ChoiceKind.ALPHANUMERIC);
    this.choices.addOption(ChoiceKind.CHARACTER);
    this.choices.addOption(ChoiceKind.CPP);
    this.choices.addOption(ChoiceKind.JAVA);
    this.choices.addOption(ChoiceKind.OFF);
  }

  public void populateFields(SettingsBean parameters) {
    sizeField.setValue(parameters.tabSize);
    choices.setValue(parameters.innerLineComparisonType);
    showWhitespacesOption.setChecked(parameters.showWhiteSpaces);
    showLineNumbersOption.setChecked(parameters.showLineNumbers);
    ignoreWhitespaceOption.setChecked(parameters.isIgnoringWhiteSpaces());
  }

  /**
   * Tab size goes through setTabSize and ignore-whitespace through its setter; a value they reject
   * can surface as InvalidInputException.
   */
  public void collectFields(SettingsBean parameters) throws InvalidInputException {
    parameters.setTabSize(sizeField.getValue());
    // The cast to ChoiceKind holds because only ChoiceKind options are added to the group in the
    // constructor.
    parameters.innerLineComparisonType = (ChoiceKind) choices.value;
    parameters.showWhiteSpaces = showWhitespacesOption.isChecked();
    parameters.showLineNumbers = showLineNumbersOption.isChecked();
    // Ignore-whitespace is stored on comparisonOptions rather than as a plain bean field like the
    // two display flags.
    parameters.comparisonOptions.setValue(ignoreWhitespaceOption.isChecked());
  }

  public JComponent buildPanel(MnemonicAssigner assigner) {
    FormBuilder formBuilder = buildGeneralTab(assigner);
    FormBuilder formBuilder2 = buildChoicesTab(assigner);
    JTabbedPane schemesTabbedPane = new JTabbedPane();
    schemesTabbedPane.add(OptionLabels.getGeneralCategory(), formBuilder.container);
    schemesTabbedPane.add(OptionLabels.getInnerLineComparisonTitle(), formBuilder2.container);
    return schemesTabbedPane;
  }

  public FormBuilder buildGeneralTab(MnemonicAssigner assigner) {
    // Every control is handed to the mnemonic assigner before it is placed on the form.
    assigner.addItem(sizeField.field);
    assigner.addItem(showWhitespacesOption);
    assigner.addItem(showLineNumbersOption);
    assigner.addItem(ignoreWhitespaceOption);
    FormBuilder builder;
    (builder = new FormBuilder()).addInput();
    builder.addFieldSpaced();
    builder.addFieldAt();
    builder.addSpacer();
    builder.addRow();
    builder.addSpacer();
    builder.addRow();
    builder.addSpacer();
    builder.addRow();
    builder.addSpacer();
    // Controls are placed at 0, 2, 4 and 6, leaving the odd positions for the spacers added
    // between the rows above.
    builder.add(sizeField.field, 0, 0);
    builder.add(showWhitespacesOption, 2, 0);
    builder.add(showLineNumbersOption, 4, 0);
    builder.add(ignoreWhitespaceOption, 6, 0);
    return builder;
  }

  public FormBuilder buildChoicesTab(MnemonicAssigner assigner) {
    // The radio group hands its own controls to the assigner.
    choices.addTo(assigner);
    FormBuilder builder;
    (builder = new FormBuilder()).addFieldAt();
    builder.addSpacer();
    builder.add(choices.getComponent(), 0, 0);
    return builder;
  }

  /**
   * An InvalidInputException from collectFields propagates; fields written before the failing
   * setter stay changed on the bean, while a rejected tab size stops before anything else is
   * written.
   */
  public void connect(Persistable settings) throws InvalidInputException {
    collectFields((SettingsBean) settings);
  }

  public void attach(Persistable settings) {
    populateFields((SettingsBean) settings);
  }
}
