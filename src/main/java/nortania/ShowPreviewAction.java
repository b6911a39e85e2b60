/*
 * Always-enabled checkable action that toggles the preview controller's active flag. The checked
 * mark is read from the model at construction and again in onEnd, which then updates the selection
 * handler.
 */
package nortania;

/**
 * ShowPreviewAction automatically synchronizes its state with the backing model.
 */
public final class ShowPreviewAction extends SelectionAction implements TaskListener {
	private final PreviewController model;

	public ShowPreviewAction(PreviewController model) {
		this.model = model;
		setName(PreviewStrings.getLabel());
		setIcon(FileCompareIcons.getChangeReportIcon());
		setDescription(PreviewStrings.getDescription());
		setCheckable(true);

		setChecked(model.isActive());

		model.addListener(this);
	}

	public final boolean isEnabledFor(Item selection) {
		return isAvailable();
	}

	private static boolean isAvailable() {
		return true;
	}

	public final void perform(Item selection) {
		toggleFlag();
	}

	private void toggleFlag() {
		// Only the model changes here; the checked mark follows once the model calls onEnd.
		model.setActive(!model.isActive());
	}

	public final void onBegin(PreviewController model) {
	}

	public final void onEnd(PreviewController model) {
		setChecked(model.isActive());

		((SelectionHandler) super.selection).updateState();
	}
}
