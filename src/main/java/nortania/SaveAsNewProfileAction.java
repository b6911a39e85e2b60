package nortania;

import java.io.File;

/**
 * Saves the left and right folders of the selection's model as a new profile. createProfile
 * proposes a unique name and lets the user confirm it. It then builds FolderPairSettings with the
 * host's default settings, adds the profile to the comparison list and makes it the host's current
 * profile.
 */
public final class SaveAsNewProfileAction extends SelectionAction {
   private final ProjectList comparisonList;
   private final CompareWindow host;

   public SaveAsNewProfileAction(ProjectList comparisonList, CompareWindow host) {
      Checks.checkNotNull(comparisonList);
      Checks.checkNotNull(host);
      this.comparisonList = comparisonList;
      this.host = host;
      this.setName(ProfileStrings.getSaveAsNewProfile());
      this.setDescription(ProfileStrings.getSaveDescription());
   }

   /**
    * Enabled only when the selection has a model, because createProfile reads both files from it.
    */
   private static boolean hasFile(SelectionHandler handler) {
      if (handler.getModel() != null) {
         return true;
      } else {
         return false;
      }
   }

   private void createProfile(SelectionHandler handler) {
      DirectoryNode model = handler.getModel();
      File leftFile = model.getLeftFile();
      File rightFile = model.getRightFile();
      String name;
      // A null name from the prompt ends the action without adding anything.
      if ((name = this.uniqueName(leftFile, rightFile)) == null) {
         return;
      }

      FolderPairSettings profile = FolderPairSettings.create(name, leftFile, rightFile, this.host.createDefaultProvider().getSettings());
      this.comparisonList.addProject(profile);
      this.host.setProfile(profile);
   }

   private String uniqueName(File leftFile, File rightFile) {
      // Trailing separators are stripped from both absolute paths before they are joined with " -
      // ".
      String baseName = (new StringBuffer()).append(FileUtil.withoutTrailingSeparator(leftFile.getAbsolutePath())).append(" - ").append(FileUtil.withoutTrailingSeparator(rightFile.getAbsolutePath())).toString();
      String uniqueName = null;

      // Tries the base name, then "base (1)", "base (2)" and so on, keeping the first name that
      // findProject does not know. With "a - b" taken and "a - b (1)" free, the suggestion is "a -
      // b (1)".
      for(int i = 0; i < Integer.MAX_VALUE; ++i) {
         uniqueName = (new StringBuffer()).append(baseName).append(i == 0 ? "" : (new StringBuffer()).append(" (").append(i).append(")").toString()).toString();
         if (this.comparisonList.findProject(uniqueName) == null) {
            break;
         }
      }

      return ProfileNameDialog.promptForName(uniqueName, ProfileStrings.getSaveAsTitle(), this.host.eventBus);
   }

   public final void perform(Item item) {
      this.createProfile((SelectionHandler)item);
   }

   public final boolean isEnabledFor(Item item) {
      return hasFile((SelectionHandler)item);
   }
}
