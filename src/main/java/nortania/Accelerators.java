/*
 * Chooses the shortcut modifier mask once, at class load; actions combine it into their key
 * bindings.
 */
package nortania;

public final class Accelerators {
    public static final int modifierMask;
    
    static {
        modifierMask = ((Platform.isAquaLookAndFeel() && !Boolean.getBoolean("accelerators.enforceCtrl")) ? 4 : 2);
    }
}
