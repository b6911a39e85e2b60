/*
 * Builds a one-row panel with a text label followed by a horizontal separator that fills the rest
 * of the row. The label text doubles as the panel's string form, and enabling the panel enables
 * the label too.
 */
package nortania;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

final public class LabeledSeparatorPanel extends JPanel {
    final private JLabel label;

    public static JComponent create(final String text) {
        return new LabeledSeparatorPanel(text, false);
    }

    private LabeledSeparatorPanel(final String text, final boolean addLeftGap) {
        this.label = new JLabel(text);

        final JToolBar.Separator sep = new JToolBar.Separator();
        sep.setOrientation(JToolBar.HORIZONTAL);

        final FormBuilder builder = new FormBuilder(this);

        // create always passes false, so this gap column is not added through create.
        if (addLeftGap) {
            final int leftPanelWidth = 12;
            builder.addInput(leftPanelWidth);
        }
        final int row = builder.addSpacer();
        builder.add(this.label, row, builder.addInput());
        builder.addFieldSpaced();
        builder.add(sep, row, builder.addFieldAt(), false, true, false, true);

    }

    @Override
    public final String toString() {
        return this.label.getText();
    }

    @Override
    public final void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        this.label.setEnabled(enabled);
    }

}
