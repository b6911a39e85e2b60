/*
 * Action whose name and description come from ProfileStrings. Each time it is performed, it shows
 * the same profile manager panel, built once in the constructor, through the messenger.
 */
package nortania;

public final class ManageProfilesAction extends BaseAction {
  private final Dialogs messenger;
  private final ProfileManagerPanel profileManagerPanel;

  public ManageProfilesAction(ProjectList projectList, Dialogs messenger) {
    Checks.checkNotNull(messenger);
    this.messenger = messenger;
    profileManagerPanel = new ProfileManagerPanel(projectList);
    setName(ProfileStrings.getProfileManagerName());
    setDescription(ProfileStrings.getProfileManagerDescription());
  }

  @Override
  public final void perform() {
    messenger.showResult(profileManagerPanel);
  }
}
