/*
 * When the editor gains focus and its caret line lies outside the viewport, moves the caret into
 * the visible area. Otherwise it leaves the caret alone.
 */
package nortania;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JViewport;

public final class CaretScrollOnFocus implements FocusListener {
	private final TextEditor editor;
	private final JViewport viewport;

	public CaretScrollOnFocus(TextEditor editor, JViewport viewport) {
		Checks.checkNotNull(editor);
		Checks.checkNotNull(viewport);
		this.editor = editor;
		this.viewport = viewport;
	}

	public void focusGained(FocusEvent event) {
		int position = editor.getCaretPosition();
		DiffDocument document = editor.getTextDocument();
		// A caret at or past the document length, for example position 10 in a 10-character
		// document, is left as is.
		if (position < 0 || position >= document.getLength()) {
			return;
		}
		TextLine line = document.content.lineAtOffset(position);
		if (line == null) {
			return;
		}
		LinePair lineRange = new LinePair(line, line);
		int yLineStart = LineMetrics.topOf(editor, lineRange);
		int yLineEnd = LineMetrics.bottomOf(editor, lineRange);
		// The line's vertical span overlaps the view rectangle, so the caret is already visible.
		if (yLineEnd >= viewport.getViewRect().y && yLineStart <= viewport.getViewRect().y + viewport.getViewRect().height) {
			return;
		}

		TextLine topLine = LineMetrics.lineAtY(editor, viewport.getViewPosition().y);
		if (topLine == null) {
			return;
		}
		// Uses the line after the topmost visible line, if one exists, because that top line may
		// be only partly shown. On the last line it stays on that line.
		if (document.content.indexOf(topLine) < document.content.size() - 1) {
			topLine = document.content.lineAt(document.content.indexOf(topLine) + 1);
		}
		editor.setCaretPosition(topLine.getStartOffset());
	}

	public void focusLost(FocusEvent e) {
        // empty
	}
}
