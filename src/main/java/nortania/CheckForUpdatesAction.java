/*
 * Starts an update check when performed, passing its stored launcher, settings, dialogs and
 * scheduler to UpdateCheckLauncher.launch. Instances come from create, which registers the action
 * as a visitor of an Item so that accept keeps the action's enabled state equal to that item's
 * enabled field.
 */
package nortania;

public final class CheckForUpdatesAction extends BaseAction implements ItemVisitor {
   private final UpdateCheckLauncher launcher;
   private final UpdateCheckSettings settings;
   private final ProcessorRunner scheduler;
   private final Dialogs dialogs;

   /**
    * The visitor is added only after construction, so accept always reaches a fully built action.
    */
   public static CheckForUpdatesAction create(UpdateCheckLauncher launcher, UpdateCheckSettings settings, ProcessorRunner scheduler, Dialogs dialogs, Item item) {
      CheckForUpdatesAction action = new CheckForUpdatesAction(launcher, settings, scheduler, dialogs);
      item.addVisitor(action);
      return action;
   }

   private CheckForUpdatesAction(UpdateCheckLauncher launcher, UpdateCheckSettings settings, ProcessorRunner scheduler, Dialogs dialogs) {
      Checks.checkNotNull(launcher);
      Checks.checkNotNull(settings);
      Checks.checkNotNull(scheduler);
      Checks.checkNotNull(dialogs);
      this.launcher = launcher;
      this.settings = settings;
      this.scheduler = scheduler;
      this.dialogs = dialogs;
      this.setName(UpdateCheckStrings.getMenuTitle());
      this.setDescription(UpdateCheckStrings.getDescription());
   }

   public final void perform() {
      this.launcher.launch(this.settings, true, this.dialogs, this.scheduler);
   }

   /**
    * Copies the item's enabled flag on every visit, so a disabled item disables the action.
    */
   public final void accept(Item item) {
      this.setEnabled(item.enabled);
   }
}
