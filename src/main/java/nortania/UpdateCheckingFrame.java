/*
 * Frame base that, on the first onStart of any instance, launches the product update check with
 * the saved settings and runs its processor on a daemon thread.
 */
package nortania;

/**
 * Base class of synchronize actions.
 *
 */
public abstract class UpdateCheckingFrame extends ClosableFrame {
   /**
    * Because the flag is static, one launch covers every frame of this type.
    */
   private static boolean initialized;

   public UpdateCheckingFrame(final WindowManager windowManager) {
      super(windowManager);
   }

   public final boolean isSupported() {
      return true;
   }

   public void onStart() {
      super.onStart();

      if ( !initialized) {
         initialized = true;
         UpdateCheckSettings updateCheckSettings = AppSettings.getInstance().getUpdateCheck();
         ProductInfo.getInstance().updateChecker.launch(updateCheckSettings,
                  false,
                  eventBus,
                  new ProcessorRunner() {

                     public final void accept(final Processor processor) {
                        // Here this is the anonymous ProcessorRunner, not the frame.
                        Thread checkThread = new TaskThread(this, processor);
                        // A daemon thread does not keep the JVM alive if the check is still
                        // running at exit.
                        checkThread.setDaemon(true);
                        checkThread.start();
                     }
                  });
      }
   }

}
