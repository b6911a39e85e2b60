package nortania;

public final class CheckForUpdatesAction extends BaseAction implements ItemVisitor {
   private final UpdateCheckLauncher source;
   private final UpdateCheckSettings target;
   private final ProcessorRunner options;
   private final Dialogs progressListener;

   /**
    * Registering as visitor ties this action's enabled state to the item from the start.
    */
   public static CheckForUpdatesAction create(UpdateCheckLauncher source, UpdateCheckSettings target, ProcessorRunner options, Dialogs progressListener, Item item) {
      CheckForUpdatesAction action = new CheckForUpdatesAction(source, target, options, progressListener);
      item.addVisitor(action);
      return action;
   }

   /**
    * All four collaborators are required; perform passes every one of them to launch.
    */
   private CheckForUpdatesAction(UpdateCheckLauncher source, UpdateCheckSettings target, ProcessorRunner options, Dialogs progressListener) {
      Checks.checkNotNull(source);
      Checks.checkNotNull(target);
      Checks.checkNotNull(options);
      Checks.checkNotNull(progressListener);
      this.source = source;
      this.target = target;
      this.options = options;
      this.progressListener = progressListener;
      this.setName(UpdateCheckStrings.getMenuTitle());
      this.setDescription(UpdateCheckStrings.getDescription());
   }

   public final void perform() {
      this.source.launch(this.target, true, this.progressListener, this.options);
   }

   /**
    * Enabled exactly when the visited item is enabled.
    */
   public final void accept(Item item) {
      this.setEnabled(item.enabled);
   }
}
