package nortania;

public final class ShowLicenseInfoAction extends BaseAction {

    private final Dialogs presenter;

    public ShowLicenseInfoAction(Dialogs presenter) {
        Checks.checkNotNull(presenter);
        this.presenter = presenter;
        this.setName(LicenseTexts.getLicenseInfoTitle());
    }

    /**
     * Builds a new LicenseInfoPanel on every call and hands it to the presenter.
     */
    public final void perform() {
        // The result of showResult is ignored, and the panel is not kept after the call.
        LicenseInfoPanel tab = new LicenseInfoPanel();
        presenter.showResult(tab);
    }

}
