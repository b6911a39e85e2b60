/*
 * Base dialog panel that places a subclass's content above a bottom button bar, with padding taken
 * from Spacing. Subclasses supply the content through createContent and the buttons through
 * configureButtons. getButtons creates the button set once and reuses it, so build and onClose see
 * the same buttons.
 */
package nortania;

import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;

public abstract class ButtonBarPanel extends DialogPanel
{
    public abstract JComponent createContent();
    public abstract void configureButtons(ToolbarBuilder buttonSet);

    private final FormBuilder panel = new FormBuilder();
    private ToolbarBuilder buttons;

    public ButtonBarPanel()
    {
    }

    public final JComponent getComponent()
    {
        return panel.container;
    }

    /**
     * Adds side padding around a single column i, then rows for top padding, the content, a gap
     * from getCancelCode, the button bar and bottom padding.
     */
    public final void build()
    {
        ToolbarBuilder buttonSet = getButtons();
        Insets insets = Spacing.getDefault().padding;
        panel.addInput(insets.left);
        int i = panel.addFieldAt();
        panel.addInput(insets.right);
        panel.addLabel(insets.top);
        panel.addComponent(createContent(), panel.addField(), i);
        panel.addLabel(getCancelCode());
        panel.addComponent(buttonSet.createBottomBar(), panel.addSpacer(), i);
        panel.addLabel(insets.bottom);

    }

    /**
     * Makes the last button the root pane's default button, so the component must already be
     * inside a root pane.
     */
    public final void onClose()
    {
        JButton jbutton = getButtons().lastButton;
        getComponent().getRootPane().setDefaultButton(jbutton);
    }

    public final ToolbarBuilder getButtons()
    {
        if(buttons == null)
        {
            buttons = new ToolbarBuilder();
            configureButtons(buttons);
        }
        return buttons;
    }
}
