/*
 * Two-tab options page for merge window settings: the general tab, with a compare-with-base
 * checkbox appended, and the inner line comparison tab. attach copies the settings into the
 * fields, and connect writes the fields back, which can fail with InvalidInputException.
 */
package nortania;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public final class TabbedOptionsPanel implements SettingsPanelBinder
{
  private final SettingsPanel settingsPanel = new SettingsPanel();
  private final CheckBoxOption compareWithBaseOption = new CheckBoxOption(CompareWithBaseTexts.getTitle());

  private void loadFrom(MergeWindowSettings m)
  {
    settingsPanel.populateFields(m.getOrCreateCompareSettings());
    compareWithBaseOption.setChecked(m.isCompareWithBase());
  }

  private void saveTo(MergeWindowSettings m)
    throws InvalidInputException
  {
    settingsPanel.collectFields(m.getOrCreateCompareSettings());
    m.compareWithBase.setValue(compareWithBaseOption.isChecked());
  }

  public JComponent buildPanel(MnemonicAssigner b)
  {
    FormBuilder c1, c2;

    c1 = settingsPanel.buildGeneralTab(b);
    c1.addLabelSpaced();
    // The checkbox goes after a spaced label row at the end of the general tab.
    c1.add(compareWithBaseOption, c1.addSpacer(), 0);

    c2 = settingsPanel.buildChoicesTab(b);

    JTabbedPane tabbedPane = new JTabbedPane();
    tabbedPane.add("General", c1.container);
    tabbedPane.add(OptionLabels.getInnerLineComparisonLabel(), c2.container);
    return tabbedPane;
  }

  /**
   * connect saves the panel into the model and attach loads from it. Both require a
   * MergeWindowSettings.
   */
  public void connect(Persistable m)
    throws InvalidInputException
  {
    // Any argument that is not a MergeWindowSettings fails the cast with a ClassCastException, and
    // attach behaves the same way.
    saveTo((MergeWindowSettings) m);
  }

  public void attach(Persistable m)
  {
    loadFrom((MergeWindowSettings) m);
  }

}
