/*
 * Drives the directory-compare window through its own menu items and checks the rows, folders,
 * selections, profiles and dialogs that result. One program start is shared by every test, with
 * one home folder and one WindowManager. Each test gets fresh left and right trees from setUp.
 * Swing state is only read or changed through edt, on the event thread. Asynchronous results are
 * polled with waitFor, and modal dialogs are opened with invokeLater so that the test thread can
 * find them by title and press their buttons.
 */
package nortania;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The directory-compare window, opened the way the start opens it, run from its own menu items. */
class DirectoryCompareWindowTest {

  /**
   * One home folder for the whole class, because the program is started only once; profiles and
   * settings written there carry over from test to test.
   */
  @TempDir
  static File home;
  static WindowManager wm;
  /**
   * A fresh folder for each test, which holds that test's left and right trees.
   */
  @TempDir
  File dir;
  File left, right;

  @BeforeAll
  static void start() throws Exception {
    // Every window a test opens is registered with this shared manager, so counts of its windows
    // have to be taken relative to what is already there.
    wm = BehindTheChecks.start( home );
  }

  @BeforeEach
  void setUp() throws Exception {
    // The fixture has five files. same.txt is identical on both sides. changed.txt differs in its
    // second line. onlyleft.txt exists only on the left. eol.txt has the same lines with LF on the
    // left and CRLF on the right. sub/onlyright.txt exists only on the right, one level down. The
    // expected row strings in the tests follow from this set.
    left = new File( dir, "left" );
    right = new File( dir, "right" );
    write( left, "same.txt", "same\n" );
    write( right, "same.txt", "same\n" );
    write( left, "changed.txt", "a\nb\n" );
    write( right, "changed.txt", "a\nc\n" );
    write( left, "onlyleft.txt", "x\n" );
    write( left, "eol.txt", "a\nb\n" );
    write( right, "eol.txt", "a\r\nb\r\n" );
    write( right, "sub/onlyright.txt", "y\n" );
  }

  private static void write( File base, String name, String text ) throws Exception {
    File f = new File( base, name );
    // Creates any missing parent folders so that nested names such as "sub/onlyright.txt" can be
    // written; the result is ignored because the folder may already exist.
    f.getParentFile().mkdirs();
    Files.writeString( f.toPath(), text );
  }

  private static <T> T edt( Callable<T> c ) throws Exception {
    // invokeAndWait throws an Error when it is called from the event thread itself, so a nested
    // call runs the task directly.
    if ( SwingUtilities.isEventDispatchThread() ) return c.call();
    AtomicReference<T> r = new AtomicReference<>();
    SwingUtilities.invokeAndWait( () -> {
      // A Runnable cannot throw checked exceptions, so a failure is wrapped; invokeAndWait then
      // rethrows it wrapped in an InvocationTargetException, which ends any waitFor at once
      // instead of retrying.
      try { r.set( c.call() ); } catch ( Exception e ) { throw new RuntimeException( e ); }
    } );
    return r.get();
  }

  private static <T> T waitFor( Callable<T> c ) throws Exception {
    // Tries up to 100 times, 100 ms apart, so a condition has about ten seconds to come true.
    for ( int i = 0; i < 100; i++ ) {
      T t = edt( c );
      // Both null and Boolean.FALSE mean "not yet". Any other value, Boolean.TRUE included, ends
      // the wait and is returned to the caller.
      if ( t != null && !Boolean.FALSE.equals( t ) ) return t;
      Thread.sleep( 100 );
    }
    // The timeout message names every showing window, using a dialog's title or otherwise the
    // class name, so a dialog left open in the way can be seen in the failure.
    StringBuilder b = new StringBuilder( "timed out; windows:" );
    for ( Window x : Window.getWindows() ) if ( x.isShowing() ) b.append( " [" ).append( x instanceof java.awt.Dialog ? ( (java.awt.Dialog) x ).getTitle() : x.getClass().getSimpleName() ).append( "]" );
    throw new AssertionError( b.toString() );
  }

  private CompareWindow open( File l, File r ) throws Exception {
    // compareDirectories is started on the event thread and returns before the comparison
    // finishes; null is returned only because edt needs a value.
    edt( () -> { CompareWindow.compareDirectories( l, r, wm ); return null; } );
    // Waits for the showing window for this left folder whose compare view already has a root,
    // which means its comparison has produced a tree.
    return waitFor( () -> {
      for ( Window w : Window.getWindows() )
        if ( w instanceof CompareWindow && w.isShowing() && ( (CompareWindow) w ).compareView.getRoot() != null
            && ( (CompareWindow) w ).compareView.leftDir.equals( l ) ) return (CompareWindow) w;
      return null;
    } );
  }

  /**
   * Reads only the items the tree currently offers, so the string reflects the active view
   * filters. Sorting makes the order independent of the tree's order, e.g.
   * "changed.txt=Modified,eol.txt=Modified,onlyleft.txt=Only Left,same.txt=Unchanged".
   */
  private static String rows( CompareWindow w ) throws Exception {
    return edt( () -> {
      List<String> s = new ArrayList<>();
      for ( Object o : w.compareView.tree.getFileItems() ) {
        FileCompareItem i = (FileCompareItem) o;
        s.add( i.getName() + "=" + i.result );
      }
      java.util.Collections.sort( s );
      return String.join( ",", s );
    } );
  }

  /**
   * Searches depth first and returns the first item with exactly this text, or null. A JMenu keeps
   * its items in its popup, so the search goes through getMenuComponents rather than
   * getComponents.
   */
  private static JMenuItem item( Container c, String text ) {
    for ( Component k : c instanceof JMenu ? ( (JMenu) c ).getMenuComponents() : c.getComponents() ) {
      if ( k instanceof JMenuItem && text.equals( ( (JMenuItem) k ).getText() ) ) return (JMenuItem) k;
      if ( k instanceof Container ) {
        JMenuItem m = item( (Container) k, text );
        if ( m != null ) return m;
      }
    }
    return null;
  }

  /** Runs a menu item once it is enabled (menus are off while a comparison runs). */
  private static void click( CompareWindow w, String text ) throws Exception {
    // If the item does not exist, item returns null and isEnabled throws inside edt, so a wrong
    // menu text fails at once instead of timing out.
    waitFor( () -> item( w.getJMenuBar(), text ).isEnabled() );
    edt( () -> { item( w.getJMenuBar(), text ).doClick(); return null; } );
  }

  /**
   * Like click, except the click is queued with invokeLater. The test thread is therefore not
   * blocked when the item opens a modal dialog, which dialog(title) can then find.
   */
  private static void later( CompareWindow w, String text ) throws Exception {
    waitFor( () -> item( w.getJMenuBar(), text ).isEnabled() );
    SwingUtilities.invokeLater( () -> item( w.getJMenuBar(), text ).doClick() );
  }

  private static JDialog dialog( String title ) throws Exception {
    return waitFor( () -> {
      for ( Window x : Window.getWindows() )
        if ( x instanceof JDialog && x.isShowing() && title.equals( ( (JDialog) x ).getTitle() ) ) return (JDialog) x;
      return null;
    } );
  }

  /**
   * Skips components that are not showing, together with everything inside them. With a null text,
   * the first showing component of the type matches; otherwise only an AbstractButton with exactly
   * that text matches.
   */
  private static <T extends Component> T find( Container c, Class<T> type, String text ) {
    for ( Component k : c.getComponents() ) {
      if ( !k.isShowing() ) continue;
      if ( type.isInstance( k ) && ( text == null || k instanceof AbstractButton && text.equals( ( (AbstractButton) k ).getText() ) ) )
        return type.cast( k );
      if ( k instanceof Container ) {
        T t = find( (Container) k, type, text );
        if ( t != null ) return t;
      }
    }
    return null;
  }

  private static void press( JDialog d, String button ) throws Exception {
    // Throws if the dialog has no showing button with that text, which fails the test.
    edt( () -> { find( d, AbstractButton.class, button ).doClick(); return null; } );
  }

  /**
   * ProjectList is a singleton shared by all tests in this class, so the names include profiles
   * saved by earlier tests, in list order.
   */
  private static String profiles() throws Exception {
    return edt( () -> {
      List<String> s = new ArrayList<>();
      for ( Object p : ProjectList.getInstance().getProjects() ) s.add( ( (FolderPairSettings) p ).name );
      return String.join( ",", s );
    } );
  }

  @Test
  void comparesTheTreesAndFiltersTheView() throws Exception {
    CompareWindow w = open( left, right );
    // onlyright.txt is missing here because files from subdirectories are hidden at first.
    assertEquals( "changed.txt=Modified,eol.txt=Modified,onlyleft.txt=Only Left,same.txt=Unchanged", rows( w ) );
    // the change overview marks the pair that differs only in line separators, in the background
    waitFor( () -> w.compareView.tree.getFileItems().stream().anyMatch( i -> ( (FileCompareItem) i ).actionFlag ) );
    // Hides eol.txt, whose sides differ only in line separators, once the background pass has
    // flagged it.
    click( w, "Files With Different Line Separators" );
    assertEquals( "changed.txt=Modified,onlyleft.txt=Only Left,same.txt=Unchanged", rows( w ) );
    // Hides same.txt.
    click( w, "Unchanged Files" );
    assertEquals( "changed.txt=Modified,onlyleft.txt=Only Left", rows( w ) );
    // Brings in onlyright.txt from the sub folder.
    click( w, "Files From Subdirectories" );
    assertEquals( "changed.txt=Modified,onlyleft.txt=Only Left,onlyright.txt=Only Right", rows( w ) );
    // the right file column starts hidden: the first column names the right-only file too
    RowTable table = w.compareView.tree.getTable();
    // Renders column 0 of each row and returns the text of the first label that starts with
    // "onlyright", or null if there is none.
    assertEquals( "onlyright.txt", edt( () -> {
      for ( int i = 0; i < table.getRowCount(); i++ ) {
        Component c = table.prepareRenderer( table.getCellRenderer( i, 0 ), i, 0 );
        if ( String.valueOf( ( (javax.swing.JLabel) c ).getText() ).startsWith( "onlyright" ) ) return ( (javax.swing.JLabel) c ).getText();
      }
      return null;
    } ) );
    // Turning these two filters back off leaves only the line-separator filter on, so eol.txt
    // stays hidden.
    click( w, "Unchanged Files" );
    click( w, "Files From Subdirectories" );
    assertEquals( "changed.txt=Modified,onlyleft.txt=Only Left,same.txt=Unchanged", rows( w ) );

    // Gives onlyleft.txt a right side with the same content, so after Refresh it becomes an
    // Unchanged pair.
    write( right, "onlyleft.txt", "x\n" );
    click( w, "Refresh" );
    waitFor( () -> rows( w ).contains( "onlyleft.txt=Unchanged" ) );

    // last lines that differ and have no line separator are more than a line separator change
    write( left, "noeol.txt", "a\nb" );
    write( right, "noeol.txt", "a\r\nc" );
    click( w, "Refresh" );
    // Searches the full tree rather than the filtered rows. It waits until noeol.txt has been
    // processed, meaning it has either a sync action or the flag. Only then is the flag checked to
    // be false.
    FileCompareItem noeol = waitFor( () -> (FileCompareItem) TreeFlattener.flatten( w.compareView.getRoot() ).stream()
        .filter( i -> ( (FileCompareItem) i ).getName().equals( "noeol.txt" ) && ( ( (FileCompareItem) i ).syncAction != null || ( (FileCompareItem) i ).actionFlag ) )
        .findFirst().orElse( null ) );
    assertFalse( noeol.actionFlag );
    // The line-separator filter is still on, so the file being visible as Modified shows that it
    // was not classed as a line-separator-only change.
    assertTrue( rows( w ).contains( "noeol.txt=Modified" ) );
  }

  /** The folder tree below a node, as names: "sub[deeper]". */
  private static String folders( ListTreeNode node ) {
    List<String> s = new ArrayList<>();
    // Recurses into each child, so a chain such as sub/deeper reads "sub[deeper]", and siblings
    // are joined by commas.
    for ( int i = 0; i < node.getChildCount(); i++ ) {
      ListTreeNode c = node.getChildAt( i );
      s.add( c + ( c.getChildCount() > 0 ? "[" + folders( c ) + "]" : "" ) );
    }
    return String.join( ",", s );
  }

  @Test
  void refreshDropsAFolderThatIsGone() throws Exception {
    // Adds a second folder level on both sides, so that "deeper" exists on the left and on the
    // right.
    write( left, "sub/deeper/l.txt", "l\n" );
    write( right, "sub/deeper/r.txt", "r\n" );
    CompareWindow w = open( left, right );
    assertEquals( "sub[deeper]", edt( () -> folders( w.compareView.tree.getRootNode() ) ) );
    // Files.delete removes only empty folders, so each side's files go first and then the folder
    // itself.
    for ( File f : new File[] { left, right } ) {
      File deeper = new File( f, "sub/deeper" );
      for ( File x : deeper.listFiles() ) Files.delete( x.toPath() );
      Files.delete( deeper.toPath() );
    }
    click( w, "Refresh" );
    // sub stays because it still holds onlyright.txt on the right; only deeper must vanish from
    // the tree.
    waitFor( () -> folders( w.compareView.tree.getRootNode() ).equals( "sub" ) );
    write( left, "sub/again/a.txt", "a\n" );
    click( w, "Refresh" );
    // A folder that appears after the last run shows up on the next Refresh.
    waitFor( () -> folders( w.compareView.tree.getRootNode() ).equals( "sub[again]" ) );
  }

  @Test
  void selectsFilesAndOpensTheSelectedPairs() throws Exception {
    CompareWindow w = open( left, right );
    RowTable table = w.compareView.tree.getTable();
    click( w, "Select All Files" );
    // Four rows: changed, eol, onlyleft and same; onlyright.txt is hidden because it is in a
    // subdirectory.
    assertEquals( 4, (int) edt( table::getSelectedRowCount ) );
    click( w, "Select Modified Files" );
    // Three rows remain selected, so same.txt is the only visible file that is not counted as
    // modified.
    assertEquals( 3, (int) edt( table::getSelectedRowCount ) );
    edt( () -> { table.setRowSelectionInterval( 0, 0 ); return null; } ); // changed.txt
    click( w, "Compare File Pair" );
    // The pair opens in a MainFrame whose title carries the file name.
    MainFrame f = waitFor( () -> {
      for ( Window x : Window.getWindows() )
        if ( x instanceof MainFrame && x.isShowing() && ( (MainFrame) x ).getTitle().contains( "changed.txt" ) ) return (MainFrame) x;
      return null;
    } );
  }

  private static JDialog manager( CompareWindow w, int row ) throws Exception {
    // The manager is opened without blocking. The first showing RowTable is its profile list, and
    // the chosen row is selected. The dialog stays open for the caller to close.
    later( w, "Profile Manager" );
    JDialog manager = dialog( "Profile Manager" );
    RowTable table = find( manager, RowTable.class, null );
    edt( () -> { table.setRowSelectionInterval( row, row ); return null; } );
    return manager;
  }

  @Test
  void savesProfilesAndManagesThem() throws Exception {
    CompareWindow w = open( left, right );
    // The default profile name is the left path and the right path joined by " - ".
    String name = left.getPath() + " - " + right.getPath();
    later( w, "Save As New Profile" );
    press( dialog( "Save As New Profile" ), "OK" );
    // A second window on the same pair. Saving it again gets the same name with " (1)" added, so
    // that profile names stay distinct.
    CompareWindow w2 = open( left, right );
    later( w2, "Save As New Profile" );
    press( dialog( "Save As New Profile" ), "OK" );
    // endsWith, because profiles saved by earlier tests in this class may come before these two.
    assertTrue( profiles().endsWith( name + "," + name + " (1)" ), profiles() );
    // The title starts with the window's own profile name, followed by " [".
    assertTrue( edt( w2::getTitle ).startsWith( name + " (1) [" ) );

    // Row 0 is the first of the two profiles. It is renamed to "renamed" and then moved down,
    // giving the order "NAME (1),renamed".
    JDialog manager = manager( w, 0 );
    SwingUtilities.invokeLater( () -> find( manager, AbstractButton.class, "Rename" ).doClick() );
    JDialog rename = dialog( "Rename Profile" );
    edt( () -> { find( rename, javax.swing.JTextField.class, null ).setText( "renamed" ); return null; } );
    press( rename, "OK" );
    press( manager, "Move Down" );
    press( manager, "OK" );
    assertEquals( name + " (1),renamed", profiles() );
    // the profile of a window still open can't be removed: close that window first
    JDialog refused = manager( w, 1 );
    assertFalse( edt( () -> find( refused, AbstractButton.class, "Remove" ).isEnabled() ) );
    press( refused, "Cancel" );
    click( w2, "Close" );
    // After w2 is closed, row 0, its profile "NAME (1)", can be removed.
    JDialog again = manager( w, 0 );
    press( again, "Remove" );
    press( again, "OK" );
    assertEquals( "renamed", profiles() );
  }

  @Test
  void appliesTheProfileSettingsFromTheirPage() throws Exception {
    // Both sides of changed.txt are four bytes long, and this gives them the same modification
    // time too.
    new File( right, "changed.txt" ).setLastModified( new File( left, "changed.txt" ).lastModified() );
    CompareWindow w = open( left, right );
    later( w, "Settings" );
    JDialog d = dialog( "Settings" );
    String quick = "Quick Compare (by Size and Time Only)";
    edt( () -> {
      javax.swing.JTree pages = find( d, javax.swing.JTree.class, null );
      // Expanding a row can add rows below it, so the bound is re-read each pass. The walk selects
      // page after page until the quick-compare option is showing.
      for ( int i = 0; i < pages.getRowCount() && find( d, AbstractButton.class, quick ) == null; i++ ) {
        pages.expandRow( i );
        pages.setSelectionRow( i );
      }
      find( d, AbstractButton.class, quick ).doClick();
      return null;
    } );
    press( d, "OK" );
    // same size and time: the quick compare takes the changed pair for unchanged
    waitFor( () -> rows( w ).startsWith( "changed.txt=Unchanged," ) );
  }

  @Test
  void showsNothingForAMissingFolderAndOpensOtherWindows() throws Exception {
    // A right folder that does not exist.
    File missing = new File( dir, "missing" );
    edt( () -> { CompareWindow.compareDirectories( left, missing, wm ); return null; } );
    // The window is matched by its right folder, without requiring a root the way open does,
    // because a missing folder never gets one.
    CompareWindow w = waitFor( () -> {
      for ( Window x : Window.getWindows() )
        if ( x instanceof CompareWindow && x.isShowing() && missing.equals( ( (CompareWindow) x ).compareView.rightDir ) ) return (CompareWindow) x;
      return null;
    } );
    // Gives a late result time to appear before the root is checked to be null.
    Thread.sleep( 500 );
    assertNull( edt( w.compareView::getRoot ) );
    assertEquals( "", rows( w ) );

    // Windows already registered, taken before a new one is opened, so the check is relative to
    // it.
    int frames = edt( () -> wm.getWindows().size() );
    click( w, "New File Comparison" );
    waitFor( () -> wm.getWindows().size() == frames + 1 );
    click( w, "Close" );
    // Closing must both hide the window and remove it from the manager.
    waitFor( () -> !w.isShowing() && wm.getWindows().size() == frames );
  }

  /** Opens the settings page with the given title in the Settings dialog (a tree of pages). */
  private static JDialog settingsPage( CompareWindow w, String menu, String page ) throws Exception {
    // The dialog's title is the same as the menu text that opens it.
    later( w, menu );
    JDialog d = dialog( menu );
    edt( () -> {
      javax.swing.JTree pages = find( d, javax.swing.JTree.class, null );
      // Expands every row first, since collapsed pages are not rows yet, and then selects the row
      // whose last path part has the given title.
      for ( int i = 0; i < pages.getRowCount(); i++ ) pages.expandRow( i );
      for ( int i = 0; i < pages.getRowCount(); i++ )
        if ( pages.getPathForRow( i ).getLastPathComponent().toString().equals( page ) ) pages.setSelectionRow( i );
      return null;
    } );
    return d;
  }

  /** Types a pattern into the list editor's field and presses Add. */
  private static void addPattern( JDialog d, String pattern ) throws Exception {
    // Uses the first showing text field in the dialog, which is the pattern field of the list
    // editor on the selected page.
    edt( () -> { find( d, javax.swing.JTextField.class, null ).setText( pattern ); return null; } );
    press( d, "Add" );
  }

  @Test
  void addsAFilePatternThatHidesTheFiles() throws Exception {
    CompareWindow w = open( left, right );
    JDialog d = settingsPage( w, "Settings", "File Filters" );
    addPattern( d, "only*" );
    addPattern( d, "*.tmp" );
    // Typing "only*" a second time and pressing Add raises a modal Invalid Input dialog. The press
    // is therefore queued with invokeLater and the error is dismissed from the test thread.
    edt( () -> { find( d, javax.swing.JTextField.class, null ).setText( "only*" ); return null; } );
    SwingUtilities.invokeLater( () -> find( d, AbstractButton.class, "Add" ).doClick() );
    press( dialog( "Invalid Input" ), "OK" );
    press( d, "OK" );
    // "only*" hides onlyleft.txt, while "*.tmp" matches no file in the fixture.
    waitFor( () -> rows( w ).equals( "changed.txt=Modified,eol.txt=Modified,same.txt=Unchanged" ) );
  }

  @Test
  void newComparisonsIgnoreTheDefaultDirectoryPatterns() throws Exception {
    CompareWindow w = open( left, right );
    JDialog d = settingsPage( w, "Default Settings", "Directory Filters" );
    // "s?b" matches the folder name "sub" and is added to the default directory filters.
    addPattern( d, "s?b" );
    press( d, "OK" );
    File l = new File( dir, "l" ), r = new File( dir, "r" );
    for ( File f : new File[] { l, r } ) {
      write( f, "a.txt", "a\n" );
      write( f, "sub/b.txt", "b\n" );
    }
    CompareWindow w2 = open( l, r );
    click( w2, "Files From Subdirectories" );
    // Even with files from subdirectories shown, only a.txt is listed, so sub/b.txt is hidden by
    // the pattern added to the defaults.
    assertEquals( "a.txt=Unchanged", rows( w2 ) );
    click( w2, "Files From Subdirectories" );
  }

  @Test
  void stopsTheComparisonQuietly() throws Exception {
    // Two thousand folders, each holding one file, keep the comparison running long enough to be
    // stopped.
    for ( int i = 0; i < 2000; i++ ) write( left, "d" + i + "/f.txt", "f\n" );
    List<Throwable> errors = new ArrayList<>();
    Checks.setLogger( new ErrorLogger() { // as the program's logger, which shows each error to the user
      public void logError( String message, Throwable cause ) { errors.add( cause ); }
      public void logWarning( String message, Throwable cause ) { errors.add( cause ); }
    } );
    edt( () -> { CompareWindow.compareDirectories( left, right, wm ); return null; } );
    // No showing or root check here, because the window has to be caught while its comparison is
    // still running.
    CompareWindow w = waitFor( () -> {
      for ( Window x : Window.getWindows() )
        if ( x instanceof CompareWindow && left.equals( ( (CompareWindow) x ).compareView.leftDir ) ) return (CompareWindow) x;
      return null;
    } );
    JMenuItem stop = item( w.getJMenuBar(), "Stop" );
    boolean stopped = false;
    // Tries up to 1000 times, 2 ms apart. Each pass clicks Stop if it is enabled and reports
    // whether Stop is enabled afterwards. The loop therefore ends on the first pass that finds
    // Stop still enabled right after that pass's click attempt.
    for ( int i = 0; i < 1000 && !stopped; i++, Thread.sleep( 2 ) )
      stopped = edt( () -> { if ( stop.isEnabled() ) stop.doClick(); return stop.isEnabled(); } );
    assertTrue( stopped );
    // Refresh becoming enabled again marks the end of the stopped run.
    waitFor( () -> item( w.getJMenuBar(), "Refresh" ).isEnabled() );
    Thread.sleep( 500 );
    // A stopped run leaves no tree, and neither an error nor a warning reaches the logger.
    assertNull( edt( w.compareView::getRoot ) );
    assertEquals( List.of(), errors );
    click( w, "Refresh" );
    // A later Refresh still compares the fixture normally.
    waitFor( () -> rows( w ).equals( "changed.txt=Modified,eol.txt=Modified,onlyleft.txt=Only Left,same.txt=Unchanged" ) );
  }

  /** The preview pane's title ("Preview for NAME") and the texts of its two sides. */
  private static String preview( Container c ) {
    StringBuilder b = new StringBuilder();
    for ( Component k : c.getComponents() ) {
      // Keeps the label that starts with "Preview", plus the text of each showing editor prefixed
      // with "|" and stripped of newlines. This gives, e.g., "Preview for
      // changed.txt|abcde|aBcdE".
      if ( k instanceof javax.swing.JLabel && String.valueOf( ( (javax.swing.JLabel) k ).getText() ).startsWith( "Preview" ) )
        b.append( ( (javax.swing.JLabel) k ).getText() );
      else if ( k instanceof TextEditor && k.isShowing() ) b.append( ( "|" + ( (TextEditor) k ).getText() ).replace( "\n", "" ) );
      else if ( k instanceof Container ) b.append( preview( (Container) k ) );
    }
    return b.toString();
  }

  @Test
  void previewsTheSelectedPairAndGoesToTheNextDifference() throws Exception {
    // Two separate changes, in the second and the fifth line.
    write( left, "changed.txt", "a\nb\nc\nd\ne\n" );
    write( right, "changed.txt", "a\nB\nc\nd\nE\n" );
    CompareWindow w = open( left, right );
    click( w, "Show Preview" );
    RowTable table = w.compareView.tree.getTable();
    edt( () -> { table.setRowSelectionInterval( 0, 0 ); return null; } ); // changed.txt
    waitFor( () -> preview( w.getContentPane() ).equals( "Preview for changed.txt|abcde|aBcdE" ) );
    for ( int i = 0; i < 2; i++ ) { // the two changes of the pair, then the next file
      click( w, "Next Difference" );
      assertEquals( 0, (int) edt( table::getSelectedRow ) );
    }
    click( w, "Next Difference" );
    // The third Next Difference moves to the next row. Its preview is onlyleft.txt, with the
    // single line x on one side and nothing on the other.
    waitFor( () -> edt( table::getSelectedRow ) == 1 && preview( w.getContentPane() ).startsWith( "Preview for onlyleft.txt|x|" ) );
    click( w, "Previous Difference" );
    waitFor( () -> edt( table::getSelectedRow ) == 0 && preview( w.getContentPane() ).startsWith( "Preview for changed.txt" ) );
    // Turns the preview off again.
    click( w, "Show Preview" );
  }

  private static List<String> windowMenu( CompareWindow w ) throws Exception {
    return edt( () -> {
      // The Window menu is the second-to-last menu. A separator, which is a null item, reads "-",
      // and a disabled item gets "(off)".
      JMenu m = w.getJMenuBar().getMenu( w.getJMenuBar().getMenuCount() - 2 );
      List<String> s = new ArrayList<>();
      for ( int i = 0; i < m.getItemCount(); i++ ) s.add( m.getItem( i ) == null ? "-" : m.getItem( i ).getText() + ( m.getItem( i ).isEnabled() ? "" : "(off)" ) );
      return s;
    } );
  }

  @Test
  void opensA3WayMergeListedInTheWindowMenu() throws Exception {
    CompareWindow w = open( left, right );
    click( w, "New 3-Way Merge" );
    CompareFrame merge = waitFor( () -> {
      // Takes the first showing CompareFrame the manager lists, which is the new merge window.
      for ( Object x : wm.getWindows() ) if ( x instanceof CompareFrame && ( (CompareFrame) x ).isShowing() ) return (CompareFrame) x;
      return null;
    } );
    assertTrue( edt( merge::getTitle ).endsWith( "(3-Way Merge)" ) );
    // The Window menu of the directory window lists the merge window by its title.
    assertTrue( windowMenu( w ).contains( edt( merge::getTitle ) ), windowMenu( w ).toString() );
    click( w, "Close All Except This" );
    // Closes every other registered window, including any left over from earlier tests, so only w
    // remains. Its Window menu then holds just the disabled close item.
    waitFor( () -> wm.getWindows().size() == 1 && !merge.isShowing() && w.isShowing() );
    assertEquals( List.of( "Close All Except This(off)" ), windowMenu( w ) );
  }
}
