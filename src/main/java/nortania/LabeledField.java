/*
 * Text field that also offers a help label as its extra component; the label is built on the first
 * request and the same instance is returned afterwards.
 */
package nortania;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Text field with a help text shown next to it.
 */
public final class LabeledField extends EditableTextField
{
    private final String helpText;
    private JLabel helpLabel;

    public LabeledField(String name, String helpText)
    {
        super(name);
        this.helpText = helpText;
    }

    public final JComponent getExtraComponent()
    {
        if (helpLabel == null)
        {
            helpLabel = new JLabel(helpText);
        }
        return helpLabel;
    }
}
