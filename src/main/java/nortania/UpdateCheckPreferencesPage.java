package nortania;

import javax.swing.JComponent;

/**
 * Preferences page with one checkbox that maps to the enabled flag of the update-check settings.
 */
public final class UpdateCheckPreferencesPage
    implements Tab
{
    private final CheckBoxOption model;

    public UpdateCheckPreferencesPage()
    {
        model = new CheckBoxOption(UpdateCheckStrings.getAutoCheckLabel());
    }

    public final JComponent getComponent()
    {
        FormBuilder builder;
        (builder = new FormBuilder()).addInput();
        builder.addFieldSpaced();
        builder.addFieldAt();
        builder.addSpacer();
        builder.addEditor(model, 0, 0);
        return builder.container;
    }

    public final String getTitle()
    {
        return UpdateCheckStrings.getTranslatedTitle();
    }

    public final void loadFrom(UpdateCheckSettings settings)
    {
        model.setChecked(settings.enabled);
    }

    public final void saveTo(UpdateCheckSettings settings)
    {
        settings.enabled = model.isChecked();
    }
}
