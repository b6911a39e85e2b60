/*
 * Supplies an editable combo box as a setting's input component and exposes the combo's editor as
 * the setting's editor field. The combo is built by the first call that needs it and is reused
 * after that. All instances share one renderer.
 */
package nortania;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.ListCellRenderer;
import javax.swing.text.JTextComponent;

public final class ComboBoxSetting extends SettingBase {
    private static final ListCellRenderer renderer = new ListCellRendererLabel();

    private JComboBox comboBox;

    public ComboBoxSetting(final String name) {
        super(name);
    }

    @Override
    public final JTextComponent getEditorField() {
        // The cast requires the combo editor's component to be a text component.
        return (JTextComponent) getComboBox().getEditor().getEditorComponent();
    }

    @Override
    public final JComponent createComponent() {
        return getComboBox();
    }

    @Override
    public final boolean acceptsFreeText() {
        return true;
    }

    public final void addItem2(final Object item) {
        getComboBox().addItem(item);
    }

    private JComboBox getComboBox() {
        if (this.comboBox == null) {
            this.comboBox = new JComboBox();
            this.comboBox.setEditable(true);
            this.comboBox.setFocusable(false);
            // Swing passes the combo's focusability on to its editor, so the editor is made
            // focusable again.
            this.comboBox.getEditor().getEditorComponent().setFocusable(true);
            this.comboBox.setRenderer(renderer);
            // Focus events are taken from the editor rather than the combo, since only the editor
            // can take focus.
            this.comboBox.getEditor().getEditorComponent().addFocusListener(createFocusListener());
        }
        return this.comboBox;
    }

}
