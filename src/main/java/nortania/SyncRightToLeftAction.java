package nortania;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

/**
 * Synchronizes right to left: the selected right files are copied over the left ones, and left
 * files without a right counterpart are removed. The opposite of SyncLeftToRightAction.
 */
public final class SyncRightToLeftAction extends DirectoryTakeAction {
    public SyncRightToLeftAction(DirectoryComparison c) {
        super(DirectoryCompareStrings.getSyncRightToLeftName(), c);
        setIcon(CompareIcons.getTakeRightIcon());
        setDescription(DirectoryCompareStrings.getSyncRightToLeftDescription());
        // Alt+Left mirrors the Alt+Right of SyncLeftToRightAction.
        setKeyBinding(KeyEvent.VK_LEFT, InputEvent.ALT_MASK);
    }

    /**
     * The right side is the source (the resolver's left), the left side the target.
     */
    public final FileResolver getFileResolver() {
        return new FileResolver() {
            // The sides are swapped, so the shared take logic copies from right to left without a
            // separate code path.
            public File getLeftFile(FilePair pair) {
                return pair.getRightFile();
            }

            public File getRightFile(FilePair pair) {
                return pair.getLeftFile();
            }
        };
    }
}
