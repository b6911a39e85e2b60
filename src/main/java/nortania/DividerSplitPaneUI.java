/*
 * Split pane UI whose divider is a SplitDivider; the static createUI ignores its argument and
 * returns a new instance on every call.
 */
package nortania;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Custom split pane UI.
 */
public final class DividerSplitPaneUI extends BasicSplitPaneUI {
    public static ComponentUI createUI(final JComponent ignore) {
        return new DividerSplitPaneUI();
    }

    /**
     * Factory method for a custom divider.
     */
    public BasicSplitPaneDivider createDefaultDivider() {
        return new SplitDivider(this);
    }
}
