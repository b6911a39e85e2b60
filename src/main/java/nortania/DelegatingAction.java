/*
 * Runs an action by passing each perform call straight to the ActionHandler given at construction.
 */
package nortania;

public final class DelegatingAction extends BaseAction {

    // fields
    private ActionHandler target;

    public DelegatingAction(ActionHandler target) {
        this.target = target;
    }

    public final void perform() {
        target.handle();
    }
}
