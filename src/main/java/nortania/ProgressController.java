/*
 * Passes progress values and status text on to a StatusDisplay and holds the current cancellable
 * task. Its cancel action is built on first request and is enabled only while a task is set. reset
 * clears the task, the text and the progress.
 */
package nortania;

public final class ProgressController
  implements ProgressSink, TaskCallback
{
  private final StatusDisplay status;
  private CancelFlag currentTask;
  private BaseAction cancelButton;

  public ProgressController( final StatusDisplay status ) {
    Checks.checkNotNull( status );
    this.status = status;
  }

  public final void setTask( final CancelFlag task ) {
    synchronized( this ) {
      // The task is stored under the object's lock before the button's enabled state is queued,
      // and the button is updated later on the Swing event thread.
      this.currentTask = task;
    }
    javax.swing.SwingUtilities.invokeLater( new Runnable() {
      public void run() {
        getCancelButton().setEnabled( task != null );
      }
    } );
  }

  public final void accept( final double progress ) {
    this.status.accept( progress );
  }

  public final void display( final String text ) {
    this.status.display( text );
  }

  public final void reset() {
    setTask( null );
    display( null );
    accept( 0 );
  }

  public final BaseAction getCancelButton() {
    if( this.cancelButton == null ) {
      this.cancelButton = new BaseAction() {
        public void perform() {
          // Cancels whichever task is current at click time; the button is disabled while no task
          // is set.
          ProgressController.this.currentTask.cancel();
        }
      };
      this.cancelButton.setName( StatusText.stopText() );
      this.cancelButton.setIcon( FileCompareIcons.getStopIcon() );
      this.cancelButton.setDescription( StatusText.stopCurrentActionText() );
      this.cancelButton.setEnabled( false );
    }
    return this.cancelButton;
  }

}
