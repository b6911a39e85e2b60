package nortania;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Iterator;

import javax.swing.SwingUtilities;

public final class FindAction extends BaseAction implements Resettable {

  private final FindDialogPanel checkpointBuilder;
  private final ContextProvider workspace;
  private final Dialogs profileStore;
  private EditorTextFinder checkpointHandler;
  private boolean busy;

  public final BaseAction leftAction;
  public final BaseAction rightAction;

  public FindAction( final ContextProvider workspace,
                           final InputErrorHandler errorHandler,
                           final Dialogs profileStore )
  {
    super( Localizer.localize( ActionDefaults.getActionName() ) );
    Checks.checkNotNull( workspace );
    Checks.checkNotNull( profileStore );
    this.checkpointBuilder = new FindDialogPanel( errorHandler );
    this.workspace = workspace;
    this.profileStore = profileStore;
    this.leftAction = new SetFlagAction( this, ActionDefaults.getLeftLabel(), true );
    this.leftAction.setKeyBinding( KeyEvent.VK_F3, 0 );
    this.rightAction = new SetFlagAction( this, ActionDefaults.getRightLabel(), false );
    this.rightAction.setKeyBinding( KeyEvent.VK_F3, InputEvent.SHIFT_MASK );
    // F opens the search, F3 repeats it towards the left and Shift+F3 towards the right.
    this.setKeyBinding( KeyEvent.VK_F, Accelerators.modifierMask );
    workspace.getPanes().addListener( this );
    updateEnabled();
  }

  public final void perform() {
    TextEditor editor = workspace.getPanes().getFocusedComponent();
    if( editor == null ) {
      return;
    } else {
      checkpointBuilder.setPattern( editor.getSelectedText() );
      boolean searchAll = profileStore.showResult( checkpointBuilder );
      if( !searchAll ) {
        return;
      } else {
        leftAction.setEnabled( true );
        rightAction.setEnabled( true );
        for( Iterator iterator = workspace.getPanes().iterator3(); iterator.hasNext(); ) {
          CaretViewport caretViewport = ( CaretViewport )iterator.next();
          caretViewport.repaint();
        }
        // Deferred so the handler is built and run after repaints and after the dialog closes.
        SwingUtilities.invokeLater( new Runnable() {
          public final void run() {
            checkpointHandler = checkpointBuilder.buildSettings();
            applyCheckpoint( checkpointBuilder.isEntireTextSelected(), true );
          }
        } );
      }
    }
  }

  public final void reset() {
    updateEnabled();
  }

  public final void applyCheckpoint( final boolean leftDirection, final boolean repaint ) {
    // Reentrancy guard, because finding text may fire events that call back in. The early returns
    // inside try still reset busy.
    if( busy ) return;
    try {
      busy = true;
      if( checkpointHandler == null ) return;
      TextEditor editor = workspace.getPanes().getFocusedComponent();
      if( editor == null ) return;
      boolean result = checkpointHandler.find( editor, leftDirection, repaint );
      if( !result ) {
        profileStore.showError( ActionDefaults.getErrorMessage(), ActionDefaults.getErrorTitle() );
      }
    } finally {
      busy = false;
    }
  }

  ///////////////////////////
  // helping methods

  private void updateEnabled() {
    TextEditor editor = workspace.getPanes().getFocusedComponent();
    boolean enabled = ( editor != null );
    setEnabled( enabled );
    // Direction actions can only lose their enabled state here; only perform turns them back on.
    leftAction.setEnabled( leftAction.isEnabled() && enabled );
    rightAction.setEnabled( rightAction.isEnabled() && enabled );
  }
}
