/*
 * Drives the 3-way merge window through its menus and modal dialogs, as a user would. Each test
 * calls open, which writes three small files, opens the frame and answers the load's auto-merge
 * question. Swing state is only touched on the event thread through edt. Menu clicks and dialog
 * answers are queued with invokeLater so the test thread stays free to find the next modal dialog.
 * waitFor polls every check, because most effects land asynchronously. The WindowManager is shared
 * by all tests, so windows from earlier tests stay in its list.
 */
package nortania;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The 3-way merge window (CompareFrame) opened as the start does, each job run from its menu item. */
class MergeWindowTest {

  /**
   * Started once for the class; the newest window is taken as the last entry of its list.
   */
  static WindowManager wm;

  @TempDir
  Path dir;
  /**
   * Set by open; view, pane, item and menu all read frame, so open must run first.
   */
  File left, right, merge;
  CompareFrame frame;

  @BeforeAll
  static void start( @TempDir Path home ) throws Exception {
    wm = BehindTheChecks.start( home.toFile() );
  }

  /** Left changes line 2, right line 4, both the last line (a conflict); each load offers to auto-merge. */
  void open( String answer ) throws Exception {
    left = write( "left.txt", "a\nB\nc\nd\ne\nf\nL\n" );
    right = write( "right.txt", "a\nb\nc\nD\ne\nf\nR\n" );
    merge = write( "merge.txt", "a\nb\nc\nd\ne\nf\ng\n" );
    // Counting windows before the open confirms that exactly one new window was added.
    int before = wm.getWindows().size();
    SwingUtilities.invokeAndWait( () -> CompareFrame.openFiles( left, right, merge, wm ) );
    assertEquals( before + 1, wm.getWindows().size() );
    // reduce((a, b) -> b) yields the last element, the frame just opened.
    frame = (CompareFrame)wm.getWindows().stream().reduce( ( a, b ) -> b ).get();
    // Loading shows the "Merge Changes" question; "Merge" auto-merges at once, "Cancel" leaves the
    // merge text as loaded.
    press( "Merge Changes", answer );
    // The test treats a title starting with "[" as the sign that the load is done, or a closed
    // frame as the end.
    waitFor( () -> edt( () -> !frame.isShowing() || frame.getTitle().startsWith( "[" ) ) );
  }

  File write( String name, String text ) throws Exception {
    return Files.writeString( dir.resolve( name ), text ).toFile();
  }

  /**
   * Runs c directly when already on the event thread, because invokeAndWait called from that
   * thread throws an Error.
   */
  static <T> T edt( Callable<T> c ) throws Exception {
    if( SwingUtilities.isEventDispatchThread() ) return c.call();
    // A one-element array carries the result out, since the lambda can only capture effectively
    // final locals.
    Object[] r = new Object[1];
    // Checked exceptions are wrapped so they fit Runnable; invokeAndWait then reports them as an
    // InvocationTargetException.
    SwingUtilities.invokeAndWait( () -> { try { r[0] = c.call(); } catch( Exception e ) { throw new RuntimeException( e ); } } );
    return (T)r[0];
  }

  static void waitFor( Callable<Boolean> c ) throws Exception {
    // The condition is tested before the clock, so a true condition never fails; otherwise it
    // gives up after about 10 s, polling every 50 ms.
    for( long end = System.currentTimeMillis() + 10000; !c.call(); Thread.sleep( 50 ) )
      assertTrue( System.currentTimeMillis() < end, "timed out" );
  }

  /** Waits for the showing dialog with the title, lets the callback fill it, and presses its button. */
  static void press( String title, String button ) throws Exception {
    // If several matching dialogs show, the last one in Window.getWindows order is pressed.
    JDialog[] d = new JDialog[1];
    waitFor( () -> {
      for( Window w : Window.getWindows() )
        if( w instanceof JDialog && w.isShowing() && ((JDialog)w).getTitle().equals( title ) ) d[0] = (JDialog)w;
      return d[0] != null;
    } );
    SwingUtilities.invokeLater( () -> find( d[0], button ).doClick() );
    // Waiting for the dialog to hide keeps the next step from racing its close.
    waitFor( () -> !d[0].isShowing() );
  }

  /**
   * Depth-first search returning the first match in component order, or null. A JMenu keeps its
   * items in a popup, so getMenuComponents is searched instead of getComponents. With text null
   * any component of the type matches; otherwise only a button with exactly that text does.
   */
  static <T extends Component> T find( Container c, Class<T> type, String text ) {
    for( Component k : c instanceof JMenu ? ((JMenu)c).getMenuComponents() : c.getComponents() ) {
      if( type.isInstance( k ) && (text == null || k instanceof AbstractButton && text.equals( ((AbstractButton)k).getText() )) )
        return (T)k;
      T t = k instanceof Container ? find( (Container)k, type, text ) : null;
      if( t != null ) return t;
    }
    return null;
  }

  static AbstractButton find( Container c, String text ) {
    return find( c, AbstractButton.class, text );
  }

  JMenuItem item( String menu, String item ) throws Exception {
    // Finds the menu by its text in the menu bar, then the item by its text inside that menu.
    return edt( () -> (JMenuItem)find( find( frame.getJMenuBar(), menu ), item ) );
  }

  /** Runs the menu item of the window's menu bar (later, so a modal dialog it opens can be answered). */
  void menu( String menu, String item ) throws Exception {
    JMenuItem i = item( menu, item );
    // Items are enabled only in some states, so the click waits for that first.
    waitFor( () -> edt( i::isEnabled ) );
    SwingUtilities.invokeLater( i::doClick );
    // An empty task queued behind the click returns once the click has run, or once it has opened
    // a modal dialog whose own event loop still runs queued tasks.
    edt( () -> null );
  }

  ThreePaneView view() {
    return CompareFrame.getController( frame ).view;
  }

  /** 0 left file, 1 right file, 2 merge (third) file. */
  TextEditor pane( int i ) {
    // Built in left, middle, right order, so index 1 is the middle editor and 2 the right one.
    return new TextEditor[] { view().getLeftEditor(), view().getMiddleEditor(), view().getRightEditor() }[i];
  }

  String text( int i ) throws Exception {
    return edt( () -> pane( i ).getText() );
  }

  void caret( int i, int offset ) throws Exception {
    // Focus is requested and awaited before the caret is set, so the following menu action runs
    // with this pane focused.
    edt( () -> { frame.toFront(); pane( i ).requestFocus(); return null; } );
    waitFor( () -> edt( () -> pane( i ).hasFocus() ) );
    edt( () -> { pane( i ).setCaretPosition( offset ); return null; } );
  }

  @Test
  void autoMergeTakesOnlyTheNonConflictingChanges() throws Exception {
    open( "Cancel" );
    // After Cancel the merge pane still holds the merge file as written.
    assertEquals( "a\nb\nc\nd\ne\nf\ng\n", text( 2 ) );
    menu( "File", "Auto-Merge Changes" );
    waitFor( () -> text( 2 ).equals( "a\nB\nc\nD\ne\nf\ng\n" ) );
    assertEquals( "a\nB\nc\nd\ne\nf\nL\n", text( 0 ) );
  }

  @Test
  void takesAConflictFromEitherSideUndoesAndSavesTheMerge() throws Exception {
    // Answering "Merge" auto-merges at load, giving the same text as the menu item.
    open( "Merge" );
    waitFor( () -> text( 2 ).equals( "a\nB\nc\nD\ne\nf\ng\n" ) );
    caret( 0, 12 );
    // With the left pane focused, Take Right puts the left L into the merge's last line.
    menu( "Edit", "Take Right" );
    waitFor( () -> text( 2 ).endsWith( "f\nL\n" ) );
    caret( 1, 12 );
    // With the middle pane focused, Take Left puts R there instead.
    menu( "Edit", "Take Left" );
    waitFor( () -> text( 2 ).endsWith( "f\nR\n" ) );
    // Focusing the merge pane makes Undo and Redo act on its edits.
    caret( 2, 0 );
    menu( "Edit", "Undo" );
    waitFor( () -> text( 2 ).endsWith( "f\nL\n" ) );
    menu( "Edit", "Redo" );
    waitFor( () -> text( 2 ).endsWith( "f\nR\n" ) );
    menu( "Edit", "Undo" );
    waitFor( () -> text( 2 ).endsWith( "f\nL\n" ) );

    menu( "File", "Save" );
    press( "Save Files", "OK" );
    // Saving writes the merge file and leaves the left file's content as it was.
    assertEquals( "a\nB\nc\nD\ne\nf\nL\n", Files.readString( merge.toPath() ) );
    assertEquals( "a\nB\nc\nd\ne\nf\nL\n", Files.readString( left.toPath() ) );
    waitFor( () -> !edt( () -> item( "File", "Save" ).isEnabled() ) );
  }

  @Test
  void undoesAnEditAfterTheMergePaneWasComparedAgain() throws Exception {
    // The logger collects causes instead of showing them, so the test can assert no error
    // occurred.
    java.util.List<Throwable> errors = new java.util.ArrayList<>();
    Checks.setLogger( new ErrorLogger() { // as the program's logger, which shows each error to the user
      public void logError( String message, Throwable cause ) { errors.add( cause ); }
      public void logWarning( String message, Throwable cause ) { errors.add( cause ); }
    } );
    open( "Cancel" );
    // A block from the compare before the edit; its item becoming null shows a new compare
    // replaced it.
    BlockNode block = edt( () -> view().currentState.leftItems.first() );
    caret( 2, 0 );
    edt( () -> { pane( 2 ).replaceSelection( "x" ); return null; } );
    // the compare runs again: the blocks of the last one are dropped
    waitFor( () -> edt( () -> block.item == null ) );
    menu( "Edit", "Undo" );
    // Undo returns to the loaded text, and the title loses its leading "*" again.
    waitFor( () -> text( 2 ).equals( "a\nb\nc\nd\ne\nf\ng\n" ) && !edt( frame::getTitle ).startsWith( "*" ) );
    menu( "Edit", "Redo" );
    waitFor( () -> text( 2 ).equals( "xa\nb\nc\nd\ne\nf\ng\n" ) && edt( frame::getTitle ).startsWith( "*" ) );
    // Nothing logged: undo and redo across the recompare raised no error or warning.
    assertEquals( java.util.List.of(), errors );
  }

  @Test
  void refreshReloadsAndTwoSameFilesAreRefused() throws Exception {
    open( "Cancel" );
    // The left file changes on disk; Refresh reloads it and asks the auto-merge question again.
    Files.writeString( left.toPath(), "x\nB\nc\nd\ne\nf\nL\n" );
    menu( "File", "Refresh" );
    press( "Merge Changes", "Cancel" );
    waitFor( () -> text( 0 ).startsWith( "x\n" ) );

    // The panel warns and puts back the files of the last load; nothing is compared.
    SwingUtilities.invokeLater( () -> CompareFrame.getController( frame ).compareFiles( left, left, merge ) );
    // The warning dialog is titled "3-Way Merge".
    press( "3-Way Merge", "OK" );
    // The right model still holds the right file of the last load.
    assertEquals( right, CompareFrame.getController( frame ).getRightModel().file );

    // Opened so from the start, the window stays empty.
    SwingUtilities.invokeAndWait( () -> CompareFrame.openFiles( merge, right, merge, wm ) );
    press( "3-Way Merge", "OK" );
    frame = (CompareFrame)wm.getWindows().stream().reduce( ( a, b ) -> b ).get();
    // No base file was loaded.
    assertNull( CompareFrame.getController( frame ).getBaseModel().file );
  }

  @Test
  void navigatesFindsAndSwitchesLayouts() throws Exception {
    open( "Cancel" );
    caret( 0, 0 );
    menu( "Search", "Next Difference" );
    waitFor( () -> edt( () -> pane( 0 ).getCaretPosition() == 2 ) );
    menu( "Search", "Next Difference" );
    waitFor( () -> edt( () -> pane( 0 ).getCaretPosition() == 12 ) );
    menu( "Search", "Previous Difference" );
    waitFor( () -> edt( () -> pane( 0 ).getCaretPosition() == 2 ) );

    menu( "View", "Find..." );
    JDialog[] d = new JDialog[1];
    // Takes any showing dialog, keeping the last one found, since its title is not relied on here.
    waitFor( () -> edt( () -> { for( Window w : Window.getWindows() ) if( w.isShowing() && w instanceof JDialog ) d[0] = (JDialog)w; return d[0] != null; } ) );
    edt( () -> { find( d[0], JTextField.class, null ).setText( "e" ); return null; } );
    press( "Find", "OK" );
    // "e" starts at offset 8, after the four lines a, B, c and d of 2 characters each.
    waitFor( () -> edt( () -> "e".equals( pane( 0 ).getSelectedText() ) && pane( 0 ).getSelectionStart() == 8 ) );

    // Left-Center hides the middle pane, Right-Center hides the left pane, and All shows all
    // three.
    menu( "Layout", "Left-Center" );
    assertTrue( edt( () -> pane( 0 ).isShowing() && pane( 2 ).isShowing() && !pane( 1 ).isShowing() ) );
    menu( "Layout", "Right-Center" );
    assertTrue( edt( () -> !pane( 0 ).isShowing() && pane( 2 ).isShowing() && pane( 1 ).isShowing() ) );
    menu( "Layout", "All" );
    assertTrue( edt( () -> pane( 0 ).isShowing() && pane( 2 ).isShowing() && pane( 1 ).isShowing() ) );
  }

  @Test
  void compareWithBaseTogglesAutoMergeAndEncodingReloads() throws Exception {
    open( "Cancel" );
    // Both items are looked up once; Auto-Merge stays enabled exactly while Compare with Base is
    // selected.
    JMenuItem toggle = item( "Edit", "Compare with Base" ), autoMerge = item( "File", "Auto-Merge Changes" );
    boolean on = edt( toggle::isSelected );
    menu( "Edit", "Compare with Base" );
    assertEquals( !on, edt( toggle::isSelected ) );
    assertEquals( !on, edt( autoMerge::isEnabled ) );
    menu( "Edit", "Compare with Base" );
    assertEquals( on, edt( toggle::isSelected ) );
    assertEquals( on, edt( autoMerge::isEnabled ) );

    // The encoding dialog's OK loads the files again (which offers the auto-merge again).
    menu( "Edit", "Set Merge Encoding..." );
    press( "Set Merge Encoding", "OK" );
    press( "Merge Changes", "Cancel" );
  }

  @Test
  void newFileComparisonWindowMenuExitAndCloseAskToSave() throws Exception {
    // Auto-merging at load leaves unsaved changes, so Save becomes enabled and the closing steps
    // ask to save.
    open( "Merge" );
    waitFor( () -> edt( () -> item( "File", "Save" ).isEnabled() ) );
    menu( "File", "New File Comparison" );
    // The new comparison opens as a MainFrame, and the Window menu lists it by its title.
    waitFor( () -> wm.getWindows().stream().anyMatch( w -> w instanceof MainFrame ) );
    MainFrame other = (MainFrame)wm.getWindows().stream().filter( w -> w instanceof MainFrame ).findFirst().get();
    assertNotNull( item( "Window", other.getTitle() ) );

    // Exit asks to save; cancelling keeps every window open.
    int open = wm.getWindows().size();
    menu( "File", "Exit" );
    press( "Save Files", "Cancel" );
    assertEquals( open, wm.getWindows().size() );
    assertTrue( frame.isShowing() );

    // Close asks too, and saves the merge before the window goes.
    menu( "File", "Close" );
    press( "Save Files", "OK" );
    waitFor( () -> !frame.isShowing() );
    // Close saved the auto-merged text before closing the window.
    assertEquals( "a\nB\nc\nD\ne\nf\ng\n", Files.readString( merge.toPath() ) );
    // Only this frame closed; the other window keeps showing.
    assertTrue( other.isShowing() );
  }

  /** The merge status of a left line, as the highlighting reads it. */
  MergeStatus leftStatus( int line ) throws Exception {
    return edt( () -> {
      // A line with no filter has no merge status, so null is returned.
      NodeState s = ((TaggedItem)view().currentState.leftDocument.content.getItems().get( line )).filter;
      return s == null ? null : s.status;
    } );
  }

  @Test
  void compareWithBaseLightensWhereASideStillEqualsTheLoadedMergeFile() throws Exception {
    open( "Cancel" );
    // The merge takes the right D: left d now differs from the merge, yet equals the merge file as loaded.
    caret( 1, 6 );
    menu( "Edit", "Take Left" );
    waitFor( () -> text( 2 ).equals( "a\nb\nc\nD\ne\nf\ng\n" ) );
    // Two rounds check both toggle states, and the toggle at the end of each round restores the
    // initial setting.
    for( int k = 0; k < 2; k++ ) {
      boolean on = edt( item( "Edit", "Compare with Base" )::isSelected );
      // Index 3 is the fourth line, d; index 1 is B, which counts as CHANGED in either state.
      waitFor( () -> leftStatus( 3 ) == (on ? MergeStatus.CHANGED_EQUAL_BASE : MergeStatus.CHANGED) );
      assertEquals( MergeStatus.CHANGED, leftStatus( 1 ) );
      menu( "Edit", "Compare with Base" );
    }
  }
}
