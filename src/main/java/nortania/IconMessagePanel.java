/*
 * Abstract button-bar panel whose content is an icon beside a wrapping block of text, built by
 * buildIconPanel. The constructor rejects a null title, icon or text and starts the panel with the
 * inherited enabled flag set to false. Subclasses still supply the buttons.
 */
package nortania;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A convenience class for displaying an icon, and a text.
 */
public abstract class IconMessagePanel extends MnemonicButtonBarPanel {
    private final Icon icon;
    private final String text;

    /**
     * Creates a component with the given icon and description text.
     */
    public static JComponent buildIconPanel(Icon i, String text) {
        JLabel label = new JLabel(i);
        // Top alignment keeps the icon level with the first line of text when the text wraps onto
        // several lines.
        label.setVerticalAlignment(SwingConstants.TOP);
        LabelTextArea p = new LabelTextArea(text);
        FormBuilder c = new FormBuilder();
        c.addSpacer();
        c.addComponent(label, 0, c.addInput(), true, true, false, true);
        c.addInput(8);
        c.addComponent(p, 0, c.addFieldAt());

        return c.container;
    }

    public IconMessagePanel(String title, Icon icon, String text) {
        Checks.checkNotNull(title);
        Checks.checkNotNull(icon);
        Checks.checkNotNull(text);
        this.icon = icon;
        this.text = text;
        this.title = title;
        this.enabled = false;
    }

    public final JComponent createContent() {
        return buildIconPanel(icon, text);
    }
}
