/*
 * Settings tab that hands panel building and field transfer to a single SettingsPanel and uses the
 * compare title as its label.
 */
package nortania;

import javax.swing.JComponent;

public final class FileCompareSettingsTab implements Tab {

  private final SettingsPanel delegate;

  public FileCompareSettingsTab() {
    delegate = new SettingsPanel();
  }

  public final JComponent getComponent() {
    // A new assigner on each call gives every built panel its own mnemonic set.
    MnemonicAssigner mnemonicAssigner = MnemonicAssigner.createIterative();
    return delegate.buildPanel( mnemonicAssigner );
  }

  public final String getTitle() {
    return CompareStrings.getCompareTitle();
  }

  public final void store( SettingsBean settings ) {
    delegate.populateFields( settings );
  }

  /**
   * Loading fields from settings may fail with InvalidInputException, which is passed on to the caller.
   */
  public final void restore( SettingsBean settings ) throws InvalidInputException {
    delegate.collectFields( settings );
  }

}
