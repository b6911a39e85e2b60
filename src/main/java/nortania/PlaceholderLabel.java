package nortania;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;

/**
 * Label which keeps the size of a short "..." text but shows no text
 * initially.
 */
public class PlaceholderLabel extends JLabel {
    public PlaceholderLabel() {
        // Lays out with "..." first so the preferred size is taken from that text before fixing
        // it.
        super("...");
        ComponentUtils.setFixedSize(this, getPreferredSize());
        // Registers for tool tips explicitly, since the label starts with no text.
        ToolTipManager.sharedInstance().registerComponent(this);
        // Clears the text only after the size has been fixed, so the size stays that of "...".
        setText(null);
    }
}
