package nortania;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * A {@link ButtonBarPanel ButtonBarPanel} initalizing its buttons using
 * a {@link ToolbarBuilder} and a {@link MnemonicAssigner}.
 * Subclasses must implement
 * {@link #layoutButtons(nortania.ToolbarBuilder,
 * nortania.MnemonicAssigner) layoutButtons}.
 */
public abstract class MnemonicButtonBarPanel extends ButtonBarPanel {
    /**
     * Button to the action it triggers. Only buttons added with a mnemonic assigner are kept here,
     * so only they get key bindings.
     */
    private final Map buttonActions = new HashMap();

    /**
     * Should layout the button using
     * {@link #addAction(String, int, DialogResult, ToolbarBuilder, MnemonicAssigner, boolean)}.
     * @param toolbar the button factory is to be used for laying out the
     * buttons
     * @param group the mnemonic manager used for managing the mnemonics of the
     * buttons
     */
    public abstract void layoutButtons(
            final ToolbarBuilder toolbar, final MnemonicAssigner group);

    public final void configureButtons(final ToolbarBuilder toolbar) {
        final MnemonicAssigner mnemonics = MnemonicAssigner.create();
        // The subclass adds all buttons first, mnemonics are assigned once every button is known,
        // and the bindings below read the assigned mnemonics, so this order must stay.
        layoutButtons(toolbar, mnemonics);
        mnemonics.assignMnemonics();
        final JComponent comp = getComponent();
        final InputMap inputMap = comp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        final ActionMap actionMap = comp.getActionMap();
        for (final Iterator iter = buttonActions.keySet().iterator(); iter.hasNext();) {
            final JButton b = (JButton) iter.next();
            final char mnemonic = Character.toUpperCase((char) b.getMnemonic());
            // Only letter mnemonics are bound; zero (no mnemonic), digits and other keys are
            // skipped.
            if (mnemonic < 'A' || mnemonic > 'Z') {
                continue;
            }
            final BaseAction action = (BaseAction) buttonActions.get(b);
            // The action map key comes from the button text, so buttons with the same text share
            // one entry.
            final String name = "action_" + b.getText();
            actionMap.put(name, action);
            // For A to Z the upper-case letter equals its VK_ key code; the stroke has no modifier
            // and fires on press while focus is anywhere inside the panel.
            final KeyStroke stroke = KeyStroke.getKeyStroke(mnemonic, 0, false);
            inputMap.put(stroke, name);
        }
    }

    public final void onShow() {
        super.onShow();
        // addAction sets lastButton to the button marked default, so focus starts there.
        getButtons().lastButton.requestFocusInWindow();
    }

    /**
     * Appends and configures a button with a mnemonic to this button bar.
     * @param title the button's title
     * @param position the index passed on when the button is pressed
     * @param result the button's result
     * @param buttons the button factory
     * @param mnemonics mnemonics for the buttons
     * @param isDefault whether the button is supposed to be the default button
     */
    public final void addAction(final String title, final int position,
            final DialogResult result, final ToolbarBuilder buttons,
            final MnemonicAssigner mnemonics, final boolean isDefault) {
        final BaseAction action = new BaseAction(title) {
            public final void perform() {
                // position is captured per button, so each button reports its own index.
                invokedAt(position);
            }
        };
        final JButton button = buttons.addButton(action, result);
        // Without an assigner the button gets neither a mnemonic nor a key binding.
        if (mnemonics != null) {
            mnemonics.addButton(button);
            buttonActions.put(button, action);
        }
        if (isDefault) {
            buttons.lastButton = button;
        }
    }
}
