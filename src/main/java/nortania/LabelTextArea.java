/*
 * Turns off editing, focus, margins and opacity and takes the look-and-feel label font; the text
 * constructor first runs the no-argument one.
 */
package nortania;

import java.awt.Insets;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A read-only text area that looks like a label.
 *
 */
public final class LabelTextArea
    extends JTextArea {
    
    public LabelTextArea() {
        setEditable(false);
        setFocusable(false);
        setMargin(new Insets(0, 0, 0, 0));
        setFont(UIManager.getFont("Label.font"));
        setOpaque(false);
    }

    public LabelTextArea(String text) {
        this();

        setText(text);
    }

}
