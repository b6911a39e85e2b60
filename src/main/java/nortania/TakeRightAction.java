/*
 * A transfer action bound to the right editor, with the take-right icon, triggered by Left arrow
 * with Ctrl+Meta on macOS and Alt elsewhere.
 */
package nortania;

import java.awt.event.KeyEvent;

public final class TakeRightAction extends TransferAction {
    public TakeRightAction(final DiffEditors context) {
        super(context, context.getRightEditor());
        setName(ActionDefaults.name());
        setDescription(ActionDefaults.description());
        setIcon(CompareIcons.getTakeRightIcon());
        setKeyBinding(KeyEvent.VK_LEFT,
                      Platform.isMacOs() ? KeyEvent.CTRL_MASK | KeyEvent.META_MASK
                      : KeyEvent.ALT_MASK);
    }
}
