/*
 * Settings tab with one check box bound to ProfileSettings.showCompareSettingsOnRefresh:
 * applySettings copies the flag into the box, and fetchSettings copies it back.
 */
package nortania;

import javax.swing.JComponent;

/**
 * Settings tab with the compare options.
 */
public final class CompareTab implements Tab {
    private final CheckBoxOption showSettingsOption = new CheckBoxOption("Show Settings before Refresh");

    public String getTitle() {
        return "Compare";
    }

    public JComponent getComponent() {
        final MnemonicAssigner mnemonics = MnemonicAssigner.create();
        mnemonics.addItem(showSettingsOption);
        // Mnemonics are assigned before the box's component is placed in the form.
        mnemonics.assignMnemonics();

        final FormBuilder fb = new FormBuilder();
        fb.addInput();
        fb.addSpacer();
        fb.add(showSettingsOption.getComponent(), 0, 0);
        return fb.container;
    }
    
    public void applySettings(ProfileSettings settings){
        showSettingsOption.setChecked(settings.showCompareSettingsOnRefresh);
    }

    public boolean fetchSettings(ProfileSettings settings) {
        settings.showCompareSettingsOnRefresh=showSettingsOption.isChecked();
        // Returns the check box state itself, not whether the setting changed.
        return showSettingsOption.isChecked();
    }
}
