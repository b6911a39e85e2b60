/*
 * Action that runs AutoMerger.mergeNonConflicting on the owning view. It listens to the
 * compareWithBase setting and enables itself from that setting's value, but only while the view
 * state shows all three panes editable.
 */
package nortania;

public final class AutoMergeAction extends BaseAction implements ChangeHandler {
    private final ThreePaneView owner;

    public AutoMergeAction(ThreePaneView owner, MergeWindowSettings settings) {
        this.owner = owner;
        this.setName("Auto-Merge Changes");
        this.setDescription("Automatically merge changes from left and right to base");
        settings.compareWithBase.addListener(this);
    }

    public final void perform() {
        AutoMerger.mergeNonConflicting(this.owner);
    }

    public final void handle(ChangeEntry event) {
        this.updateEnabled((BooleanModel) event);
    }

    private void updateEnabled(BooleanModel event) {
        ViewState state;
        // A null view state or any read-only pane disables the action whatever the setting's value
        // is.
        if((state = this.owner.currentState) != null && state.baseEditable && state.leftEditable && state.rightEditable) {
            this.setEnabled(event.value);
        } else {
            this.setEnabled(false);
        }

    }
}
