package nortania;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The file-compare window (MainFrame) and its jobs, run from its own menu items. */
class FileCompareWindowTest {

  @TempDir
  static Path home;

  @TempDir
  Path dir;

  static WindowManager wm;

  @BeforeAll
  static void start() throws Exception {
    SwingUtilities.invokeAndWait( () -> {
      try {
        wm = BehindTheChecks.start( home.toFile() );
        AppSettings.getInstance().getUpdateCheck().enabled = false; // no network
      } catch( Exception e ) {
        throw new RuntimeException( e );
      }
    } );
  }

  private File file( String name, String text ) throws Exception {
    return Files.writeString( dir.resolve( name ), text ).toFile();
  }

  /** Opens the window the way the start does and waits until the compare has loaded both sides. */
  private MainFrame open( File left, File right ) throws Exception {
    List before = new ArrayList( wm.getWindows() );
    onEdt( () -> {
      try {
        MainFrame.openFiles( left, right, wm );
      } catch( NullPointerException e ) {
        // StartupTip (the demo nag) asks License.getInstance(), which has no licence behind the checks.
        assertTrue( e.getStackTrace()[1].getClassName().endsWith( "License" ), e::toString );
      }
      return null;
    } );
    List after = new ArrayList( wm.getWindows() );
    after.removeAll( before );
    MainFrame frame = (MainFrame) after.get( 0 );
    waitFor( () -> onEdt( () -> editor( frame, true ).getDocument().getLength() > 0 ) );
    return frame;
  }

  static TextEditor editor( MainFrame frame, boolean left ) {
    DiffPanel view = MainFrame.getController( frame ).viewPanel;
    return left ? view.getLeftEditor() : view.getRightEditor();
  }

  /** Lines of one side that the compare marked as different. */
  static List<Integer> marked( MainFrame frame, boolean left ) throws Exception {
    return onEdt( () -> {
      DiffDocument doc = editor( frame, left ).getTextDocument();
      List<Integer> lines = new ArrayList<>();
      for( int i = 0; i < doc.content.getChildCount(); i++ ) {
        if( doc.session.getStandardTarget( doc.content.getChild( i ) ) != null ) {
          lines.add( i );
        }
      }
      return lines;
    } );
  }

  static JMenuItem item( MainFrame frame, String text ) throws Exception {
    return onEdt( () -> {
      JMenuBar bar = frame.getJMenuBar();
      for( int m = 0; m < bar.getMenuCount(); m++ ) {
        JMenu menu = bar.getMenu( m );
        for( int i = 0; i < menu.getItemCount(); i++ ) {
          if( menu.getItem( i ) != null && text.equals( menu.getItem( i ).getText() ) ) {
            return menu.getItem( i );
          }
        }
      }
      throw new AssertionError( "no menu item " + text );
    } );
  }

  static void click( MainFrame frame, String text ) throws Exception {
    JMenuItem item = item( frame, text );
    onEdt( () -> {
      assertTrue( item.isEnabled(), text + " disabled" );
      item.doClick( 0 );
      return null;
    } );
  }

  static <T> T onEdt( Callable<T> c ) throws Exception {
    Object[] out = new Object[1];
    SwingUtilities.invokeAndWait( () -> {
      try {
        out[0] = c.call();
      } catch( Exception e ) {
        throw new RuntimeException( e );
      }
    } );
    return (T) out[0];
  }

  static void waitFor( Callable<Boolean> c ) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while( !c.call() ) {
      assertTrue( System.currentTimeMillis() < end, "timed out" );
      Thread.sleep( 50 );
    }
    onEdt( () -> null );
  }

  /** Answers the next modal dialog with the button of the given text; returns the texts it showed. */
  static Future<String> answer( String button ) {
    return Executors.newSingleThreadExecutor().submit( () -> {
      long end = System.currentTimeMillis() + 10000;
      while( System.currentTimeMillis() < end ) {
        for( Window w : Window.getWindows() ) {
          if( w instanceof JDialog && w.isShowing() ) {
            return onEdt( () -> {
              StringBuilder texts = new StringBuilder( ( (JDialog) w ).getTitle() );
              AbstractButton press = null;
              for( Component c : all( w ) ) {
                if( c instanceof JLabel ) texts.append( '|' ).append( ( (JLabel) c ).getText() );
                if( c instanceof JTextComponent ) texts.append( '|' ).append( ( (JTextComponent) c ).getText() );
                if( c instanceof AbstractButton && button.equals( ( (AbstractButton) c ).getText() ) ) press = (AbstractButton) c;
              }
              assertNotNull( press, "no button " + button + " in " + texts );
              press.doClick( 0 );
              return texts.toString();
            } );
          }
        }
        Thread.sleep( 50 );
      }
      throw new AssertionError( "no dialog" );
    } );
  }

  static List<Component> all( Container c ) {
    List<Component> list = new ArrayList<>();
    for( Component child : c.getComponents() ) {
      list.add( child );
      if( child instanceof Container ) list.addAll( all( (Container) child ) );
    }
    return list;
  }

  static int caretLine( MainFrame frame ) throws Exception {
    return onEdt( () -> {
      TextEditor ed = editor( frame, true );
      return ed.getLineOfOffset( ed.getCaretPosition() );
    } );
  }

  @Test
  void marksTheDifferencesAndMovesBetweenThem() throws Exception {
    MainFrame frame = open( file( "l.txt", "one\ntwo\nthree\nfour\nfive\n" ),
                            file( "r.txt", "one\nTWO\nthree\nfour\nFIVE\nsix\n" ) );
    waitFor( () -> !marked( frame, true ).isEmpty() );
    assertEquals( List.of( 1, 4 ), marked( frame, true ) );
    assertEquals( List.of( 1, 4, 5 ), marked( frame, false ) );
    assertEquals( 1, caretLine( frame ) ); // the caret starts on the first difference

    click( frame, "Next Difference" );
    assertEquals( 4, caretLine( frame ) );
    assertFalse( item( frame, "Next Difference" ).isEnabled() );
    click( frame, "Previous Difference" );
    assertEquals( 1, caretLine( frame ) );
  }

  @Test
  void takesABlockAndSavesKeepingTheLineEndings() throws Exception {
    File left = file( "l.txt", "a\nb\nc\n" ), right = file( "r.txt", "a\r\nB\r\nc\r\n" );
    MainFrame frame = open( left, right );
    waitFor( () -> !marked( frame, true ).isEmpty() );
    assertFalse( item( frame, "Save" ).isEnabled() );

    click( frame, "Take Left" );
    assertEquals( "a\nb\nc\n", onEdt( () -> editor( frame, false ).getText() ) );
    waitFor( () -> frame.getTitle().startsWith( "*" ) ); // the title shows unsaved changes
    Future<String> dialog = answer( "OK" );
    click( frame, "Save" );
    assertTrue( dialog.get( 10, TimeUnit.SECONDS ).startsWith( "Save Files" ) );
    assertEquals( "a\r\nb\r\nc\r\n", Files.readString( right.toPath() ) );
    assertEquals( "a\nb\nc\n", Files.readString( left.toPath() ) );
    assertFalse( item( frame, "Save" ).isEnabled() );
  }

  @Test
  void editsWithUndoRedoCutCopyAndPaste() throws Exception {
    MainFrame frame = open( file( "l.txt", "one\ntwo\n" ), file( "r.txt", "one\nTWO\n" ) );
    waitFor( () -> !marked( frame, true ).isEmpty() );
    TextEditor left = editor( frame, true );
    onEdt( () -> { left.select( 4, 7 ); return null; } );
    click( frame, "Cut" );
    assertEquals( "one\n\n", onEdt( left::getText ) );
    click( frame, "Undo" );
    assertEquals( "one\ntwo\n", onEdt( left::getText ) );
    click( frame, "Redo" );
    assertEquals( "one\n\n", onEdt( left::getText ) );
    onEdt( () -> { left.select( 0, 3 ); return null; } );
    click( frame, "Copy" );
    onEdt( () -> { left.setCaretPosition( 4 ); return null; } );
    click( frame, "Paste" );
    assertEquals( "one\none\n", onEdt( left::getText ) );
  }
}
