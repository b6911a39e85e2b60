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
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MergeWindowTest {

  @TempDir
  Path dir;

  static WindowManager wm;
  File left, right, merge;
  CompareFrame frame;

  /** Opens the 3-way window the way the start does; the load asks to auto-merge, answered with the given button. */
  void open( String answer ) throws Exception {
    left = write( "left.txt", "a\nB\nc\nd\ne\nf\nL\n" );
    right = write( "right.txt", "a\nb\nc\nD\ne\nf\nR\n" );
    merge = write( "merge.txt", "a\nb\nc\nd\ne\nf\ng\n" );
    SwingUtilities.invokeAndWait( () -> CompareFrame.openFiles( left, right, merge, wm ) );
    frame = (CompareFrame)wm.getWindows().stream().reduce( ( a, b ) -> b ).get();
    press( "Merge Changes", answer );
  }

  @BeforeAll
  static void start( @TempDir Path home ) throws Exception {
    wm = BehindTheChecks.start( home.toFile() );
  }

  File write( String name, String text ) throws Exception {
    return Files.writeString( dir.resolve( name ), text ).toFile();
  }

  static <T> T edt( Callable<T> c ) throws Exception {
    Object[] r = new Object[1];
    SwingUtilities.invokeAndWait( () -> { try { r[0] = c.call(); } catch( Exception e ) { throw new RuntimeException( e ); } } );
    return (T)r[0];
  }

  /** Waits for the showing dialog with the title and presses its button. */
  static void press( String title, String button ) throws Exception {
    for( long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep( 50 ) ) {
      for( Window w : Window.getWindows() ) {
        if( w instanceof JDialog && w.isShowing() && ((JDialog)w).getTitle().equals( title ) ) {
          AbstractButton b = find( w, button );
          SwingUtilities.invokeLater( b::doClick );
          return;
        }
      }
    }
    for( Window w : Window.getWindows() ) System.out.println( w.getClass() + " " + w.isShowing() + " " + w );
    fail( "no dialog " + title );
  }

  static AbstractButton find( Container c, String text ) {
    for( Component k : c instanceof JMenu ? ((JMenu)c).getMenuComponents() : c.getComponents() ) {
      if( k instanceof AbstractButton && text.equals( ((AbstractButton)k).getText() ) ) return (AbstractButton)k;
      AbstractButton b = k instanceof Container ? find( (Container)k, text ) : null;
      if( b != null ) return b;
    }
    return null;
  }

  /** Runs the menu item of the window's menu bar. */
  void menu( String menu, String item ) throws Exception {
    SwingUtilities.invokeLater( () -> {
      JMenuItem i = (JMenuItem)find( (JMenu)find( frame.getJMenuBar(), menu ), item );
      assertTrue( i.isEnabled(), item );
      i.doClick();
    } );
  }

  String text( int pane ) throws Exception {
    return edt( () -> new TextEditor[] { view().getLeftEditor(), view().getMiddleEditor(), view().getRightEditor() }[pane].getText() );
  }

  ThreePaneView view() {
    return CompareFrame.getController( frame ).view;
  }

  static void waitFor( Callable<Boolean> c ) throws Exception {
    for( long end = System.currentTimeMillis() + 10000; !c.call(); Thread.sleep( 50 ) )
      assertTrue( System.currentTimeMillis() < end, "timed out" );
  }

  @Test
  void autoMergeTakesTheNonConflictingChanges() throws Exception {
    open( "Merge" );
    waitFor( () -> text( 2 ).startsWith( "a\nB\nc\nD" ) );
    assertEquals( "a\nB\nc\nD\ne\nf\ng\n", text( 2 ) );
  }

  @Test
  void explore() throws Exception {
    open( "Cancel" );
    Thread.sleep( 500 );
    System.out.println( "T0 " + text( 2 ) );
    menu( "File", "Auto-Merge Changes" );
    Thread.sleep( 500 );
    System.out.println( "T1 " + text( 2 ) );
    edt( () -> { view().getLeftEditor().requestFocusInWindow(); return null; } );
    Thread.sleep( 300 );
    edt( () -> { view().getLeftEditor().setCaretPosition( 12 ); return null; } );
    Thread.sleep( 300 );
    System.out.println( "focus " + edt( () -> view().getLeftEditor().hasFocus() ) );
    menu( "Edit", "Take Right" );
    Thread.sleep( 500 );
    System.out.println( "T2 " + text( 2 ) );
    // take left from the right file pane
    edt( () -> { view().getLeftEditor().setCaretPosition( 0 ); view().getMiddleEditor().requestFocusInWindow(); return null; } );
    Thread.sleep( 300 );
    edt( () -> { view().getMiddleEditor().setCaretPosition( 12 ); return null; } );
    Thread.sleep( 300 );
    menu( "Edit", "Take Left" );
    Thread.sleep( 500 );
    System.out.println( "T3 " + text( 2 ) );
    edt( () -> { view().getRightEditor().requestFocusInWindow(); return null; } );
    Thread.sleep( 300 );
    menu( "Edit", "Undo" );
    Thread.sleep( 500 );
    System.out.println( "T4 " + text( 2 ) );
    menu( "File", "Save" );
    press( "Save Files", "OK" );
    Thread.sleep( 500 );
    System.out.println( "F " + Files.readString( merge.toPath() ) );
    for( String l : new String[] { "Left-Center", "Right-Center", "All" } ) {
      menu( "Layout", l );
      Thread.sleep( 300 );
      Runtime.getRuntime().exec( new String[] { "sh", "-c", "import -window root /tmp/jm/" + l + ".png" } ).waitFor();
    }
    edt( () -> { view().getLeftEditor().requestFocusInWindow(); return null; } );
    Thread.sleep( 300 );
    edt( () -> { view().getLeftEditor().setCaretPosition( 0 ); return null; } );
    menu( "Search", "Next Difference" );
    Thread.sleep( 300 );
    System.out.println( "caret " + edt( () -> view().getLeftEditor().getCaretPosition() ) );
    menu( "Search", "Next Difference" );
    Thread.sleep( 300 );
    System.out.println( "caret " + edt( () -> view().getLeftEditor().getCaretPosition() ) );
    menu( "Search", "Previous Difference" );
    Thread.sleep( 300 );
    System.out.println( "caret " + edt( () -> view().getLeftEditor().getCaretPosition() ) );
    menu( "Edit", "Compare with Base" );
    Thread.sleep( 1000 );
    Runtime.getRuntime().exec( new String[] { "sh", "-c", "import -window root /tmp/jm/base.png" } ).waitFor();
    menu( "View", "Find..." );
    Thread.sleep( 1000 );
    for( Window w : Window.getWindows() ) System.out.println( w.getClass() + " " + w.isShowing() + " " + w );
    Runtime.getRuntime().exec( new String[] { "sh", "-c", "import -window root /tmp/jm/find.png" } ).waitFor();
  }
}