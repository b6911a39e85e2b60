package nortania;

import java.awt.BorderLayout;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Builds the status bar: a text area whose text is posted under keys, and a progress bar.
 */
public final class StatusPanelBuilder {
	private TextBinding text;
	private ValueBinding value;

	public final TextBinding bindText(String defaultText) {
		text = new TextBinding(defaultText);
		return text;
	}

	public final ValueBinding bindValue() {
		value = new ValueBinding();
		return value;
	}

	public final JComponent createView() {
		// The large horizontal gap separates the text from the progress bar.
		JPanel panel = new JPanel(new BorderLayout(Spacing.getDefault().fourth, 0));
		panel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		// Only bindings created before createView appear in the panel. A later bindText or
		// bindValue replaces the field but not what the panel shows.
		if (text != null) {
			panel.add(text.label, BorderLayout.CENTER);
		}
		if (value != null) {
			panel.add(value.bar, BorderLayout.EAST);
		}
		return panel;
	}

	/**
	 * Status text: each key holds one text, a null text removes the key, and the text of the
	 * smallest key is shown (the default text when no key holds one).
	 */
	public static final class TextBinding {
		private final String defaultText;
		private final Map texts = new TreeMap();
		final JLabel label;

		TextBinding(String defaultText) {
			this.defaultText = defaultText;
			this.label = new JLabel(defaultText);
		}

		public final void setText(final Comparable key, final String text) {
			// The map and the label are only touched on the event thread, so setText may be called
			// from any thread without locking.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (text != null) {
						// Keys are ordered by the TreeMap, so all keys must be mutually
						// comparable, or put throws ClassCastException.
						texts.put(key, text);
					} else {
						texts.remove(key);
					}
					label.setText(texts.isEmpty() ? defaultText : (String) texts.values().iterator().next());
				}
			});
		}
	}

	/**
	 * Progress as a fraction from 0 to 1; the bar is hidden at 0 and when complete.
	 */
	public static final class ValueBinding {
		/**
		 * 1000 steps give a resolution of 0.1%.
		 */
		private static final int MAX = 1000;
		final JProgressBar bar = new JProgressBar(0, MAX);

		ValueBinding() {
			bar.setVisible(false);
		}

		public final void setValue(final double progress) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// For example, 0.4567 gives 457. A value under 0.0005 rounds to 0, and one of
					// 0.9995 or more rounds to 1000; both hide the bar. NaN also becomes 0.
					int v = (int) Math.round(Math.max(0, Math.min(1, progress)) * MAX);
					bar.setValue(v);
					bar.setVisible(v > 0 && v < MAX);
				}
			});
		}
	}
}
