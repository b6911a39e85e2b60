package nortania;

public final class CommandAction extends BaseAction {

    private final Dialogs presenter;

    public CommandAction(Dialogs presenter) {
        Checks.checkNotNull(presenter);
        this.presenter = presenter;
        this.setName(LicenseTexts.getLicenseInfoTitle());
    }

    /**
     * Builds a new PreferencesPanel2 on every call and hands it to the presenter.
     */
    public final void perform() {
        PreferencesPanel2 tab = new PreferencesPanel2();
        presenter.showResult(tab);
    }

}
