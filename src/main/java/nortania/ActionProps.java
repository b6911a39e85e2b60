/*
 * Wraps the key/value property map of a Swing AbstractAction in typed static getters and setters,
 * so callers read and write the accelerator, small icon, name, short description and two custom
 * boolean flags without casting or spelling out keys. Each getter casts the stored value, so a
 * value of another type stored under the same key by other code makes that cast fail. The custom
 * flags live under the plain string keys "Checkable" and "Checked" and read as false until they
 * are set. The class also chooses the platform's shortcut modifier mask.
 */
package nortania;

import java.awt.Event;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Provides typed properties for an AbstractAction. Use this
 * to obtain the properties instead of the magic property keys.
 */
public final class ActionProps {
    /**
     * Private constructor: the class offers static helpers only and is never instantiated.
     */
    private ActionProps() {
    }

    public static KeyStroke getAcceleratorKey(final AbstractAction action) {
        return (KeyStroke) action.getValue(AbstractAction.ACCELERATOR_KEY);
    }

    public static void setAcceleratorKey(final AbstractAction action,
                                         final int keyCode,
                                         final int modifiers) {
        // Builds the KeyStroke from a key code and a modifier mask, e.g. (KeyEvent.VK_S,
        // Event.META_MASK), then stores it through the overload below.
        setAcceleratorKey(action, KeyStroke.getKeyStroke(keyCode, modifiers));
    }

    public static void setAcceleratorKey(final AbstractAction action,
                                         KeyStroke value) {
        action.putValue(AbstractAction.ACCELERATOR_KEY, value);
    }

    public static boolean isCheckable(final AbstractAction action) {
        final Boolean checkableValue = (Boolean) action.getValue("Checkable");

        // An action that never had the flag set returns null here, which is treated as false
        // instead of being unboxed.
        if (checkableValue == null) {
            return false;
        }

        return checkableValue.booleanValue();
    }

    public static void setCheckable(final AbstractAction action,
                                    boolean value) {
        // Stored as a Boolean object because putValue takes Objects; toBooleanObject hands back
        // the shared TRUE or FALSE constant.
        action.putValue("Checkable", toBooleanObject(value));
    }

    public static boolean isChecked(final AbstractAction action) {
        final Boolean checkedValue = (Boolean) action.getValue("Checked");

        if (checkedValue == null) {
            return false;
        }

        return checkedValue.booleanValue();
    }

    public static void setChecked(final AbstractAction action,
                                  boolean value) {
        action.putValue("Checked", toBooleanObject(value));
    }

    public static Icon getSmallIcon(final AbstractAction action) {
        return (Icon) action.getValue(AbstractAction.SMALL_ICON);
    }

    public static void setSmallIcon(final AbstractAction action, Icon icon) {
        action.putValue(AbstractAction.SMALL_ICON, icon);
    }

    public static String getName(final AbstractAction action) {
        return (String) action.getValue(AbstractAction.NAME);
    }

    public static void setName(final AbstractAction action, String value) {
        action.putValue(AbstractAction.NAME, value);
    }

    public static String getShortDescription(final AbstractAction action) {
        return (String) action.getValue(AbstractAction.SHORT_DESCRIPTION);
    }

    public static void setShortDescription(final AbstractAction action,
                                           String value) {
        action.putValue(AbstractAction.SHORT_DESCRIPTION, value);
    }

    private static Boolean toBooleanObject(boolean value) {
        if (value) {
            return Boolean.TRUE;
        }

        return Boolean.FALSE;
    }

    public static int getShortcutModifier() {
        // Mac OS gets the Meta (Command) mask and every other platform gets Alt; the result can be
        // passed as the modifiers argument of setAcceleratorKey.
        if (Platform.isMacOs()) {
            return Event.META_MASK;
        } else {
            return Event.ALT_MASK;
        }
    }
}
