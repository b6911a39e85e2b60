package nortania;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * Action that takes the left side; its shortcut is the right arrow with a modifier that differs on
 * macOS.
 */
public final class TakeLeftAction extends TransferAction {
    public TakeLeftAction(DiffEditors view) {
        // Acts on the left editor.
        super(view, view.getLeftEditor());
        this.setName(ActionDefaults.takeLeftName());
        this.setDescription(ActionDefaults.takeLeftDescription());
        this.setIcon(CompareIcons.getTakeLeftIcon());
        // Right arrow with Ctrl+Meta on macOS, Alt elsewhere. This mirrors TakeRightAction, which
        // uses the Left arrow.
        this.setKeyBinding(KeyEvent.VK_RIGHT, Platform.isMacOs()?InputEvent.CTRL_MASK | InputEvent.META_MASK:InputEvent.ALT_MASK);
    }
}
