/*
 * Drives the start-up dialogs through real Swing windows: each dialog is shown from a pooled
 * thread through a CompletableFuture, so the test thread stays free to find windows by title, read
 * their texts and press their buttons. Windows are found by polling, and components by walking the
 * component tree. A button click is queued on the event thread so that a modal error dialog it
 * opens never blocks the test. Both tests share the static temp directory, the one-time start-up
 * done before them and License.licenseFile.
 */
package nortania;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start-up dialogs after the expiry check: welcome wizard and the register dialog of License.load's failure path. */
class StartupTest {

  /**
   * Static so that one directory serves the whole class, which the start-up in start needs because
   * it runs once before all tests.
   */
  @TempDir
  static Path dir;

  @BeforeAll
  static void start() throws Exception {
    // Points the start-up at a home directory inside the temp directory.
    BehindTheChecks.start( dir.resolve( "home" ).toFile() );
  }

  /** Shows the panel the way NortaNiaApplication.showDialog does, from a thread of its own. */
  private static CompletableFuture<Boolean> show( DialogPanel panel ) {
    // showAndWait blocks the pooled thread until the dialog closes, and the future then completes
    // with the dialog's boolean answer.
    return CompletableFuture.supplyAsync( () -> new BlockingDialog( panel, FileCompareIcons.getIcon32().getImage() ).showAndWait() );
  }

  private static <T extends Window> T showing( Class<T> type, String title ) throws Exception {
    // Polls every 50 ms for up to 15 seconds, then fails with the type and title it was looking
    // for.
    for( long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep( 50 ) ) {
      for( Window w : Window.getWindows() ) {
        // Only a Frame or a JDialog yields a title, so any other window matches only when title is
        // null.
        String t = w instanceof Frame ? ((Frame)w).getTitle() : w instanceof JDialog ? ((JDialog)w).getTitle() : null;
        if( type.isInstance( w ) && w.isShowing() && ( title == null || title.equals( t ) ) ) {
          return type.cast( w );
        }
      }
    }
    throw new AssertionError( "no " + type.getSimpleName() + " " + title );
  }

  private static <T extends Component> List<T> all( Container root, Class<T> type ) {
    List<T> found = new ArrayList<>();
    for( Component c : root.getComponents() ) {
      // A child of a hidden container is not showing either, so nothing behind a hidden page is
      // collected.
      if( type.isInstance( c ) && c.isShowing() ) {
        found.add( type.cast( c ) );
      }
      // Matched containers are searched too, so nested matches appear after their parent in
      // depth-first order.
      if( c instanceof Container ) {
        found.addAll( all( (Container)c, type ) );
      }
    }
    return found;
  }

  private static String texts( Container root ) {
    StringBuilder s = new StringBuilder();
    // Labels come first, then text components, one per line; callers only test with contains, so
    // the order does not matter.
    all( root, JLabel.class ).forEach( l -> s.append( l.getText() ).append( '\n' ) );
    all( root, JTextComponent.class ).forEach( t -> s.append( t.getText() ).append( '\n' ) );
    return s.toString();
  }

  private static AbstractButton button( Container root, String text ) {
    return all( root, AbstractButton.class ).stream().filter( b -> text.equals( b.getText() ) ).findFirst()
      .orElseThrow( () -> new AssertionError( "no button " + text ) );
  }

  /** Presses the button later on the event thread: it may open a modal dialog. */
  private static void press( Container root, String text ) throws Exception {
    AtomicReference<AbstractButton> b = new AtomicReference<>();
    // The button is looked up on the event thread, but the click is only queued, because doClick
    // would not return while a modal dialog it opens is up.
    SwingUtilities.invokeAndWait( () -> b.set( button( root, text ) ) );
    SwingUtilities.invokeLater( () -> b.get().doClick() );
  }

  /** The error dialog that refuses the input: returns its text and closes it. */
  private static String refusal() throws Exception {
    JDialog error = showing( JDialog.class, "Invalid Input" );
    AtomicReference<String> text = new AtomicReference<>();
    SwingUtilities.invokeAndWait( () -> text.set( texts( error ) ) );
    press( error, "OK" );
    // Waits up to 5 seconds for the error dialog to close, failing otherwise.
    for( long end = System.currentTimeMillis() + 5000; error.isShowing(); Thread.sleep( 50 ) ) {
      assertTrue( System.currentTimeMillis() < end );
    }
    return text.get();
  }

  private static File notALicence() throws Exception {
    // A text file whose single line is expected to be refused as a licence.
    return Files.writeString( Files.createTempFile( dir, "licence", ".txt" ), "Name=Somebody\n" ).toFile();
  }

  @Test
  void welcomeWizardNeedsTheAgreementAndAValidLicenceFile() throws Exception {
    CompletableFuture<Boolean> answer = show( new MainMenuBarModel() );
    BlockingDialog wizard = showing( BlockingDialog.class, "Welcome To NortaNia" );

    SwingUtilities.invokeAndWait( () -> {
      String text = texts( wizard );
      assertTrue( text.contains( "License Agreement" ), text );
      assertTrue( text.contains( "nortania licence agreement" ), text );
      // On the first page there is nothing to go back to.
      assertFalse( button( wizard, "< Back" ).isEnabled() );
    } );
    press( wizard, "Next >" );
    assertTrue( refusal().contains( LicenseDialogTexts.getMustAgreeMessage() ) );

    // The first check box shown on the agreement page is taken to be the agreement.
    SwingUtilities.invokeAndWait( () -> all( wizard, JCheckBox.class ).get( 0 ).setSelected( true ) );
    press( wizard, "Next >" );
    File file = notALicence();
    SwingUtilities.invokeAndWait( () -> {
      assertTrue( texts( wizard ).contains( LicenseDialogTexts.getSelectLicenseMessage() ) );
      all( wizard, JTextField.class ).get( 0 ).setText( file.getPath() );
    } );
    // the licence file field fills its column of the form (laid out after the page change)
    SwingUtilities.invokeAndWait( () -> assertTrue( 2 * all( wizard, JTextField.class ).get( 0 ).getWidth() > wizard.getWidth() ) );
    press( wizard, "Finish" );
    assertTrue( refusal().contains( LicenseDialogTexts.getInvalidLicenseMessage() ) );
    // A refused file is not installed as the licence.
    assertFalse( License.licenseFile.exists() );

    // declining (Cancel) is what makes the start exit with 1
    press( wizard, "Cancel" );
    assertFalse( answer.get( 15, TimeUnit.SECONDS ) );
  }

  @Test
  void anInvalidLicenceFileLeadsToARegisterDialogThatRefusesAnotherOne() throws Exception {
    // Puts the same unacceptable content in place as the installed licence, so that License.load
    // fails.
    Files.writeString( License.licenseFile.toPath(), "Name=Somebody\n" );
    // the failure License.load gives is the one NortaNiaApplication.verifyLicense answers with the notice and the register dialog
    assertThrows( ProcessingException.class, License::load );

    CompletableFuture<Boolean> notice = show( MessageDialogPanel.createSecondaryAction( "License Verification", "An invalid license file was found." ) );
    // the event thread is free while the dialog is up, so OK closes it at once
    BlockingDialog shown = showing( BlockingDialog.class, "License Verification" );
    long pressed = System.currentTimeMillis();
    press( shown, "OK" );
    // The dialog must close within 1500 ms of the press, checked every 10 ms.
    for( long end = pressed + 1500; shown.isShowing(); Thread.sleep( 10 ) ) {
      assertTrue( System.currentTimeMillis() < end );
    }
    // Closing with OK completes the notice's future with true.
    assertTrue( notice.get( 15, TimeUnit.SECONDS ) );

    CompletableFuture<Boolean> answer = show( RegisterDialog.createExitDialog() );
    BlockingDialog register = showing( BlockingDialog.class, RegisterTexts.registerDialogTitle() );
    File file = notALicence();
    SwingUtilities.invokeAndWait( () -> all( register, JTextField.class ).get( 0 ).setText( file.getPath() ) );
    press( register, "OK" );
    assertTrue( refusal().contains( RegisterTexts.corruptedLicenseMessage() ) );
    // Although this test wrote the licence file itself, it is expected to be gone once the
    // register dialog has refused the other file.
    assertFalse( License.licenseFile.exists() );

    // Exit is what makes the start exit with -1
    press( register, "Exit" );
    assertFalse( answer.get( 15, TimeUnit.SECONDS ) );
  }
}
