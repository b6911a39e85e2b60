/*
 * Action enabled only while the table selection holds an item. It prompts for a new name for the
 * selected profile, stores the name, and re-selects and scrolls to that profile in the owner's
 * table.
 */
package nortania;

/**
* Rename the chosen profile.
*/
public final class RenameProfileAction extends SelectionAction {
  private final ProfileManagerPanel owner;

  public RenameProfileAction(final ProfileManagerPanel owner) {
    this.owner = owner;
    setName(ProfileStrings.getRenameLabel());
  }

  private static boolean hasProfile(final TableSelectionState state) {
    return state.getSelectedItem() != null;
  }

  private void renameProfile(final TableSelectionState state) {
    final FolderPairSettings profile = ((FolderPairSettings)state.getSelectedItem());
    if (profile == null)
      return;
    final String newName = ProfileNameDialog.promptForName(profile.name, "Rename Profile", ParentedMessageDialogs.forComponent(owner.getComponent()));
    // A null answer from the prompt leaves the profile name unchanged.
    if (newName == null)
      return;
    profile.name = newName;
    TableSelections.selectAndReveal(owner.table.getTable(), profile);
  }

  public final void perform(final Item item) {
    renameProfile(((TableSelectionState)item));
  }

  public final boolean isEnabledFor(final Item item) {
    return hasProfile(((TableSelectionState)item));
  }
}
