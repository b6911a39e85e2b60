/*
 * Sets up editing keys on Swing text components. install first puts Insert/Delete clipboard
 * bindings into the component's input map and registers actions in its action map, then assigns
 * one shared keymap. That keymap is built only once, on the first install call, as a child of that
 * first component's keymap, and every later component receives the same instance.
 */
package nortania;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

public final class ComponentRegistry {
    /**
     * Shared by every installed component; it stays null until the first install call builds it.
     */
    private static Keymap keymap;

    public static void install(JTextComponent textComponent) {
        InputMap inputMap;
        ActionMap actionMap;
        inputMap = textComponent.getInputMap();
        actionMap = textComponent.getActionMap();
        bindClipboardKeys(inputMap, actionMap);
        textComponent.setKeymap(getOrCreateKeymap(textComponent));
    }

    private static Keymap getOrCreateKeymap(JTextComponent textComp) {
        if (keymap == null) {
            // A null name gives an unnamed keymap, and keys not bound here fall through to the
            // first component's original keymap.
            keymap = JTextComponent.addKeymap(null, textComp.getKeymap());
            SmartHomeAction.install(keymap);
            DeleteLineAction.install(keymap);
            DuplicateSelectionAction.register(keymap);
            ScrollByUnitAction.installScrollKeys(keymap);
            TextCompletion.installKeymap(keymap);
        }
        return keymap;
    }

    private static void bindClipboardKeys(InputMap inputMap, ActionMap actionMap) {
        // Copy uses the modifier mask held in Accelerators, while paste and cut use Shift,
        // following the Insert/Delete clipboard convention.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, Accelerators.modifierMask),
            DefaultEditorKit.copyAction);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.SHIFT_MASK),
            DefaultEditorKit.pasteAction);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.SHIFT_MASK),
            DefaultEditorKit.cutAction);

        CutAction.register(actionMap);
        CopyToClipboardAction.register(actionMap);
        DeletePreviousAction.register(actionMap);
        CaretBackwardAction.install(actionMap);
        CaretForwardAction.install(actionMap);
    }
}
