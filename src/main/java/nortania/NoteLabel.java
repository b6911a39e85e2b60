package nortania;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Small hint label: the text in a smaller, greyed font.
 */
public final class NoteLabel extends JLabel {
  public NoteLabel(String text) {
    super(text);
    Font font = getFont();
    // deriveFont with a float sets the size: one point smaller, e.g. 12 becomes 11.
    setFont(font.deriveFont(font.getSize2D() - 1));
    setForeground(UIManager.getColor("Label.disabledForeground"));
  }
}
