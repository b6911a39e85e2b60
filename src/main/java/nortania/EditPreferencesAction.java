package nortania;

/**
 * Edits a copy of the application settings and notifies the settings'
 * listeners when the edit is accepted.
 */
public final class EditPreferencesAction extends BaseAction {

  /**
   * Name and description are read once, at construction.
   */
  public EditPreferencesAction() {
    setName(PreferencesInfo.getName());
    setDescription(PreferencesInfo.getDescription());
  }


  // Action ---------------------------------------------------------

  public void perform() {

    // The model is created once and reused, but refilled from the current application settings on
    // every run.
    if (preferencesDialog == null) {
      // Created on first use, so no dialog exists until preferences are first opened.
      preferencesDialog = new PreferencesDialog();
    }
    PreferencesDialog appPrefs = preferencesDialog;
    appPrefs.setSettings(AppSettings.getInstance());

    // Listeners are notified only when the dialog is accepted.
    if (!DialogHelper.isAccepted(appPrefs, null)) return;

    AppSettings.getInstance().notifyListeners();
  }


  // Private --------------------------------------------------------

  private PreferencesDialog preferencesDialog;
}
