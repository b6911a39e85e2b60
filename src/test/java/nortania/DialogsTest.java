/*
 * Drives the real application windows from a JUnit 5 test thread. A local feed server is set as
 * the HTTP proxy, so update checks read a feed file that the tests rewrite; the program is then
 * started in a temporary home. All tests share one compare window, opened on first use. They click
 * menu items and buttons on the event thread and poll the open windows for dialogs for up to 10 s.
 * Order annotations run the first-window update check first and the demo licence test last,
 * because the latter replaces the licence state for the rest of the run.
 */
package nortania;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DateFormat;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import updatefeed.FeedServer;

/**
 * The Help menu's About and Check for Updates, the application Preferences, Register and the
 * directory chooser, run the way a user reaches them from a directory-compare window.
 */
@TestMethodOrder( MethodOrderer.OrderAnnotation.class )
class DialogsTest {

  /**
   * Static, so JUnit makes the folder once for the whole class; every file of every test lives
   * under it.
   */
  @TempDir
  static Path dir;
  private static File feed;
  private static WindowManager wm;
  /**
   * The one compare window shared by all tests, created on first use by window().
   */
  private static JFrame window;

  @BeforeAll
  static void start() throws Exception {
    // The update feed comes from the stand-in, which the program reaches as its HTTP proxy.
    feed = dir.resolve( "feed.xml" ).toFile();
    // The feed must exist before the first window opens, because that window checks for updates at
    // once.
    writeFeed( true );
    FeedServer server = new FeedServer( feed, 0 );
    // Set before BehindTheChecks.start, whose own proxy default applies only when no proxy host is
    // set, so these values take effect.
    System.setProperty( "http.proxyHost", "127.0.0.1" );
    System.setProperty( "http.proxyPort", String.valueOf( server.getPort() ) );
    wm = BehindTheChecks.start( Files.createDirectory( dir.resolve( "home" ) ).toFile() );
  }

  /** The feed of this product: this release, and with newer also 2.6. */
  private static void writeFeed( boolean newer ) throws Exception {
    // 2.6 is newer than the running 2.5 checked in the About test. With newer true, the update
    // dialog shows the 2.6 location; without it, only 2.5 is listed and no update is found.
    String release = "<version><name>2.6</name><date>2007-03-01</date>"
        + "<location>http://www.vendor.example/nortania/2.6</location></version>";
    Files.writeString( feed.toPath(), "<autoupdate><product id=\"acmesoft.nortania.eap\">"
        + "<version><name>2.5</name><date>2006-12-11</date>"
        + "<location>http://www.vendor.example/nortania/2.5</location></version>"
        + ( newer ? release : "" ) + "</product></autoupdate>" );
  }

  /** The directory-compare window, opened as the start opens it for two folders. */
  private static JFrame window() throws Exception {
    // Created once and reused afterwards, so left and right are made only once and createDirectory
    // does not fail on a second call.
    if( window == null ) {
      File left = Files.createDirectory( dir.resolve( "left" ) ).toFile();
      File right = Files.createDirectory( dir.resolve( "right" ) ).toFile();
      // invokeAndWait opens the compare on the event thread and waits, so the window exists before
      // the search below. Checked exceptions are rethrown unchecked because the lambda is a
      // Runnable.
      SwingUtilities.invokeAndWait( () -> {
        try {
          CompareWindow.compareDirectories( left, right, wm );
        }
        catch( Exception e ) {
          throw new RuntimeException( e );
        }
      } );
      // Takes a CompareWindow from all windows; if several exist, the last one listed is kept.
      for( Window w : Window.getWindows() ) {
        if( w instanceof CompareWindow ) window = (JFrame) w;
      }
    }
    return window;
  }

  private static void clickMenu( String menuText, String itemText ) throws Exception {
    JMenuBar bar = window().getJMenuBar();
    for( int i = 0; i < bar.getMenuCount(); i++ ) {
      JMenu menu = bar.getMenu( i );
      // The menu text check is part of the loop condition, so items are scanned only in the menu
      // with that text.
      for( int j = 0; menu.getText().equals( menuText ) && j < menu.getItemCount(); j++ ) {
        JMenuItem item = menu.getItem( j );
        if( item != null && item.getText().equals( itemText ) ) {
          // invokeLater, not invokeAndWait: the click may open a modal dialog, which would block a
          // waiting caller, and the test thread must stay free to find the dialog.
          SwingUtilities.invokeLater( item::doClick );
          return;
        }
      }
    }
    fail( "no menu item " + menuText + " > " + itemText );
  }

  private static JDialog dialog( String title ) throws Exception {
    // Polls every 100 ms for up to 10 s. Titles match by prefix, so the About dialog's title,
    // which adds version and build date, is found by its start.
    for( long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep( 100 ) ) {
      for( Window w : Window.getWindows() ) {
        if( w instanceof JDialog && w.isShowing() && ( (JDialog) w ).getTitle().startsWith( title ) ) return (JDialog) w;
      }
    }
    throw new AssertionError( "no dialog " + title );
  }

  private static <T extends Component> T find( Container c, Class<T> type, String text ) {
    for( Component child : c.getComponents() ) {
      // Matching a text casts to AbstractButton, so a text works only with button types; with null
      // text, the first component of the type in depth-first order is returned.
      if( type.isInstance( child ) && ( text == null || text.equals( ( (AbstractButton) child ).getText() ) ) ) {
        return type.cast( child );
      }
      T found = child instanceof Container ? find( (Container) child, type, text ) : null;
      if( found != null ) return found;
    }
    return null;
  }

  /** The texts of the labels and text components in c. */
  private static String text( Container c ) {
    // Depth-first, one line per label or text component, so a test can match a whole field by
    // checking for its value followed by a newline.
    StringBuilder sb = new StringBuilder();
    for( Component child : c.getComponents() ) {
      if( child instanceof javax.swing.JLabel ) sb.append( ( (javax.swing.JLabel) child ).getText() ).append( '\n' );
      if( child instanceof javax.swing.text.JTextComponent ) sb.append( ( (javax.swing.text.JTextComponent) child ).getText() ).append( '\n' );
      if( child instanceof Container ) sb.append( text( (Container) child ) );
    }
    return sb.toString();
  }

  /**
   * Fails when the button is missing; otherwise clicks it later on the event thread, for the same
   * reason as in clickMenu.
   */
  private static void press( JDialog dialog, String button ) throws Exception {
    AbstractButton b = find( dialog.getContentPane(), AbstractButton.class, button );
    assertNotNull( b, button );
    SwingUtilities.invokeLater( b::doClick );
  }

  private static void waitClosed( JDialog dialog ) throws Exception {
    // Fails once 10 s have passed with the dialog still showing.
    for( long end = System.currentTimeMillis() + 10000; dialog.isShowing(); Thread.sleep( 100 ) ) {
      assertTrue( System.currentTimeMillis() < end, "still open: " + dialog.getTitle() );
    }
  }

  @Test
  @Order( 1 )
  void theFirstWindowChecksForUpdatesAndOffersToStop() throws Exception {
    // Opening the first window starts an automatic update check; the feed holds 2.6, so a dialog
    // offering it appears.
    window();
    JDialog update = dialog( "Check for Updates" );
    assertTrue( find( update.getContentPane(), JEditorPane.class, null ).getText().contains( "nortania/2.6" ) );
    // The automatic dialog's check box, which the manual check lacks (see the next test), turns
    // further automatic checks off.
    SwingUtilities.invokeAndWait( () -> find( update.getContentPane(), JCheckBox.class, null ).setSelected( true ) );
    press( update, "OK" );
    waitClosed( update );
    // The loop below rereads the enabled field of this same object, so the test relies on the
    // setting being changed in place.
    UpdateCheckSettings state = AppSettings.getInstance().getUpdateCheck();
    // Remembered once the dialog has returned: check again tomorrow, and no more automatic checks.
    for( long end = System.currentTimeMillis() + 5000; state.enabled && System.currentTimeMillis() < end; ) {
      Thread.sleep( 100 );
    }
    assertFalse( state.enabled );
    assertNotNull( state.nextCheckTime );
  }

  @Test
  void checkForUpdatesReportsANewerReleaseOrNone() throws Exception {
    // Written again so this test does not depend on what an earlier test left in the feed.
    writeFeed( true );
    clickMenu( "Help", "Check for Updates" );
    JDialog update = dialog( "Check for Updates" );
    assertTrue( find( update.getContentPane(), JEditorPane.class, null ).getText().contains( "nortania/2.6" ) );
    // A check started from the menu offers no way to stop automatic checks.
    assertNull( find( update.getContentPane(), JCheckBox.class, null ) );
    press( update, "OK" );
    waitClosed( update );

    // Without 2.6, the feed lists only the running release.
    writeFeed( false );
    clickMenu( "Help", "Check for Updates" );
    JDialog none = dialog( "Check for Updates" );
    assertTrue( text( none.getContentPane() ).contains( "No newer version found." ) );
    press( none, "OK" );
    waitClosed( none );
  }

  @Test
  void aboutShowsTheVersionAndBuildDate() throws Exception {
    clickMenu( "Help", "About NortaNia" );
    JDialog about = dialog( "About NortaNia" );
    // The expected date uses the same formatting as the title: the short style of the default
    // locale.
    String built = ProductInfo.getInstance().formatReleaseDate( DateFormat.getDateInstance( DateFormat.SHORT ) );
    assertEquals( "About NortaNia 2.5 (built on " + built + ")", about.getTitle() );
    // Closed by hiding it directly instead of through a button.
    SwingUtilities.invokeAndWait( () -> about.setVisible( false ) );
  }

  @Test
  void preferencesKeepTheUpdateCheckSwitchInTheSettings() throws Exception {
    // Set first so the box starts selected whatever earlier tests stored.
    AppSettings.getInstance().getUpdateCheck().enabled = true;
    clickMenu( "Actions", "Preferences" );
    JDialog prefs = dialog( "Preferences" );
    JCheckBox box = find( prefs.getContentPane(), JCheckBox.class, UpdateCheckStrings.getAutoCheckLabel() );
    assertTrue( box.isSelected() );
    // Fails if the layout clips the label.
    assertTrue( box.getWidth() >= box.getPreferredSize().width, "too narrow to read" );
    SwingUtilities.invokeAndWait( () -> box.setSelected( false ) );
    press( prefs, "OK" );
    waitClosed( prefs );
    assertFalse( AppSettings.getInstance().getUpdateCheck().enabled );

    // Saving and loading again shows that the switch survives the settings file, not only the
    // in-memory object.
    AppSettings.save();
    AppSettings.load();
    assertFalse( AppSettings.getInstance().getUpdateCheck().enabled );
  }

  @Test
  void registerRefusesAFileThatIsNotALicence() throws Exception {
    // A file with licence-like property text that the register step must reject.
    File junk = Files.writeString( dir.resolve( "junk.license" ), "name=Somebody\n" ).toFile();
    // The action behind the licence information's Register button.
    OpenDialogAction register = new OpenDialogAction( ParentedMessageDialogs.empty() );
    // perform opens a modal dialog, so it runs later on the event thread.
    SwingUtilities.invokeLater( register::perform );
    JDialog dialog = dialog( RegisterTexts.registerDialogTitle() );
    SwingUtilities.invokeAndWait( () -> find( dialog.getContentPane(), JTextField.class, null ).setText( junk.getPath() ) );
    press( dialog, "OK" );
    // The error appears over the register dialog; after it closes, the register dialog must still
    // be open and no licence file may exist.
    JDialog error = dialog( "Invalid Input" );
    assertTrue( text( error.getContentPane() ).contains( RegisterTexts.corruptedLicenseMessage() ) );
    press( error, "OK" );
    waitClosed( error );
    assertTrue( dialog.isShowing() );
    assertFalse( License.licenseFile.exists() );
    press( dialog, "Cancel" );
    waitClosed( dialog );
  }

  /** The chooser's selection, once it is the expected one or after 5 s. */
  private static File selected( DirectoryChooser chooser, File expected ) throws Exception {
    // After a button press the selection may be updated later on the event thread, so this waits
    // for it instead of reading it at once.
    for( long end = System.currentTimeMillis() + 5000; !expected.equals( chooser.getSelectedFile() ) && System.currentTimeMillis() < end; ) {
      Thread.sleep( 100 );
    }
    return chooser.getSelectedFile();
  }

  @Test
  void theDirectoryChooserGoesHomeMakesAFolderAndShowsHidden() throws Exception {
    File home = Files.createDirectories( dir.resolve( "user/home" ) ).toFile();
    // base is the parent of the created sub folder, so it has a child folder to show.
    File base = Files.createDirectories( dir.resolve( "base/sub" ) ).toFile().getParentFile();
    // The Home button is expected to go to user.home, so that property is pointed at a folder
    // inside the temporary directory.
    System.setProperty( "user.home", home.getPath() );
    DirectoryChooser[] chooser = new DirectoryChooser[1];
    // The chooser is built on the event thread; the one-element array lets the lambda hand it
    // back.
    SwingUtilities.invokeAndWait( () -> chooser[0] = DirectoryChooser.create() );
    // As the directory fields open it: preselecting their folder.
    SwingUtilities.invokeLater( () -> {
      chooser[0].setSelectedFile( base );
      // Run later, so the test thread is free to find the dialog by polling.
      ParentedMessageDialogs.empty().showResult( chooser[0] );
    } );
    JDialog dialog = dialog( Resources.getDirectoryChooserTitle() );

    press( dialog, Resources.getDirectoryHomeText() );
    assertEquals( home, selected( chooser[0], home ) );

    press( dialog, Resources.getCreateDirText() );
    JDialog name = dialog( Resources.getCreateDirTitle() );
    SwingUtilities.invokeAndWait( () -> find( name.getContentPane(), JTextField.class, null ).setText( "made" ) );
    press( name, "OK" );
    waitClosed( name );
    assertTrue( new File( home, "made" ).isDirectory() );
    assertEquals( new File( home, "made" ), selected( chooser[0], new File( home, "made" ) ) );

    // A folder whose name starts with a dot; it is selected only after hidden folders are turned
    // on.
    File hidden = Files.createDirectory( home.toPath().resolve( ".hidden" ) ).toFile();
    press( dialog, Resources.getShowHiddenDirsText() );
    SwingUtilities.invokeAndWait( () -> chooser[0].setSelectedFile( hidden ) );
    assertEquals( hidden, selected( chooser[0], hidden ) );
    // With nothing selected in the tree, the Select button must be disabled.
    SwingUtilities.invokeAndWait( () -> find( dialog.getContentPane(), JTree.class, null ).clearSelection() );
    assertFalse( find( dialog.getContentPane(), AbstractButton.class, Resources.getSelectText() ).isEnabled() );
    press( dialog, "Cancel" );
    waitClosed( dialog );
  }

  @Test
  void licenseInformationShowsTheLicenseeAndOpensRegister() throws Exception {
    clickMenu( "Help", LicenseTexts.getLicenseInfoTitle() );
    JDialog info = dialog( LicenseTexts.getLicenseInfoHeader() );
    String shown = text( info.getContentPane() );
    // The licensee and the edition are checked as whole lines of the shown text.
    assertTrue( shown.contains( "Test user\n" ) && shown.contains( LicenseMessages.getProfessionalName() + "\n" ), shown );
    // The start date is expected in the default date format of the locale.
    assertTrue( shown.contains( DateFormat.getDateInstance().format( License.getInstance().validFrom ) ), shown );
    assertTrue( shown.contains( "NortaNia Licence Agreement" ), shown );
    JTextField name = find( info.getContentPane(), JTextField.class, null );
    // The name field must be wider than the rendered licensee name, so the name is not cut off.
    assertTrue( name.getWidth() > name.getFontMetrics( name.getFont() ).stringWidth( "Test user" ), "too narrow to read" );
    // The Register button opens the register dialog on top of this one; the two are closed in
    // reverse order.
    press( info, RegisterTexts.registerTitle() );
    JDialog register = dialog( RegisterTexts.registerDialogTitle() );
    press( register, "Cancel" );
    waitClosed( register );
    press( info, "OK" );
    waitClosed( info );
  }

  @Test
  @Order( Integer.MAX_VALUE )
  void aDemoLicenceRemindsWhenACompareOpensAndAtStart() throws Exception {
    // Switches the licence state to a demo for the rest of the run, which is why this test is
    // ordered last.
    BehindTheChecks.demo();
    File left = Files.writeString( dir.resolve( "a.txt" ), "a\n" ).toFile();
    File right = Files.writeString( dir.resolve( "b.txt" ), "b\n" ).toFile();
    // Opening a file compare shows the demo reminder as a modal dialog, so the call runs later on
    // the event thread.
    SwingUtilities.invokeLater( () -> MainFrame.openFiles( left, right, wm ) );
    JDialog tip = dialog( LicenseMessages.getDemoVersionTitle() );
    assertTrue( text( tip.getContentPane() ).contains( LicenseMessages.getPurchaseUrl() ) );
    AbstractButton proceed = find( tip.getContentPane(), AbstractButton.class, LicenseMessages.getContinueButtonText() );
    long shown = System.currentTimeMillis();
    // The continue button starts disabled and must become enabled after more than 2.5 s; the loop
    // waits for it up to 6 s.
    assertFalse( proceed.isEnabled() );
    while( !proceed.isEnabled() && System.currentTimeMillis() < shown + 6000 ) Thread.sleep( 50 );
    assertTrue( proceed.isEnabled() && System.currentTimeMillis() - shown > 2500 );
    press( tip, LicenseMessages.getContinueButtonText() );
    waitClosed( tip );

    // The startup reminder for the current licence must name the demo expiry date.
    SwingUtilities.invokeLater( StartupTip::showForCurrent );
    JDialog notice = dialog( LicenseMessages.getDemoReminderTitle() );
    assertTrue( text( notice.getContentPane() ).contains( LicenseMessages.getDemoExpiryMessage( License.getInstance().demoUntil ) ) );
    press( notice, "OK" );
    waitClosed( notice );
  }
}
