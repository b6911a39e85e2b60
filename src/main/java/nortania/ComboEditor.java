package nortania;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;

/**
 * Combo box editor backed by a text field.
 *
 * @see ComboBoxEditor
 */
public class ComboEditor implements ComboBoxEditor, FocusListener {

    /**
     * One border instance is shared by all editors. As a UIResource it may be replaced when the
     * look and feel is updated.
     */
    private static final Border editorBorder = new BorderUIResource.CompoundBorderUIResource(
            new ControlBorder(),
            new BasicBorders.MarginBorder());

    private final JTextField textField = new JTextField("", 9);


    /** Constructs a <code>ComboEditor</code>. */
    public ComboEditor() {
        textField.setBorder(editorBorder);
    }

    /** Return the component that should be added to the tree hierarchy for
     * this editor
     */
    public final Component getEditorComponent() {
        return textField;
    }

    /** Set the item that should be edited. */
    public final void setItem(Object anObject) {
        // A null item shows as empty text.
        textField.setText(
                (anObject != null) ? anObject.toString() : "");
    }

    /** Return the edited item */
    public final Object getItem() {
        // Returns the typed text as a String, not the object passed to setItem.
        return textField.getText();
    }

    public final void selectAll() {
        textField.selectAll();
        // Also moves keyboard focus to the field.
        textField.requestFocus();
    }

    public final void focusGained(FocusEvent e) {
    }

    public final void focusLost(FocusEvent e) {
    }

    public final void addActionListener(ActionListener l) {
        textField.addActionListener(l);
    }

    public final void removeActionListener(ActionListener l) {
        textField.removeActionListener(l);
    }

    /**
     * Marked as UIResource so a look-and-feel update may replace it like other installed defaults.
     */
    public static final class UiComboEditor extends ComboEditor
            implements UIResource {
    }

}
