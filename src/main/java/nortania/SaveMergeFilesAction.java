/*
 * Save action for a three-pane merge view. It compares each pane's UndoManager against the undo
 * entry recorded at that pane's last save to tell whether the pane has unsaved edits, and it
 * registers as a listener on the three editors and on the panel. Saving shows a selection panel,
 * writes each chosen file with its own codec, and moves that pane's marker to the current undo
 * entry. refresh and each completed save set enabled to whether any pane still has edits.
 */
package nortania;

import java.awt.event.KeyEvent;

/**
 * Saves documents if they changed.
 */
public final class SaveMergeFilesAction extends LineEndingAction
		implements Disposable {
	private final MergeSaveSelectionPanel selectionPanel = new MergeSaveSelectionPanel();
	private final ThreeFileComparePanel documents;
	private final UndoManager leftState;
	private final UndoManager rightState;
	private final UndoManager thirdState;
	private final Dialogs prompter;
	/**
	 * Undo entries recorded at each pane's last save; they are null before any save and after
	 * dispose.
	 */
	private Object savedLeft;
	private Object savedRight;
	private Object savedThird;
	
	public SaveMergeFilesAction(ThreeFileComparePanel documents,
	                   Dialogs prompter) {
		Checks.checkNotNull(documents);
		Checks.checkNotNull(prompter);
		this.prompter = prompter;
		this.documents = documents;
		leftState = documents.view.getLeftEditor().highlighter;
		leftState.editor.addListener(this);
		// rightState follows the middle editor and is saved to the right model's file; thirdState
		// follows the right editor and is saved to the base model's file.
		rightState = documents.view.getMiddleEditor().highlighter;
		rightState.editor.addListener(this);
		thirdState = documents.view.getRightEditor().highlighter;
		thirdState.editor.addListener(this);
		setName(MenuLabels.saveLabel());
		setDescription(MenuLabels.saveFilesMessage());
		setIcon(FileCompareIcons.getSaveIcon());
		setKeyBinding(KeyEvent.VK_S, Accelerators.modifierMask);
		// Starts disabled until a refresh or save sets the state.
		setEnabled(false);
		documents.addListener(this);
	}	
	
	public void refresh() {
		setEnabled(hasPendingChanges());
	}
	
	private boolean canSaveNow() {
		return hasPendingChanges();
	}
	
	private void saveAll() {
		doSave(new Flags(true, true),
		        new Flags(true, true),
		        new Flags(true, true));
	}
	
	public void dispose() {
		savedLeft = null;
		savedRight = null;
		savedThird = null;
		setEnabled(hasPendingChanges());
	}
	
	/**
	 * Each Flags.first marks a pane as a candidate. If no candidate pane has changed since its
	 * last save, no dialog appears and the result is true, the same as for a successful save.
	 */
	public boolean saveSelected(Flags leftFlags, 
	                            Flags rightFlags,
	                            Flags thirdFlags) {
		if (leftFlags.first && leftState.hasChangedSince(savedLeft)
		|| rightFlags.first && rightState.hasChangedSince(savedRight)
		|| thirdFlags.first && thirdState.hasChangedSince(savedThird)) {
			return doSave(leftFlags, rightFlags, thirdFlags);
		} else {
			return true;
		}
	}
	
	public boolean hasPendingChanges() {
		if (leftState.hasChangedSince(savedLeft)) {
			return true;
		}
		if (rightState.hasChangedSince(savedRight)) {
			return true;
		}
		return thirdState.hasChangedSince(savedThird);
	}
	
	private boolean doSave(Flags leftFlags, 
	                       Flags rightFlags,
	                       Flags thirdFlags) {
		// A pane is preselected only if it was requested and has changed, and its option is
		// enabled only if Flags.second also holds. Example: with left and right requested with
		// both flags, the left unchanged and the right changed, the selections are false, true,
		// false.
		boolean changedLeft = leftFlags.first 
				&& leftState.hasChangedSince(savedLeft);
		boolean changedRight = rightFlags.first
				&& rightState.hasChangedSince(savedRight);
		boolean changedThird = thirdFlags.first
				&& thirdState.hasChangedSince(savedThird);
		selectionPanel.setSelections(changedLeft, changedRight,
		        changedThird);
		selectionPanel.setOptionsEnabled(
				leftFlags.second && changedLeft,
				rightFlags.second && changedRight,
		        thirdFlags.second && changedThird);
		// Returning false when the dialog is declined lets callers tell a cancelled save from a
		// finished one.
		if (prompter.showResult(selectionPanel) == false) {
			return false;
		}
		// Panes are written in left, middle, right order. The first failed write stops the rest:
		// markers for earlier panes are already updated, and later ones stay as they were.
		if (selectionPanel.isFirstSelected()) {
			BomPreservingCodec spec = documents.getLeftModel().getSpec();
			if (!writeWithLineEnding(
			        documents.getLeftModel().file,
			        leftState.editor.getTextDocument(),
			        spec, spec, prompter)) {
				return false;
			}
			// The marker is taken only after the write succeeds, so a failed write leaves the pane
			// counted as changed.
			savedLeft = leftState.peekUndo();
		}
		if (selectionPanel.isSecondSelected()) {
			BomPreservingCodec spec = documents.getRightModel().getSpec();
			if (!writeWithLineEnding(
			        documents.getRightModel().file,
			        rightState.editor.getTextDocument(),
			        spec, spec, prompter)) {
				return false;
			}
			savedRight = rightState.peekUndo();
		}
		if (selectionPanel.isThirdSelected()) {
			BomPreservingCodec spec = documents.getBaseModel().getSpec();
			if (!writeWithLineEnding(
			        documents.getBaseModel().file,
			        thirdState.editor.getTextDocument(),
			        spec, spec, prompter)) {
				return false;
			}
			savedThird = thirdState.peekUndo();
		}
		setEnabled(hasPendingChanges());
		return true;
	}
	
	/**
	 * The menu action offers every pane with both flags set.
	 */
	public void perform(Item x) {
		saveAll();
	}
	
	public boolean isEnabledFor(Item x) {
		return canSaveNow();
	}
}
