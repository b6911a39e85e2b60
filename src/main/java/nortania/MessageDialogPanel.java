/*
 * Message panel with an icon and a single OK button. The three factories differ only in icon,
 * warning for primary, info for secondary and error for tertiary, and pass the name and
 * description on, the description as the constructor's tooltip argument.
 */
package nortania;

import javax.swing.Icon;

public final class MessageDialogPanel extends IconMessagePanel
{

    public static DialogPanel createPrimaryAction(String name, String description)
    {
        return new MessageDialogPanel(name, description, Icons.getWarningIcon());
    }
    
    public static DialogPanel createSecondaryAction(String name, String description)
    {
        return new MessageDialogPanel(name, description, Icons.getInfoIcon());
    }
    
    public static DialogPanel createTertiaryAction(String name, String description)
    {
        return new MessageDialogPanel(name, description, Icons.getErrorIcon());
    }
    
    private MessageDialogPanel(String name, String tooltip, Icon icon)
    {
        super(name, icon, tooltip);
        initialize();
    }
    
    public final void layoutButtons(ToolbarBuilder panel, MnemonicAssigner helper)
    {
        // The only button: the OK text, answering with DialogResult.AFFIRMATION.
        addAction(Resources.getOkText(), 2, DialogResult.AFFIRMATION, panel, null, true);
    }
    
}
