/*
 * Opens a settings dialog built from the settings runner, the panel binder and the error handler,
 * and refreshes the model only when the dialog returns a positive result.
 */
package nortania;

public final class ShowSettingsDialogAction extends SelectionAction {

    private final Refreshable model;
    private final SettingsPanelBinder listener;
    private final OperationRunner settings;
    private final InputErrorHandler owner;
    private final Dialogs dialogs;
    
    /**
     * model, settings, owner and dialogs must be non-null; panelListener is not checked and is
     * passed on to the dialog panel as given.
     */
    public ShowSettingsDialogAction(Refreshable model, OperationRunner settings, SettingsPanelBinder panelListener, InputErrorHandler owner, Dialogs dialogs) {
        Checks.checkNotNull(model);
        Checks.checkNotNull(settings);
        Checks.checkNotNull(owner);
        Checks.checkNotNull(dialogs);
        
        this.model = model;
        this.settings = settings;
        this.listener = panelListener;
        this.owner = owner;
        this.dialogs = dialogs;
        setName(PreferenceLabels.getLocalizedTitle());
        setEnabled(true);
    }

    /**
     * Enabled whatever item is selected, including none.
     */
    public boolean isEnabledFor(Item item) {
        return true;
    }

    public void perform(Item ignored) {
        // show settings dialog
        SettingsDialogPanel dialogPanel = new SettingsDialogPanel(this.settings, this.listener, this.owner);
        if (!this.dialogs.showResult(dialogPanel)) {
            return;
        }
        
        // settings have been updated, update displays
        this.model.refresh();
    }
}
