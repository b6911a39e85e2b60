/*
 * Keeps a button model's armed flag in step with the pointer, on top of the standard Swing button
 * listener. Entering arms the button only when no mouse button is held, and leaving disarms it.
 * Releasing arms it only if the release point lies inside the button, and losing its ancestor
 * disarms it. Each override sets the flag before passing the event on to the superclass handler.
 */
package nortania;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonListener;

public final class ButtonArmListener extends BasicButtonListener {

    public ButtonArmListener(final AbstractButton button) {
        super(button);
    }

    @Override
    public final void mouseEntered(final MouseEvent e) {
        // hasModifierKeys checks only the three mouse button masks, so entering with a button
        // pressed leaves the button unarmed.
        setArmed2(!hasModifierKeys(e), e.getSource());
        super.mouseEntered(e);
    }

    @Override
    public final void mouseExited(final MouseEvent e) {
        setArmed2(false, e.getSource());
        super.mouseExited(e);
    }

    @Override
    public final void mouseReleased(final MouseEvent e) {
        setArmed2(isPointInside(e), e.getSource());
        super.mouseReleased(e);
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent e) {
        // A null new value for the ancestor property means the button was removed from its parent
        // chain, so it cannot stay armed.
        if ((e.getNewValue() == null) && "ancestor".equals(e.getPropertyName())) {
            setArmed2(false, e.getSource());
        }
        super.propertyChange(e);
    }

    private static void setArmed2(final boolean state, final Object source) {
        // The event source is cast, so this listener may only be attached to AbstractButton
        // instances.
        final AbstractButton b = (AbstractButton) source;
        b.getModel().setArmed(state);
    }

    private static boolean isPointInside(final MouseEvent e) {
        final AbstractButton b = (AbstractButton) e.getSource();
        return b.contains(e.getX(), e.getY());
    }

    private static boolean hasModifierKeys(final MouseEvent e) {
        // any mouse button held down
        if ((e.getModifiersEx() & (InputEvent.BUTTON1_DOWN_MASK | InputEvent.BUTTON2_DOWN_MASK | InputEvent.BUTTON3_DOWN_MASK)) != 0) {
            return true;
        }
        return false;
    }
}
