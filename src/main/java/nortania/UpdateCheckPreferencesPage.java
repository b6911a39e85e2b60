/*
 * Preferences tab with one checkbox bound to UpdateCheckSettings.enabled: loadFrom copies the
 * setting into the box, and saveTo copies it back.
 */
package nortania;

import javax.swing.JComponent;

public final class UpdateCheckPreferencesPage
    implements Tab
{
    private final CheckBoxOption autoCheckOption;

    public UpdateCheckPreferencesPage()
    {
        autoCheckOption = new CheckBoxOption(UpdateCheckStrings.getAutoCheckLabel());
    }

    /**
     * Builds a new form on each call and places the shared checkbox at cell 0,0, so the box keeps
     * its state across rebuilds.
     */
    public final JComponent getComponent()
    {
        FormBuilder builder;
        (builder = new FormBuilder()).addInput();
        builder.addFieldSpaced();
        builder.addFieldAt();
        builder.addSpacer();
        builder.addEditor(autoCheckOption, 0, 0);
        return builder.container;
    }

    public final String getTitle()
    {
        return UpdateCheckStrings.getTranslatedTitle();
    }

    public final void loadFrom(UpdateCheckSettings settings)
    {
        autoCheckOption.setChecked(settings.enabled);
    }

    public final void saveTo(UpdateCheckSettings settings)
    {
        settings.enabled = autoCheckOption.isChecked();
    }
}
