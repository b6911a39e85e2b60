/*
 * Directory take action with the sync-left-to-right name, description and take-left icon, bound to
 * Alt+Right. Each call to getFileResolver returns a new LeftToRightFileResolver.
 */
package nortania;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public final class SyncLeftToRightAction extends DirectoryTakeAction {
    public SyncLeftToRightAction(DirectoryComparison c) {
        super(DirectoryCompareStrings.getSyncLeftToRightName(), c);
        setIcon(CompareIcons.getTakeLeftIcon());
        setDescription(DirectoryCompareStrings.getSyncLeftToRightDescription());
        setKeyBinding(KeyEvent.VK_RIGHT, InputEvent.ALT_MASK);
    }

    public final FileResolver getFileResolver() {
        return new LeftToRightFileResolver();
    }
}
