package nortania;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Titled pane of the directory compare window: a header with the title label and a tool bar above
 * the content. Panes sharing one ColumnLayout get headers of the same height.
 */
public final class PaneView extends JPanel {
	public final JLabel label;

	public PaneView(String title, JComponent toolbar, JComponent content, ColumnLayout headerLayout) {
		Checks.checkNotNull(toolbar);
		Checks.checkNotNull(content);
		label = new JLabel(title);
		// The gap between title and tool bar equals the title's left inset.
		JPanel header = new JPanel(new java.awt.BorderLayout(Spacing.getDefault().fourth, 0));
		header.setBorder(BorderFactory.createEmptyBorder(0, Spacing.getDefault().fourth, 0, 0));
		header.add(label, java.awt.BorderLayout.WEST);
		header.add(toolbar, java.awt.BorderLayout.CENTER);

		StretchGridLayout layout = new StretchGridLayout();
		setLayout(layout);
		layout.addColumn(0, StretchMode.STRETCH_ON_RESIZE, null);
		// The header row does not stretch and joins headerLayout; only the content row takes extra
		// height.
		layout.addRow(0, StretchMode.NO_STRETCH, headerLayout);
		layout.addRow(0, StretchMode.STRETCH_ON_RESIZE, null);
		add(header, new CellRegion(0, 0, 1, 1, true, true, true, true));
		add(content, new CellRegion(1, 0, 1, 1, true, true, true, true));
		// Every pane starts with a plain title.
		setActive(false);
	}

	/**
	 * The active pane shows its title in bold.
	 */
	public final void setActive(boolean active) {
		// deriveFont with an int changes only the style; the size is kept.
		label.setFont(label.getFont().deriveFont(active ? Font.BOLD : Font.PLAIN));
	}
}
