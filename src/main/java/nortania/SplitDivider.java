package nortania;

import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * A divider for a split pane.
 */

public final class SplitDivider extends BasicSplitPaneDivider {

    /**
     * Plain divider that only passes its UI to the superclass.
     */
    public SplitDivider(BasicSplitPaneUI ui) {
        super(ui);
    }

}
