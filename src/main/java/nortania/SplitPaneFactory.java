/*
 * Builds a horizontal JSplitPane and installs four divider actions, each bound to an arrow key
 * with Alt and Accelerators.modifierMask. Left and right step the divider by 10 pixels, clamped to
 * the pane's minimum and maximum divider locations; up jumps it to the maximum and down to the
 * minimum. The same action objects are registered under the same names in both components' default
 * input and action maps.
 */
package nortania;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;

public final class SplitPaneFactory {
    /**
     * Binds Alt plus Accelerators.modifierMask with the arrow keys on both the tree and the table,
     * so the divider moves from either one.
     */
    public static JSplitPane createKeyboardSplitPane(JTree tree, JTable table,
                                                            JComponent componentOne, JComponent componentTwo) {

        final JSplitPane pane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        pane.setLeftComponent(componentOne);
        pane.setRightComponent(componentTwo);
        // A resize weight of 0 gives all extra width to the right component when the pane is
        // resized.
        pane.setResizeWeight(0.0);

        final BaseAction moveLeft = new BaseAction() {

            // fields
            private final JSplitPane splitPane;

            {
                // Each action captures the pane in an instance initializer, which fails at
                // construction if the pane is null.
                Checks.checkNotNull(pane);
                splitPane = pane;
            }

            public final void perform() {
                // Example: with the divider at 105 and the minimum location at 100, the target is
                // 95, clamped to 100.
                splitPane.setDividerLocation(Math.max(splitPane.getMinimumDividerLocation(),
                        splitPane.getDividerLocation() - 10));
            }
        };
        // The input map turns the keystroke into a name and the action map turns the name into the
        // action; both entries are needed on each component.
        tree.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,
                KeyEvent.ALT_MASK | Accelerators.modifierMask), "moveLeftAction");
        tree.getActionMap().put("moveLeftAction", moveLeft);
        table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,
                KeyEvent.ALT_MASK | Accelerators.modifierMask), "moveLeftAction");
        table.getActionMap().put("moveLeftAction", moveLeft);

        final BaseAction moveRight = new BaseAction() {

            // fields
            private final JSplitPane  splitPane;

            {
                Checks.checkNotNull(pane);
                splitPane = pane;
            }

            public final void perform() {
                // Example: with the divider at 395 and the maximum location at 400, the target is
                // 405, clamped to 400.
                splitPane.setDividerLocation(Math.min(splitPane.getMaximumDividerLocation(),
                        splitPane.getDividerLocation() + 10));
            }
        };
        tree.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,
                KeyEvent.ALT_MASK | Accelerators.modifierMask), "moveRightAction");
        tree.getActionMap().put("moveRightAction", moveRight);
        table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,
                KeyEvent.ALT_MASK | Accelerators.modifierMask), "moveRightAction");
        table.getActionMap().put("moveRightAction", moveRight);

        final BaseAction moveMinimum = new BaseAction() {

            // fields
            private final JSplitPane  splitPane;

            {
                Checks.checkNotNull(pane);
                splitPane = pane;
            }

            public final void perform() {
                // Up jumps the divider to its maximum location, giving the left component the most
                // room.
                splitPane.setDividerLocation(splitPane.getMaximumDividerLocation());
            }
        };
        tree.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_UP,
                KeyEvent.ALT_MASK | Accelerators.modifierMask), "moveMinimumAction");
        tree.getActionMap().put("moveMinimumAction", moveMinimum);
        table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_UP,
                KeyEvent.ALT_MASK | Accelerators.modifierMask), "moveMinimumAction");
        table.getActionMap().put("moveMinimumAction", moveMinimum);

        final BaseAction moveMaximum = new BaseAction() {

            // fields
            private final JSplitPane  splitPane;

            {
                Checks.checkNotNull(pane);
                splitPane = pane;
            }

            public final void perform() {
                // Down jumps the divider to its minimum location.
                splitPane.setDividerLocation(splitPane.getMinimumDividerLocation());
            }
        };
        tree.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,
                KeyEvent.ALT_MASK | Accelerators.modifierMask), "moveMaximumAction");
        tree.getActionMap().put("moveMaximumAction", moveMaximum);
        table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,
                KeyEvent.ALT_MASK | Accelerators.modifierMask), "moveMaximumAction");
        table.getActionMap().put("moveMaximumAction", moveMaximum);

        return pane;
    }
}
