/*
 * An editor component shown as a radio button that joins a shared ButtonGroup. Any change in the
 * button's selection runs applySelection with an updating flag set. select returns early while
 * that flag is set, so a select call reached from within applySelection leaves the button alone.
 */
package nortania;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

public final class RadioOption extends EditorComponent {
    private final ButtonGroup group;

    private boolean updating;

    public RadioOption(final String key, final ButtonGroup group) {
        super(key, null);
        Checks.checkNotNull(group);
        this.group = group;
    }

    public final JComponent createComponent() {
        final JRadioButton button = new JRadioButton(label);
        // Item events fire for both selection and deselection, so applySelection runs on each.
        button.getModel().addItemListener(new ItemListener() {
            public final void itemStateChanged(final ItemEvent e) {
                applySelection();
            }
        });
        // Joining the group makes this button exclusive with the others in it.
        group.add(button);
        return button;
    }

    public final JComponent getExtraComponent() {
        return null;
    }

    public final void applySelection() {
        updating = true;
        // The finally block clears the flag even if the inherited method throws.
        try { super.applySelection(); }
        finally { updating = false; }
    }

    public final boolean isSelected2() {
        return getRadioButton().isSelected();
    }

    public final void select() {
        if (updating) return;
        getRadioButton().setSelected(true);
    }

    private JRadioButton getRadioButton() {
        // The cast holds only while getComponent returns the button made by createComponent.
        return (JRadioButton)getComponent();
    }
}
