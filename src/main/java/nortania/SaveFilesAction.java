/*
 * Save action for a two-file comparison. Per side, it remembers the undo entry that was current at
 * the last save, and it is enabled while either UndoManager has changed since then. Saving shows a
 * confirmation panel and writes each chosen document with the model's codec through
 * writeWithLineEnding. It then records the new undo marker and runs the optional onChange.
 * complete resets both markers to null.
 */
package nortania;

import java.awt.event.KeyEvent;

public final class SaveFilesAction extends LineEndingAction implements Completable {
	private final SaveConfirmationPanel confirmationPanel = new SaveConfirmationPanel();
	private final TwoFileComparePanel host;
	private final UndoManager firstSource;
	private final UndoManager secondSource;
	private final Dialogs dialogs;

	/**
	 * Undo markers from each side's last successful save; null before the first save and after
	 * complete.
	 */
	private Object firstValue;
	private Object secondValue;
	private final Runnable onChange;

	public SaveFilesAction(TwoFileComparePanel host, Runnable onChange,
			Dialogs dialogs) {
		Checks.checkNotNull(host);
		Checks.checkNotNull(dialogs);
		this.host = host;
		this.onChange = onChange;
		this.dialogs = dialogs;

		firstSource = host.viewPanel.getLeftEditor().highlighter;
		firstSource.editor.addListener(this);
		secondSource = host.viewPanel.getRightEditor().highlighter;
		secondSource.editor.addListener(this);

		setName(MenuLabels.saveLabel());
		setDescription(MenuLabels.saveFilesMessage());
		setIcon(FileCompareIcons.getSaveIcon());
		setKeyBinding(KeyEvent.VK_S, Accelerators.modifierMask);
		setEnabled(false);

		host.addListener(this);
	}

	@Override
	public final void refresh() {
		setEnabled(canApply());
	}

	private boolean canApplyNow() {
		return canApply();
	}

	private void applyAll() {
		applyChanges(new SaveRequest(true, true), new SaveRequest(true, true));
	}

	@Override
	public final void complete() {
		firstValue = null;
		secondValue = null;

		setEnabled(canApply());
	}

	public final boolean apply(SaveRequest firstRequest, SaveRequest secondRequest) {
		// With no included side changed, the dialog is skipped and the call counts as success.
		boolean firstChanged = firstRequest.include && firstSource.hasChangedSince(firstValue);
		boolean secondChanged = secondRequest.include && secondSource.hasChangedSince(secondValue);
		if (!firstChanged && !secondChanged) {
			return true;
		}

		return applyChanges(firstRequest, secondRequest);
	}

	public final boolean canApply() {
		if (firstSource.hasChangedSince(firstValue)) {
			return true;
		}
		if (secondSource.hasChangedSince(secondValue)) {
			return true;
		}
		return false;
	}

	private boolean applyChanges(SaveRequest firstRequest, SaveRequest secondRequest) {
		boolean firstChanged = firstRequest.include && firstSource.hasChangedSince(firstValue);
		boolean secondChanged = secondRequest.include && secondSource.hasChangedSince(secondValue);

		confirmationPanel.setSelections(firstChanged, secondChanged);
		// A side is preselected only when it has changes and its request asks for preselect.
		confirmationPanel.setDefaults(firstChanged && firstRequest.preselect, secondChanged
				&& secondRequest.preselect);
		if (!dialogs.showResult(confirmationPanel)) {
			return false;
		}
		if (confirmationPanel.isFirstSelected()) {
			BomPreservingCodec spec = host.getLeftModel().getSpec();
			if (!writeWithLineEnding(host.getLeftModel().file, firstSource.editor.getTextDocument(),
					spec, spec, dialogs)) {
				// A failed left write returns before the right side is tried and before onChange
				// runs.
				return false;
			}
			// The marker is recorded only after the write succeeds, so a failed write keeps the
			// old marker.
			firstValue = firstSource.peekUndo();
		}
		if (confirmationPanel.isSecondSelected()) {
			BomPreservingCodec spec = host.getRightModel().getSpec();
			if (!writeWithLineEnding(host.getRightModel().file, secondSource.editor.getTextDocument(),
					spec, spec, dialogs)) {
				return false;
			}
			secondValue = secondSource.peekUndo();
		}

		if (onChange != null) {
			onChange.run();
		}
		setEnabled(canApply());
		return true;
	}

	@Override
	public final void perform(Item item) {
		applyAll();
	}

	@Override
	public final boolean isEnabledFor(Item item) {
		return canApplyNow();
	}
}
