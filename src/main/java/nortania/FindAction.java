/*
 * Opens a find dialog seeded with the editor's selected text, then searches the focused editor. It
 * owns two follow-up actions, bound to F3 and Shift+F3, that search again forward and backward.
 * The settings built after a confirmed dialog are kept in finder and reused by every later
 * findAgain call. The enabled state is re-evaluated on reset and tied to whether an editor has
 * focus.
 */
package nortania;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Iterator;

import javax.swing.SwingUtilities;

public final class FindAction extends BaseAction implements Resettable {

  private final FindDialogPanel findPanel;
  private final ContextProvider workspace;
  private final Dialogs dialogs;
  /**
   * Null until the first confirmed dialog; findAgain does nothing while it is null.
   */
  private EditorTextFinder finder;
  /**
   * Guards findAgain against re-entry while a search or its error dialog is running.
   */
  private boolean busy;

  public final BaseAction findNextAction;
  public final BaseAction findPreviousAction;

  public FindAction( final ContextProvider workspace,
                           final InputErrorHandler errorHandler,
                           final Dialogs dialogs )
  {
    super( Localizer.localize( ActionDefaults.getActionName() ) );
    Checks.checkNotNull( workspace );
    Checks.checkNotNull( dialogs );
    this.findPanel = new FindDialogPanel( errorHandler );
    this.workspace = workspace;
    this.dialogs = dialogs;
    this.findNextAction = new FindAgainAction( this, ActionDefaults.getFindNextLabel(), true );
    this.findNextAction.setKeyBinding( KeyEvent.VK_F3, 0 );
    this.findPreviousAction = new FindAgainAction( this, ActionDefaults.getFindPreviousLabel(), false );
    this.findPreviousAction.setKeyBinding( KeyEvent.VK_F3, InputEvent.SHIFT_MASK );
    // F opens the search, F3 finds the next occurrence and Shift+F3 the previous one.
    this.setKeyBinding( KeyEvent.VK_F, Accelerators.modifierMask );
    workspace.getPanes().addListener( this );
    updateEnabled();
  }

  public final void perform() {
    TextEditor editor = workspace.getPanes().getFocusedComponent();
    if( editor == null ) {
      return;
    } else {
      findPanel.setPattern( editor.getSelectedText() );
      // A false result returns without touching finder or the follow-up actions.
      boolean searchAll = dialogs.showResult( findPanel );
      if( !searchAll ) {
        return;
      } else {
        findNextAction.setEnabled( true );
        findPreviousAction.setEnabled( true );
        // Every viewport is repainted right after the dialog closes, before the search runs.
        for( Iterator iterator = workspace.getPanes().iterator3(); iterator.hasNext(); ) {
          CaretViewport caretViewport = ( CaretViewport )iterator.next();
          caretViewport.repaint();
        }
        // Building the settings and running the search happen in a later event-queue task, not
        // inside this call.
        SwingUtilities.invokeLater( new Runnable() {
          public final void run() {
            finder = findPanel.buildSettings();
            findAgain( findPanel.isEntireTextSelected(), true );
          }
        } );
      }
    }
  }

  public final void reset() {
    updateEnabled();
  }

  public final void findAgain( final boolean fromEnd, final boolean reversed ) {
    if( busy ) return;
    try {
      busy = true;
      // Returning inside try still runs the finally, so busy is cleared on every exit.
      if( finder == null ) return;
      TextEditor editor = workspace.getPanes().getFocusedComponent();
      if( editor == null ) return;
      boolean result = finder.find( editor, fromEnd, reversed );
      if( !result ) {
        dialogs.showError( ActionDefaults.getErrorMessage(), ActionDefaults.getErrorTitle() );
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
    // Follow-ups keep their own state while an editor has focus and are switched off when none
    // has; within this class only perform turns them on.
    findNextAction.setEnabled( findNextAction.isEnabled() && enabled );
    findPreviousAction.setEnabled( findPreviousAction.isEnabled() && enabled );
  }
}
