/*
 * Action that shows the about panel in a dialog; the dialog's result is ignored.
 */
package nortania;

public final class ShowDialogAction extends BaseAction {
    public ShowDialogAction() {
        setName(AboutText.getTitle());
        setDescription(AboutText.getDescription());
    }

    public final void perform() {
        DialogHelper.isAccepted(new AboutDialogPanel(), null);
    }
}
