/*
 * Exports the compare window's current comparison as an HTML table with left and right lines side
 * by side. perform asks for a target file, opens a UTF-8 writer and hands it to writeHtml.
 * writeHtml walks the blocks and emits rows, and writeCell writes one cell per side, colored with
 * the block's background. The action is enabled only while the view panel holds a session.
 */
package nortania;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * File menu action of the two-file compare window: exports the shown comparison as a colored
 * HTML file, the left and right lines side by side, block by block.
 */
public final class FileCompareAction extends SelectionAction {
	private final TwoFileComparePanel panel;
	private final Dialogs dialogs;

	public FileCompareAction(TwoFileComparePanel panel, Dialogs dialogs) {
		Checks.checkNotNull(panel);
		Checks.checkNotNull(dialogs);
		this.panel = panel;
		this.dialogs = dialogs;
		setName(CompareStrings.getExportHtmlLabel());
		setDescription(CompareStrings.getExportHtmlDescription());
	}

	public final boolean isEnabledFor(Item item) {
		// Only enablement depends on this; perform reads the session again and checks it for null
		// itself.
		return panel.viewPanel.currentContent != null;
	}

	public final void perform(Item item) {
		SyncSession session = panel.viewPanel.currentContent;
		// The target check asks before overwriting a file or creating missing directories.
		File file = FileDialogChooser.create(new PathFilter(CompareStrings.getHtmlFileFilter(), "*.html"), null,
				CreateFileFilter.create(CompareStrings.getExportTitle())).choose(dialogs, null);
		// A cancelled dialog gives a null file, and a vanished session gives null too; either way
		// nothing is written or created.
		if (session == null || file == null) {
			return;
		}
		try {
			// UTF-8 matches the meta charset that writeHtml declares in the head.
			Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			try {
				writeHtml(session, out);
			} finally {
				// Closing in finally releases the file even when writing fails; an IOException
				// from writing or closing goes to the error dialog.
				out.close();
			}
		} catch (IOException e) {
			ErrorHandler.showIoError(e, dialogs);
		}
	}

	/**
	 * Walks the left blocks with their right peers; each block gives as many rows as its longer
	 * side, and both cells carry the block's background color.
	 */
	private void writeHtml(SyncSession session, Writer out) throws IOException {
		out.write("<html>\n<head><meta charset=\"UTF-8\"><title>" + escape(CompareStrings.getExportTitle())
				+ "</title></head>\n<body>\n<table cellspacing=\"0\" style=\"font-family:monospace\">\n");
		out.write("<tr><th>" + escape(String.valueOf(panel.getLeftModel().file)) + "</th><th>"
				+ escape(String.valueOf(panel.getRightModel().file)) + "</th></tr>\n");
		// Right blocks are reached only through each left block's peer; a null peer gives a null
		// range, which counts as zero lines and leaves the right column empty.
		for (BlockNode node = session.leftSink.first(); node != null; node = session.leftSink.next(node)) {
			LinkedNode left = (LinkedNode) node;
			LinkedNode right = left.peer;
			ColumnPair leftLines = BlockLineRange.lineRange(session.leftPane, left);
			ColumnPair rightLines = right != null ? BlockLineRange.lineRange(session.rightPane, right) : null;
			int leftCount = count(leftLines);
			int rightCount = count(rightLines);
			// Example: a left block of 3 lines against a right block of 1 gives 3 rows, and rows 1
			// and 2 pass offset -1 on the right, giving empty cells that still carry the block
			// color.
			for (int i = 0; i < Math.max(leftCount, rightCount); i++) {
				out.write("<tr>");
				writeCell(out, left, leftLines, i < leftCount ? i : -1);
				writeCell(out, right, rightLines, i < rightCount ? i : -1);
				out.write("</tr>\n");
			}
		}
		out.write("</table>\n</body>\n</html>\n");
	}

	private static void writeCell(Writer out, LinkedNode node, ColumnPair lines, int offset) throws IOException {
		DiffColor colors = node != null ? node.descriptor.colors : null;
		Color background = colors != null ? colors.background : null;
		out.write(background != null
				? "<td style=\"background-color:#" + Integer.toHexString(background.getRGB() & 0xffffff | 0x1000000).substring(1) + "\">"
				: "<td>");
		if (offset >= 0) {
			// The offset counts from the first line of the range within the same owner, so offset
			// 0 is the block's first line.
			TextLine line = lines.first().owner.getChild(lines.first().getIndex() + offset);
			// Only the first getTextLength characters of the line text are written.
			out.write("<pre style=\"margin:0\">" + escape(line.getText().substring(0, line.getTextLength())) + "</pre>");
		}
		out.write("</td>");
	}

	private static int count(ColumnPair lines) {
		// The range is inclusive: indices 4 to 6 give 3 lines; no range gives 0.
		return lines != null ? lines.second().getIndex() - lines.first().getIndex() + 1 : 0;
	}

	private static String escape(String text) {
		// The ampersand is replaced first so the entities added for < and > are not escaped a
		// second time.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
