/*
 * Dialog panel that loads compare settings into an options panel and writes them back when the
 * action runs.
 */
package nortania;

import javax.swing.JComponent;

public final class CompareOptionsDialog extends ValidatingDialogPanel {
    private final CompareOptionsPanel optionsPanel;
    private CompareSettings source;
    
    public final void performAction() throws InvalidInputException {
        // Writes into the settings given to setSource, so setSource must be called first. An
        // InvalidInputException goes to the inherited error handler.
        this.optionsPanel.saveSettings(this.source);
    }
    
    public final JComponent createComponent() {
        // Mnemonics are registered before the panel is built.
        this.optionsPanel.registerControls(MnemonicAssigner.create());
        return this.optionsPanel.createPanel();
    }
    
    public final void setSource(final CompareSettings source) {
        this.optionsPanel.loadSettings(this.source = source);
    }
    
    public CompareOptionsDialog() {
        super(InputErrorHandler.getInstance());
        this.optionsPanel = new CompareOptionsPanel();
        ((DialogPanel)this).title = "Refresh";
    }
}
