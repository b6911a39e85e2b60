/*
 * Alt+Up action that jumps to the previous difference in the preview. It is enabled only while the
 * AnchorResolver has a result and the preview controller is active, and performing it applies that
 * result.
 */
package nortania;

import java.awt.event.KeyEvent;

public final class PreviewPreviousDifferenceAction extends SelectionAction implements Task {
	private final PreviewController model;
	private final AnchorResolver resolver;
	
	public PreviewPreviousDifferenceAction(PreviewController model) {
		this.model = model;
		resolver = new AnchorResolver(model, this);
		setName(EditorActionStrings.previousDifferenceName());
		setDescription(EditorActionStrings.previousDifferenceTooltip());
		setIcon(FileCompareIcons.getPreviousDiffIcon());
		setKeyBinding(KeyEvent.VK_UP, KeyEvent.ALT_MASK);
	}
	
	private boolean isAnchorEnabled() {
		if (resolver.hasResult && model.isActive()) {
			return true;
		} else { 
			return false;
		}
	}
	
	private void performAction() {
		resolver.applyResult();
	}
	
	/**
	 * As a Task, run activates the selection handler held by the superclass.
	 */
	public void run() {
		((SelectionHandler) super.selection).activate();
	}
	
	public void perform(Item selected) {
		performAction();
	}
	
	public boolean isEnabledFor(Item selected) {
		return isAnchorEnabled();
	}
}
