/*
 * Checkable action that, on each perform, pushes its checked state to the browser's show-hidden
 * setting; its description is the browser's directory when the action is built.
 */
package nortania;

/** Checkable action that forwards its state to the browser. */
final public class ShowHiddenDirectoriesAction extends BaseAction {

    final private Browser target;

    public ShowHiddenDirectoriesAction(Browser target) {
        Checks.checkNotNull(target);

        this.target = target;
        setName(Resources.getShowHiddenDirsText());
        setCheckable(true);
        setDescription(target.getDirectory());
    }

    @Override
    public final void perform() {
        target.setShowHidden(isChecked());
    }
}
