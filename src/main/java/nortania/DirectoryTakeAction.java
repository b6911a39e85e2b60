/*
 * Copies selected entries of a directory comparison from one side to the other, using the resolver
 * that subclasses supply through getFileResolver. execute builds a SyncSelection and lets the user
 * confirm it in a SyncOptionsPanel. It then turns the panel's result into a FileOperationBatch and
 * hands the comparison's executor a Processor that runs the batch; IO failures inside that
 * Processor are logged and shown through the comparison's Dialogs.
 */
package nortania;

import java.io.IOException;

public abstract class DirectoryTakeAction extends SelectionAction {
   private static final LoggerFacade LOG = LoggerFactory.getLogger("nortania.directory.takeleftright");
   private final String name;
   private final DirectoryComparison comparison;

   public abstract FileResolver getFileResolver();

   public DirectoryTakeAction(String name, DirectoryComparison comparison) {
      Checks.checkNotNull(name);
      Checks.checkNotNull(comparison);
      this.name = name;
      this.comparison = comparison;
      this.setName(Resources.withEllipsis(name));
   }

   /**
    * True when a tree node is selected or the flat selection list has entries; the action is off
    * only when both are missing.
    */
   public static boolean isApplicable(SelectionHandler handler) {
      if (handler.getSelectedNode() == null && handler.getSelection().isEmpty()) {
         return false;
      } else {
         return true;
      }
   }

   public final void execute(SelectionHandler handler) throws TaskCancelledException {
      SyncSelection selection;
      // The flat view takes the list selection; the tree view needs a selected node and silently
      // does nothing without one.
      if (handler.isFlatView()) {
         selection = SyncSelection.fromList(handler.getSelection(), this.getFileResolver());
      } else {
         if (handler.getSelectedNode() == null) {
            return;
         }

         selection = SyncSelection.fromTree(handler.getSelectedNode(), this.getFileResolver());
      }

      DirectoryNode model = handler.getModel();
      final Dialogs errorHandler = this.comparison.errorHandler;
      SyncOptionsPanel optionsPanel = new SyncOptionsPanel(selection, model, this.name, !handler.isFlatView());
      // A false result from the dialog leaves the files untouched and schedules nothing.
      if (!errorHandler.showResult(optionsPanel)) {
         return;
      }

      final FileOperationBatch batch = optionsPanel.runComparison(this.comparison.progressMonitor, this.comparison.context);
      this.comparison.executor.accept(new Processor() {
         public final void process(ProgressSink progress, Acceptor cancelHandler) throws TaskCancelledException {
            CancelFlag cancelFlag;
            (cancelFlag = new CancelFlag(cancelHandler)).setActive(true);

            try {
               // All operations of one run share this single timestamp.
               long timestamp = System.currentTimeMillis();
               batch.execute(timestamp, progress, cancelFlag);
            } catch (IOException ex) {
               DirectoryTakeAction.getLog().error(ex.getMessage(), ex);
               ErrorHandler.showIoError(ex, errorHandler);
            } finally {
               cancelFlag.setActive(false);
            }

            // Reached both after success and after a reported IOException.
            StartupTip.maybeShow(1.0D, errorHandler);
         }
      });
   }

   /**
    * The item must be a SelectionHandler, or the cast throws ClassCastException.
    */
   public final void perform(Item item) throws TaskCancelledException {
      this.execute((SelectionHandler)item);
   }

   public final boolean isEnabledFor(Item item) {
      return isApplicable((SelectionHandler)item);
   }

   public static LoggerFacade getLog() {
      return LOG;
   }
}
