/*
 * Drives the welcome window the way a user would, with all component access on the Swing event
 * thread. Each test opens the window through WelcomeWindow.open, clicks a radio button and types
 * paths into the labelled fields. The fields are found by walking the component tree. The test
 * then presses the default button. Presses that may open a modal dialog are posted with
 * invokeLater, so the test thread stays free to poll for the dialog and answer it. A successful
 * choice is checked by handedOff: the frame type opens, the window manager lists it, and the
 * welcome window has been disposed.
 */
package nortania;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The welcome window (WelcomeWindow) the start opens without file arguments: each choice through its
 * own radio button, fields and Compare button.
 */
class WelcomeWindowTest {

  /**
   * Static and shared by the whole class, because start() runs only once; JUnit creates it before
   * the class and deletes it afterwards.
   */
  @TempDir
  static Path home;
  /**
   * A fresh folder for each test, so names such as a.txt can repeat across tests without clashing.
   */
  @TempDir
  Path dir;

  @BeforeAll
  static void start() throws Exception {
    // Runs once before any test and gives the start the class-wide temporary home folder; the
    // value it returns is not needed here.
    BehindTheChecks.start( home.toFile() );
  }

  private File file( String name, String text ) throws Exception {
    // Files.writeString returns the path it wrote, so the file exists with this text before the
    // window reads it.
    return Files.writeString( dir.resolve( name ), text ).toFile();
  }

  private File folder( String name ) throws Exception {
    // createDirectories also succeeds when the folder already exists.
    return Files.createDirectories( dir.resolve( name ) ).toFile();
  }

  /** Opens the welcome window as the start does with these arguments (left, right, ancestor). */
  private static WelcomeWindow welcome( File left, File right, File ancestor ) throws Exception {
    // invokeAndWait returns once open has run on the event thread, but the window may only become
    // showing later, hence the polling in await.
    SwingUtilities.invokeAndWait( () -> WelcomeWindow.open( left, right, ancestor ) );
    return await( WelcomeWindow.class, null );
  }

  /** Waits for a showing window of the type; with an owner, only for one that this window owns. */
  private static <T extends Window> T await( Class<T> type, Window owner ) throws Exception {
    // Tries up to 200 times with 50 ms sleeps, about ten seconds, before failing.
    for( int i = 0; i < 200; i++ ) {
      AtomicReference<T> found = new AtomicReference<>();
      // Window.getWindows and isShowing are read on the event thread; when several windows match,
      // set overwrites, so the last one in the list is returned.
      SwingUtilities.invokeAndWait( () -> {
        for( Window w : Window.getWindows() )
          if( type.isInstance( w ) && w.isShowing() && ( owner == null || w.getOwner() == owner ) )
            found.set( type.cast( w ) );
      } );
      if( found.get() != null )
        return found.get();
      Thread.sleep( 50 );
    }
    throw new AssertionError( "no " + type.getSimpleName() + " opened" );
  }

  /**
   * Depth-first walk that adds every descendant of the type to the given list, including matches
   * nested inside other matches; it returns the list so callers can pass a new ArrayList inline.
   */
  private static <T extends Component> List<T> all( Container c, Class<T> type, List<T> into ) {
    for( Component child : c.getComponents() ) {
      if( type.isInstance( child ) )
        into.add( type.cast( child ) );
      if( child instanceof Container )
        all( (Container)child, type, into );
    }
    return into;
  }

  /**
   * Matches by exact text and returns the first radio button in tree order.
   */
  private static JRadioButton choice( WelcomeWindow w, String text ) {
    for( JRadioButton b : all( w.getContentPane(), JRadioButton.class, new ArrayList<>() ) )
      if( b.getText().equals( text ) )
        return b;
    throw new AssertionError( "no choice " + text );
  }

  /** The text field with this label in the panel of the given choice. */
  private static JTextField field( WelcomeWindow w, String choice, String label ) {
    // The search is limited to the radio button's parent, so the same label in another choice's
    // panel is skipped. The label's labelFor component is searched only among its children, so a
    // label pointing straight at a bare field gives an empty list and get(0) throws.
    for( JLabel l : all( choice( w, choice ).getParent(), JLabel.class, new ArrayList<>() ) )
      if( label.equals( l.getText() ) )
        return all( (Container)l.getLabelFor(), JTextField.class, new ArrayList<>() ).get( 0 );
    throw new AssertionError( "no field " + label );
  }

  /** Picks the choice, fills its fields (label, file) and presses Compare, as a user does. */
  private static void run( WelcomeWindow w, String choice, Object... labelsAndFiles ) throws Exception {
    // Clicking and typing run in one event-thread task, so the fields are filled after the choice
    // is selected.
    SwingUtilities.invokeAndWait( () -> {
      choice( w, choice ).doClick();
      // Arguments come in label, file pairs; for "Left file", a, "Right file", b the loop runs
      // with i = 0 and i = 2. A null file writes an empty string, which the refusal test relies
      // on.
      for( int i = 0; i < labelsAndFiles.length; i += 2 ) {
        File f = (File)labelsAndFiles[ i + 1 ];
        field( w, choice, (String)labelsAndFiles[ i ] ).setText( f == null ? "" : f.getPath() );
      }
    } );
    // Posted rather than waited for, because Compare may show a modal dialog whose event loop
    // would keep invokeAndWait from returning until it closed.
    SwingUtilities.invokeLater( () -> w.getRootPane().getDefaultButton().doClick() );
  }

  /** Waits for the modal message, returns its text and presses the button with the given text. */
  private static String answer( WelcomeWindow w, String button ) throws Exception {
    // Only a dialog owned by the welcome window counts, so other showing dialogs are ignored.
    return answer( await( JDialog.class, w ), button );
  }

  /** Returns the dialog's text and presses its button with the given text, once it is enabled. */
  private static String answer( JDialog d, String button ) throws Exception {
    // Polls off the event thread up to 100 times, 50 ms apart, until a button with this text is
    // enabled; if that never happens the loop just ends and the click below is still tried.
    for( int i = 0; i < 100 && all( d.getContentPane(), AbstractButton.class, new ArrayList<>() ).stream()
           .noneMatch( b -> button.equals( b.getText() ) && b.isEnabled() ); i++ )
      Thread.sleep( 50 );
    // Label and text-component texts are collected in tree order, one per line, so callers can
    // check them with contains.
    StringBuilder text = new StringBuilder();
    SwingUtilities.invokeAndWait( () -> {
      for( Component c : all( d.getContentPane(), Component.class, new ArrayList<>() ) ) {
        if( c instanceof JLabel )
          text.append( ( (JLabel)c ).getText() ).append( '\n' );
        if( c instanceof JTextComponent )
          text.append( ( (JTextComponent)c ).getText() ).append( '\n' );
      }
      // Only the first button with this text is clicked, and the return leaves the task so that
      // fail is not reached.
      for( AbstractButton b : all( d.getContentPane(), AbstractButton.class, new ArrayList<>() ) )
        if( button.equals( b.getText() ) ) {
          b.doClick();
          return;
        }
      // The failure thrown on the event thread comes back from invokeAndWait wrapped in an
      // InvocationTargetException, which fails the test.
      fail( "no button " + button + " in " + text );
    } );
    return text.toString();
  }

  /** The choice's window opened, registered with the window manager; the welcome window is gone. */
  private static <T extends BaseFrame> T handedOff( WelcomeWindow w, Class<T> type ) throws Exception {
    T frame = await( type, null );
    assertTrue( WindowManager.getInstance().getWindows().contains( frame ) );
    // isDisplayable turns false only once the window has been disposed, not when it is merely
    // hidden.
    assertFalse( w.isDisplayable() );
    SwingUtilities.invokeAndWait( frame::dispose ); // not through WindowManager: the last one would exit
    return frame;
  }

  @Test
  void twoFilesOpenTheFileCompare() throws Exception {
    // No start arguments, so no choice is filled in advance.
    WelcomeWindow w = welcome( null, null, null );
    run( w, "Compare Files", "Left file", file( "a.txt", "a\n" ), "Right file", file( "b.txt", "b\n" ) );
    handedOff( w, MainFrame.class );
  }

  @Test
  void threeFilesOpenTheMerge() throws Exception {
    WelcomeWindow w = welcome( null, null, null );
    run( w, "3-Way Merge", "Left file", file( "l.txt", "l\n" ), "Right file", file( "r.txt", "r\n" ),
         "Base/Merge file", file( "base.txt", "b\n" ) );
    // The three-file merge hands off to a CompareFrame, not to the MainFrame used for two files.
    handedOff( w, CompareFrame.class );
  }

  @Test
  void twoFoldersOpenTheDirectoryCompare() throws Exception {
    WelcomeWindow w = welcome( null, null, null );
    // the left folder chosen with the browse button beside the empty field: Home, then Select
    File l = folder( "l" );
    // Pointing user.home at the left folder makes the chooser's Home button land on it, so Select
    // then returns that folder; the property stays set for the JVM.
    System.setProperty( "user.home", l.getPath() );
    AtomicReference<JButton> browse = new AtomicReference<>();
    SwingUtilities.invokeAndWait( () -> {
      choice( w, "Compare Directories" ).doClick();
      // The browse button is taken as the first JButton in the Left Directory field's parent.
      browse.set( all( field( w, "Compare Directories", "Left Directory" ).getParent(), JButton.class, new ArrayList<>() ).get( 0 ) );
    } );
    // Posted, because the file chooser is modal and would block invokeAndWait.
    SwingUtilities.invokeLater( browse.get()::doClick );
    JDialog chooser = await( JDialog.class, null );
    // The same chooser is answered twice, first Home and then Select; each answer first waits for
    // its button to be enabled.
    answer( chooser, Resources.getDirectoryHomeText() );
    answer( chooser, Resources.getSelectText() );
    // The field is filled only after the chooser closes, so it is polled for up to about five
    // seconds before the assertion.
    for( int i = 0; i < 100 && !l.getAbsolutePath().equals( field( w, "Compare Directories", "Left Directory" ).getText() ); i++ )
      Thread.sleep( 50 );
    assertEquals( l.getAbsolutePath(), field( w, "Compare Directories", "Left Directory" ).getText() );
    // Typing the left folder again leaves it unchanged; the right folder is created here.
    run( w, "Compare Directories", "Left Directory", l, "Right Directory", folder( "r" ) );
    handedOff( w, CompareWindow.class );
  }

  @Test
  void theLastUsedProfileIsPreselectedAndOpens() throws Exception {
    ProjectList profiles = ProjectList.getInstance();
    ProfileSettings settings = AppSettings.getInstance().getDirectoryCompare().getCompareSettings();
    // Both profiles share the directory compare's current settings; adding last after first makes
    // it the one expected to be preselected.
    FolderPairSettings first = FolderPairSettings.create( "first", folder( "f1" ), folder( "f2" ), settings );
    FolderPairSettings last = FolderPairSettings.create( "last", folder( "l1" ), folder( "l2" ), settings );
    profiles.addProject( first );
    profiles.addProject( last );
    // The profile list is a shared instance for the JVM, so the finally removes both profiles
    // whatever the outcome, keeping them out of later tests.
    try {
      WelcomeWindow w = welcome( null, null, null );
      SwingUtilities.invokeAndWait( () -> { } ); // the preselection runs on a later event
      SwingUtilities.invokeAndWait( () -> {
        assertTrue( choice( w, "Open Profile" ).isSelected() );
        JTable table = all( w.getContentPane(), JTable.class, new ArrayList<>() ).get( 0 );
        // Column 0 holds the profile object itself, so assertSame checks that it is the same
        // instance.
        assertSame( last, table.getValueAt( table.getSelectedRow(), 0 ) );
        JButton compare = w.getRootPane().getDefaultButton(); // the table leaves room for the buttons
        // The button's bounds are converted into the window's coordinates and must lie wholly
        // within the window's size.
        assertTrue( new Rectangle( w.getSize() ).contains( SwingUtilities.convertRectangle( compare.getParent(), compare.getBounds(), w ) ) );
      } );
      SwingUtilities.invokeLater( () -> w.getRootPane().getDefaultButton().doClick() );
      // The opened directory window's title begins with the profile name.
      assertTrue( handedOff( w, CompareWindow.class ).getTitle().startsWith( "last" ) );
    } finally {
      profiles.removeProject( first );
      profiles.removeProject( last );
    }
  }

  @Test
  void aProfileWhoseFoldersAreGoneIsOfferedForRemoval() throws Exception {
    ProjectList profiles = ProjectList.getInstance();
    File gone = folder( "gone" );
    FolderPairSettings profile = FolderPairSettings.create( "old", gone, folder( "kept" ),
      AppSettings.getInstance().getDirectoryCompare().getCompareSettings() );
    profiles.addProject( profile );
    // Deleting the folder after the profile was saved leaves a profile that names a missing
    // folder; delete returns false if it could not remove it.
    assertTrue( gone.delete() );
    WelcomeWindow w = welcome( null, null, null );
    // An empty waited task runs only after the events queued before it, so the preselection has
    // happened before Compare is pressed.
    SwingUtilities.invokeAndWait( () -> { } );
    SwingUtilities.invokeLater( () -> w.getRootPane().getDefaultButton().doClick() );
    // Answering Remove both checks the prompt text and confirms the removal.
    assertTrue( answer( w, "Remove" ).contains( "Do you want to remove this profile?" ) );
    SwingUtilities.invokeAndWait( () -> {
      assertFalse( profiles.getProjects().contains( profile ) );
      assertFalse( choice( w, "Open Profile" ).isEnabled() ); // the list was refreshed: now empty
      // The refusal leaves the window open, so it is closed here with saveAndClose.
      assertTrue( w.isShowing() );
      w.saveAndClose();
    } );
  }

  /** The start passes (left, right, ancestor): one file or folder, or three folders, fill the fitting choice. */
  @Test
  void theStartArgumentsFillTheirChoice() throws Exception {
    File a = file( "a.txt", "a" ), l = folder( "left" ), r = folder( "right" ), anc = folder( "anc" );
    // A single file argument selects Compare Files and fills its left field with the absolute
    // path.
    WelcomeWindow w = welcome( a, null, null );
    SwingUtilities.invokeAndWait( () -> {
      assertTrue( choice( w, "Compare Files" ).isSelected() );
      assertEquals( a.getAbsolutePath(), field( w, "Compare Files", "Left file" ).getText() );
      // Each window is closed before the next opens, so await cannot return the earlier one.
      w.saveAndClose();
    } );
    // A single folder argument selects Compare Directories instead.
    WelcomeWindow d = welcome( l, null, null );
    SwingUtilities.invokeAndWait( () -> {
      assertTrue( choice( d, "Compare Directories" ).isSelected() );
      assertEquals( l.getAbsolutePath(), field( d, "Compare Directories", "Left Directory" ).getText() );
      d.saveAndClose();
    } );
    // Three arguments fill the 3-Way Merge fields in left, right, base order, even though here
    // they are folders.
    WelcomeWindow m = welcome( l, r, anc );
    SwingUtilities.invokeAndWait( () -> {
      assertTrue( choice( m, "3-Way Merge" ).isSelected() );
      assertEquals( l.getAbsolutePath(), field( m, "3-Way Merge", "Left file" ).getText() );
      assertEquals( r.getAbsolutePath(), field( m, "3-Way Merge", "Right file" ).getText() );
      assertEquals( anc.getAbsolutePath(), field( m, "3-Way Merge", "Base/Merge file" ).getText() );
      m.saveAndClose();
    } );
  }

  @Test
  void emptyOrEqualInputIsRefusedAndTheWindowStays() throws Exception {
    File a = file( "a.txt", "a" ), b = file( "b.txt", "b" ), l = folder( "l" );
    WelcomeWindow w = welcome( null, null, null );
    // Two empty paths are refused as equal files rather than as missing input.
    run( w, "Compare Files", "Left file", null, "Right file", null );
    assertTrue( answer( w, "OK" ).contains( "The specified files are equal" ) );
    // With only the left field empty, the message names the Left file label.
    run( w, "3-Way Merge", "Left file", null, "Right file", b, "Base/Merge file", a );
    assertTrue( answer( w, "OK" ).contains( "Please enter a file for Left file." ) );
    // Left and base being the same file is refused as equal, even though the right file differs.
    run( w, "3-Way Merge", "Left file", a, "Right file", b, "Base/Merge file", a );
    assertTrue( answer( w, "OK" ).contains( "The specified files are equal" ) );
    run( w, "Compare Directories", "Left Directory", l, "Right Directory", l );
    assertTrue( answer( w, "OK" ).contains( "The specified directories are equal" ) );
    SwingUtilities.invokeAndWait( () -> {
      // After each of the four refusals the same window is still showing, so one window serves all
      // the attempts.
      assertTrue( w.isShowing() );
      w.saveAndClose();
    } );
  }
}
