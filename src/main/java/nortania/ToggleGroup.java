/*
 * Builds a one-column panel of two mutually exclusive radio buttons, reports whether the first one
 * is chosen and hands both buttons to a mnemonic assigner.
 */
package nortania;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Titled group of two radio options; the first option starts selected.
 */
public final class ToggleGroup extends JPanel {
    private final JRadioButton first;
    private final JRadioButton second;

    public static ToggleGroup create(String title, String firstOption, String secondOption) {
        return new ToggleGroup(title, firstOption, secondOption);
    }

    private ToggleGroup(String title, String firstOption, String secondOption) {
        // Zero rows and one column stack the buttons vertically, one per row.
        super(new GridLayout(0, 1));
        setBorder(BorderFactory.createTitledBorder(title));
        first = new JRadioButton(firstOption, true);
        second = new JRadioButton(secondOption);
        // The ButtonGroup makes the two buttons exclusive, so selecting one deselects the other;
        // since the first starts selected, a false isSelected means the second was chosen.
        ButtonGroup group = new ButtonGroup();
        group.add(first);
        group.add(second);
        add(first);
        add(second);
    }

    public final void register(MnemonicAssigner assigner) {
        assigner.addButton(first);
        assigner.addButton(second);
    }

    /**
     * True when the first option is selected.
     */
    public final boolean isSelected() {
        return first.isSelected();
    }
}
