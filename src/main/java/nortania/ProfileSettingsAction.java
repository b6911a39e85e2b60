/*
 * Opens the profile settings dialog and refreshes the comparison view and the preview only when
 * the user confirms a real change. perform takes a deep clone of the current settings before
 * handing the live object to the dialog. After the dialog closes, it compares that snapshot with
 * the same object.
 */
package nortania;

public final class ProfileSettingsAction extends BaseAction {
    private final SettingsHolder profiles;
    private final Dialogs dialog;
    private final PreviewController previewController;
    private final DirectoryComparison mainView;
    /**
     * Created on the first perform call and reused for later ones.
     */
    private ProfileSettingsDialog settingsDialog;

    public ProfileSettingsAction(SettingsHolder profileProvider,
        PreviewController previewController, DirectoryComparison mainView, Dialogs dialogs) {
        Checks.checkNotNull(profileProvider);
        Checks.checkNotNull(previewController);
        Checks.checkNotNull(mainView);
        Checks.checkNotNull(dialogs);
        profiles = profileProvider;
        this.previewController = previewController;
        this.mainView = mainView;
        dialog = dialogs;
        setName(Localizer.localize("Settings"));
        setDescription("Configure profile settings.");
    }

    public final void perform() {
        if (settingsDialog == null) {
            settingsDialog = ProfileSettingsDialog.createSettings();
        }
        ProfileSettings settings;
        ProfileSettings old;
        settings = profiles.getSettings();
        // Keep a copy to detect whether the dialog changed the settings.
        old = (ProfileSettings) ObjectCloner.deepClone(settings, SettingsRegistry.instance);
        capture(settings);
        // A false result ends here without any refresh, whatever was edited in the dialog.
        if (!dialog.showResult(settingsDialog)) {
            return;
        }
        if (isOldSame(old, settings))
            return;

        onOldChanged();
    }

    private void onOldChanged() {
        mainView.refresh();
        previewController.refreshView();
    }

    private void capture(ProfileSettings settings) {
        settingsDialog.setSettings(settings);
    }

    private static boolean isOldSame(ProfileSettings old, ProfileSettings current) {
        return ProfileComparator.areEqual(old, current);
    }
}
