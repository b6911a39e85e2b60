/*
 * Copies a block of lines from a left editor over the matching block in a right editor, either
 * immediately or later through an action. The create and applyTransfer entry points turn block
 * nodes into start and end lines of each document. The private applyTransfer then works out the
 * right-side insert offset and span. It fires an undo pre-change event, removes the right lines,
 * inserts the left lines at the same line index and fires the post-change event. A missing start
 * or end line means an empty range.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

/**
 * Replaces a block of lines in the right editor with the corresponding lines of the left editor.
 */
public final class LineTransferAction extends BaseAction {
	private final TextEditor leftEditor;
	private final TextLine leftStart;
	private final TextLine leftEnd;

	private final TextEditor rightEditor;
	private final TextLine rightStart;
	private final TextLine rightEnd;
	private final BlockNode rightSide;

	/**
	 * Lines are looked up once here. The action later replays the transfer with these captured
	 * lines, not with fresh lookups.
	 */
	public static LineTransferAction create(BlockNode leftSide, TextEditor leftEditor,
            BlockNode rightSide, TextEditor rightEditor,
            String description, Icon icon) {
		DiffDocument leftDocument = leftEditor.getTextDocument();
		TextLine leftStart = LineLookup.findLine(leftDocument, leftSide);
		TextLine leftEnd = LineLookup.findLineEnd(leftDocument, leftSide);

		DiffDocument rightDocument = rightEditor.getTextDocument();
		TextLine rightStart = LineLookup.findLine(rightDocument, rightSide);
		TextLine rightEnd = LineLookup.findLineEnd(rightDocument, rightSide);

		return new LineTransferAction(leftEditor, leftStart, leftEnd,
				rightEditor, rightStart, rightEnd, rightSide,
                description, icon);
	}

	/**
	 * Applies the given diff block to the right editor.
	 */
	public static void applyTransfer(BlockNode leftSide, TextEditor leftEditor,
		BlockNode rightSide, TextEditor rightEditor
		) {
		DiffDocument leftDocument = leftEditor.getTextDocument();
		TextLine leftStart = LineLookup.findLine(leftDocument, leftSide);
		TextLine leftEnd = LineLookup.findLineEnd(leftDocument, leftSide);

		DiffDocument rightDocument = rightEditor.getTextDocument();
		TextLine rightStart = LineLookup.findLine(rightDocument, rightSide);
		TextLine rightEnd = LineLookup.findLineEnd(rightDocument, rightSide);

		applyTransfer(leftEditor, leftStart, leftEnd, rightEditor, rightStart, rightEnd, rightSide);
	}

	public static LineTransferAction create(TextEditor leftEditor, TextLine leftStart, TextLine leftEnd,
            TextEditor rightEditor, TextLine rightStart, TextLine rightEnd,
            BlockNode rightSide, String description, Icon icon) {

		return new LineTransferAction(leftEditor, leftStart, leftEnd,
				rightEditor, rightStart, rightEnd, rightSide, description, icon);
	}

	/**
	 * The right document must have undo enabled, and the two editors must be different objects,
	 * otherwise Checks.checkState fails.
	 */
	private static void applyTransfer(TextEditor leftEditor, TextLine leftStart, TextLine leftEnd,
        TextEditor rightEditor, TextLine rightStart, TextLine rightEnd,
		BlockNode rightBlock) {
		DiffDocument leftDocument = leftEditor.getTextDocument();
		DiffDocument rightDocument = rightEditor.getTextDocument();
		Checks.checkState(rightDocument.isUndoEnabled());
		Checks.checkState(leftEditor != rightEditor);

		// A negative offset means the range lines are not resolved. The transfer is then skipped
		// without any change.
		int iStart = findInsertOffset(rightDocument, rightStart, rightEnd);
		if (iStart < 0) {
			return;
		}
		int iDelta = spanLength(rightStart, rightEnd);
		// With no start line, the new lines are appended after the last line.
		int addedLineIndex = rightStart != null ? rightStart.getIndex() : rightDocument.content.size();

		// move the caret to the destination area
		rightEditor.setCaretPosition(iStart);

		// Bracketing the edit with pre- and post-change events; the finally block makes sure the
		// post event fires even if the edit throws.
		rightDocument.firePreChangeIfUndo(iStart, iDelta);
		try {
			// All lines are collected before removal. Removing by object then avoids index shifts
			// as earlier lines disappear.
			List removedLines = collectLines(rightDocument, rightStart, rightEnd);
			for (Iterator removedIt = removedLines.iterator(); removedIt.hasNext();) {
				TextLine removedLine = (TextLine) removedIt.next();
				rightDocument.content.removeLine(removedLine);
			}
			List leftLines = collectLines(leftDocument, leftStart, leftEnd);
			for (int i = 0; i < leftLines.size(); i++) {
				TextLine line = (TextLine) leftLines.get(i);
				String lineText = line.getText();
				// Drops each line's last character, so a text of five characters inserts four. An
				// empty text makes substring throw.
				String restored = lineText.substring(0, lineText.length() - 1);
				rightDocument.applyChangeAt(restored, rightBlock, addedLineIndex + i);
			}
		} finally {
			rightDocument.firePostChangeIfUndo();
		}
	}

	private LineTransferAction(TextEditor leftEditor, TextLine leftStart, TextLine leftEnd,
            TextEditor rightEditor, TextLine rightStart, TextLine rightEnd,
            BlockNode rightBlock, String description, Icon icon) {
		Checks.checkNotNull(leftEditor);
		Checks.checkNotNull(rightEditor);
		Checks.checkNotNull(rightBlock);
		Checks.checkNotNull((Object) description);
		Checks.checkNotNull(icon);

		this.leftEditor = leftEditor;
		this.leftStart = leftStart;
		this.leftEnd = leftEnd;

		this.rightEditor = rightEditor;
		this.rightStart = rightStart;
		this.rightEnd = rightEnd;
		this.rightSide = rightBlock;

		setDescription(description);
		setIcon(icon);
	}

	public void perform() {
		LineTransferAction.applyTransfer(leftEditor, leftStart, leftEnd, rightEditor, rightStart, rightEnd, rightSide);
	}

	/**
	 * Both lines null gives offset 0. Only an end line gives the document length. Only a start
	 * line also gives 0.
	 */
	private static int findInsertOffset(DiffDocument document, TextLine rightStart, TextLine rightEnd) {
		if (rightStart == null || rightEnd == null) {
			if (rightEnd != null) {     // means rightStart == null
				// insert at end of file
				return document.getLength();
			}
			return 0;
		}
		if (rightStart.isResolved() && rightEnd.isResolved()) {
			return rightStart.getOffset();
		}
		return -1;
	}

	/**
	 * Character span from the start of rightStart to the end of rightEnd. For offsets 10 and 20
	 * with end length 5, the result is 15. Reversed or unresolved ranges give 0.
	 */
	private static int spanLength(TextLine rightStart, TextLine rightEnd) {
		if (rightStart == null || rightEnd == null) {
			return 0;
		}
		if (rightStart.isResolved() && rightEnd.isResolved()) {
			if (rightStart.getIndex() > rightEnd.getIndex()) {
				return 0;
			}
			int endOffset = rightEnd.getOffset() + rightEnd.getLength();
			int startOffset = rightStart.getOffset();
			return endOffset - startOffset;
		}
		return 0;
	}

	/**
	 * Returns the lines from the start index to the end index, inclusive. The list is empty if
	 * either line is null or unresolved, or if the start comes after the end.
	 */
	private static List collectLines(DiffDocument document, TextLine rightStart, TextLine rightEnd) {
		if (rightStart == null || rightEnd == null) {
			return Collections.EMPTY_LIST;
		}
		if (rightStart.isResolved() && rightEnd.isResolved()) {
			if (rightStart.getIndex() > rightEnd.getIndex()) {
				return Collections.EMPTY_LIST;
			}
			List result = new ArrayList();
			for (int i = rightStart.getIndex(); i <= rightEnd.getIndex(); i++) {
				result.add(document.content.lineAt(i));
			}
			return result;
		}
		return Collections.EMPTY_LIST;
	}
}
