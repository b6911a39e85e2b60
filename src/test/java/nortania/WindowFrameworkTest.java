/*
 * Tests the window behaviour the compare frames share: the Window menu and closing, menu bar and
 * toolbar using the same actions, a Close All stopped by a modified window, the profile manager
 * and the settings dialog. The tests run in @Order sequence against one WindowManager from a
 * single start, so windows opened by one test stay open for the next. Test 4 stores a directory
 * window in dirWindow, and test 5 reuses it. Component access runs on the event thread through
 * onEdt. Presses that open modal dialogs are posted with invokeLater, and the test then polls for
 * the dialog.
 */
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
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

@TestMethodOrder( MethodOrderer.OrderAnnotation.class )
class WindowFrameworkTest {

  /**
   * Static, so the single start and every test file share it for the whole class.
   */
  @TempDir
  static Path dir;

  /** One start a JVM; closing the last window would exit it, so the first test leaves one open. */
  static WindowManager wm;

  @BeforeAll
  static void start() throws Exception {
    // The home goes into a subfolder of the shared temporary folder; every test opens its windows
    // with the manager this returns.
    wm = BehindTheChecks.start( dir.resolve( "home" ).toFile() );
  }

  private static File file( String name, String text ) throws Exception {
    return Files.writeString( dir.resolve( name ), text ).toFile();
  }

  /**
   * Runs the callable on the event thread and rethrows its checked exception on the test thread.
   * Errors such as failed assertions escape the task and come back from invokeAndWait as an
   * InvocationTargetException.
   */
  private static <T> T onEdt( Callable<T> c ) throws Exception {
    AtomicReference<T> result = new AtomicReference<>();
    AtomicReference<Exception> failure = new AtomicReference<>();
    SwingUtilities.invokeAndWait( () -> {
      try {
        result.set( c.call() );
      }
      catch( Exception e ) {
        failure.set( e );
      }
    } );
    if( failure.get() != null ) {
      throw failure.get();
    }
    return result.get();
  }

  private static MainFrame open( File left, File right, WindowManager wm ) throws Exception {
    MainFrame frame = onEdt( () -> {
      MainFrame.openFiles( left, right, wm );
      List<Object> windows = new ArrayList<>( wm.getWindows() );
      // Takes the last entry of the manager's window list as the frame openFiles just opened.
      return (MainFrame)windows.get( windows.size() - 1 );
    } );
    // the title names the files once the compare is done
    for( long end = System.currentTimeMillis() + 10000; !onEdt( () -> frame.getTitle().contains( right.getName() ) ); ) {
      // When time runs out, the failure message shows the current title.
      assertTrue( System.currentTimeMillis() < end, frame.getTitle() );
      Thread.sleep( 50 );
    }
    return frame;
  }

  private static JMenu menu( BaseFrame frame, String text ) {
    JMenuBar bar = frame.getJMenuBar();
    for( int i = 0; i < bar.getMenuCount(); i++ ) {
      if( text.equals( bar.getMenu( i ).getText() ) ) {
        return bar.getMenu( i );
      }
    }
    throw new AssertionError( "no menu " + text );
  }

  /**
   * getItem returns null for separators, so they are skipped.
   */
  private static JMenuItem item( JMenu menu, String text ) {
    for( int i = 0; i < menu.getItemCount(); i++ ) {
      JMenuItem item = menu.getItem( i );
      if( item != null && text.equals( item.getText() ) ) {
        return item;
      }
    }
    throw new AssertionError( "no item " + text + " in " + texts( menu ) );
  }

  private static List<String> texts( JMenu menu ) {
    List<String> list = new ArrayList<>();
    for( int i = 0; i < menu.getItemCount(); i++ ) {
      JMenuItem item = menu.getItem( i );
      // Separators are written as "-" so the expected lists can show them.
      list.add( item == null ? "-" : item.getText() );
    }
    return list;
  }

  /**
   * Depth-first; returns the first match in tree order, or null if there is none.
   */
  private static <T extends Component> T find( Container root, Class<T> type ) {
    for( Component c : root.getComponents() ) {
      if( type.isInstance( c ) ) {
        return type.cast( c );
      }
      if( c instanceof Container ) {
        T found = find( (Container)c, type );
        if( found != null ) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  @Order( 1 )
  void windowMenuListsTheOpenWindowsAndClosesTheOthers() throws Exception {
    // Three different pairs give each window its own title.
    File a = file( "a.txt", "one\ntwo\n" ), b = file( "b.txt", "one\nthree\n" ), c = file( "c.txt", "four\n" );
    MainFrame first = open( a, b, wm );
    MainFrame second = open( b, c, wm );
    MainFrame third = open( c, a, wm );

    onEdt( () -> {
      JMenu windows = menu( first, "Window" );
      // A window's Window menu lists the other windows but not itself, each one after a separator.
      assertEquals( List.of( "Close All Except This", "-", second.getTitle(), "-", third.getTitle() ), texts( windows ) );
      // File > Close closes this window; the others' Window menus drop it
      item( menu( third, "File" ), "Close" ).doClick();
      // The remaining windows keep their order.
      assertEquals( List.of( first, second ), new ArrayList<>( wm.getWindows() ) );
      assertFalse( third.isDisplayable() );
      assertEquals( List.of( "Close All Except This", "-", second.getTitle() ), texts( windows ) );

      item( windows, "Close All Except This" ).doClick();
      assertEquals( List.of( first ), new ArrayList<>( wm.getWindows() ) );
      assertFalse( second.isShowing() );
      assertEquals( List.of( "Close All Except This" ), texts( windows ) );
      // With no other window left, Close All Except This is disabled.
      assertFalse( windows.getItem( 0 ).isEnabled() );
      return null;
    } );
  }

  @Test
  @Order( 2 )
  void menuBarAndToolbarRunTheSameActions() throws Exception {
    // The two files differ only by a trailing space.
    MainFrame frame = open( file( "d.txt", "one\n" ), file( "e.txt", "one \n" ), wm );
    onEdt( () -> {
      assertEquals( "[File, Edit, Search, Go To, Window, Help]", menuTexts( frame ) );
      JMenuItem ignore = item( menu( frame, "Edit" ), "Ignore Whitespace for Line Comparison" );
      assertEquals( javax.swing.KeyStroke.getKeyStroke( 'I', Accelerators.modifierMask ), ignore.getAccelerator() );
      ToolPanel toolbar = find( frame.getContentPane(), ToolPanel.class );
      assertTrue( toolbar.isShowing() );
      AbstractButton button = null;
      for( Component c : toolbar.getComponents() ) {
        // The toolbar button is found by holding the very same Action instance as the menu item;
        // if none does, button stays null and doClick throws.
        if( c instanceof AbstractButton && ( (AbstractButton)c ).getAction() == ignore.getAction() ) {
          button = (AbstractButton)c;
        }
      }
      boolean before = ignore.isSelected();
      button.doClick();
      // One click on the toolbar toggles the menu item's selection and the action's checked state
      // together.
      assertEquals( !before, ignore.isSelected() );
      assertEquals( !before, ( (BaseAction)ignore.getAction() ).isChecked() );
      return null;
    } );
  }

  @Test
  @Order( 3 )
  void closeAllClosesNoneWhenOneWindowRefuses() throws Exception {
    MainFrame keep = open( file( "f.txt", "one\n" ), file( "g.txt", "two\n" ), wm );
    MainFrame modified = open( file( "h.txt", "one\n" ), file( "i.txt", "two\n" ), wm );
    List<Object> before = onEdt( () -> {
      // Typing into the left editor makes this window modified, so closing it prompts a save.
      MainFrame.getController( modified ).viewPanel.getLeftEditor().insert( "new ", 0 );
      return new ArrayList<>( wm.getWindows() );
    } );
    // File > Close All asks the modified window to save: its dialog has OK and Cancel, Cancel refuses
    SwingUtilities.invokeLater( () -> item( menu( keep, "File" ), "Close All" ).doClick() );
    JDialog dialog = null;
    // Polls every 50 ms for up to ten seconds; when several dialogs show, the last one in the list
    // is taken.
    for( long end = System.currentTimeMillis() + 10000; dialog == null; Thread.sleep( 50 ) ) {
      assertTrue( System.currentTimeMillis() < end, "no dialog" );
      for( Window w : Window.getWindows() ) {
        if( w instanceof JDialog && w.isShowing() ) {
          dialog = (JDialog)w;
        }
      }
    }
    JDialog saveDialog = dialog;
    onEdt( () -> {
      assertEquals( "Save Files", saveDialog.getTitle() );
      assertEquals( "OK", saveDialog.getRootPane().getDefaultButton().getText() );
      button( saveDialog, "Cancel" ).doClick();
      return null;
    } );
    onEdt( () -> {
      assertFalse( saveDialog.isShowing() );
      // Cancel stops the whole Close All: the window list is unchanged and both windows still
      // show.
      assertEquals( before, new ArrayList<>( wm.getWindows() ) );
      assertTrue( keep.isShowing() && modified.isShowing() );
      return null;
    } );
  }

  /** A directory-compare window showing a saved profile, opened as the Profile list opens one. */
  static CompareWindow dirWindow;

  /**
   * Polls for up to ten seconds for a showing dialog with exactly this title and returns the first
   * match.
   */
  private static JDialog dialog( String title ) throws Exception {
    for( long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep( 50 ) ) {
      for( Window w : Window.getWindows() ) {
        if( w instanceof JDialog && w.isShowing() && title.equals( ( (JDialog)w ).getTitle() ) ) {
          return (JDialog)w;
        }
      }
    }
    throw new AssertionError( "no dialog " + title );
  }

  @Test
  @Order( 4 )
  void profileManagerKeepsTheProfileOfAnOpenWindow() throws Exception {
    File l = dir.resolve( "l" ).toFile(), r = dir.resolve( "r" ).toFile();
    // mkdir returns false if the folder exists or cannot be made.
    assertTrue( l.mkdir() && r.mkdir() );
    ProfileSettings settings = AppSettings.getInstance().getDirectoryCompare().getCompareSettings();
    FolderPairSettings shown = FolderPairSettings.create( "shown", l, r, settings );
    dirWindow = onEdt( () -> {
      ProjectList.getInstance().addProject( shown );
      ProjectList.getInstance().addProject( FolderPairSettings.create( "other", r, l, settings ) );
      // Only the shown profile gets a window; the other profile has none.
      CompareWindow.openComparison( shown, wm );
      return (CompareWindow)new ArrayList<Object>( wm.getWindows() ).get( wm.getWindows().size() - 1 );
    } );
    SwingUtilities.invokeLater( () -> item( menu( dirWindow, "File" ), "Profile Manager" ).doClick() );
    JDialog manager = dialog( "Profile Manager" );
    onEdt( () -> {
      RowTable table = find( manager.getContentPane(), RowTable.class );
      // The test expects row 0 to be the open window's profile, whose Remove button stays
      // disabled, and row 1 the other profile, which can be removed.
      table.setRowSelectionInterval( 0, 0 );
      assertFalse( button( manager, "Remove" ).isEnabled() );
      table.setRowSelectionInterval( 1, 1 );
      assertTrue( button( manager, "Remove" ).isEnabled() );
      // Cancel closes the manager without applying changes.
      button( manager, "Cancel" ).doClick();
      return null;
    } );
  }

  @Test
  @Order( 5 )
  void settingsDialogShowsThePatternRowOfTheFilterPage() throws Exception {
    // Uses dirWindow from the previous test, so this test cannot run on its own.
    SwingUtilities.invokeLater( () -> item( menu( dirWindow, "File" ), "Settings" ).doClick() );
    JDialog settings = dialog( "Settings" );
    onEdt( () -> {
      javax.swing.JTree pages = find( settings.getContentPane(), javax.swing.JTree.class );
      // Expanding a row inserts its children below it; getRowCount is read again on each pass, so
      // those new rows are expanded too.
      for( int i = 0; i < pages.getRowCount(); i++ ) {
        pages.expandRow( i );
      }
      for( int i = 0; i < pages.getRowCount(); i++ ) {
        // Selecting the File Filters node switches the page shown on the right.
        if( "File Filters".equals( pages.getPathForRow( i ).getLastPathComponent().toString() ) ) {
          pages.setSelectionRow( i );
        }
      }
      // validate lays out the newly shown page so that the bounds read below are current.
      settings.validate();
      javax.swing.JTextField pattern = null;
      // Among the right component's children, the visible one is the page on show; its first text
      // field is taken as the pattern field.
      for( Component c : ( (Container)( (javax.swing.JSplitPane)find( settings.getContentPane(), javax.swing.JSplitPane.class ) ).getRightComponent() ).getComponents() ) {
        if( c.isVisible() ) {
          pattern = find( (Container)c, javax.swing.JTextField.class );
        }
      }
      java.awt.Rectangle shown = SwingUtilities.convertRectangle( pattern.getParent(), pattern.getBounds(), settings.getContentPane() );
      // The field's bounds, converted into content-pane coordinates, must lie within the content
      // pane's bounds.
      assertTrue( settings.getContentPane().getBounds().contains( shown ), shown.toString() );
      button( settings, "Cancel" ).doClick();
      return null;
    } );
  }

  /**
   * Depth-first; returns the first button with exactly this text, or null.
   */
  private static AbstractButton button( Container root, String text ) {
    for( Component c : root.getComponents() ) {
      if( c instanceof AbstractButton && text.equals( ( (AbstractButton)c ).getText() ) ) {
        return (AbstractButton)c;
      }
      if( c instanceof Container ) {
        AbstractButton found = button( (Container)c, text );
        if( found != null ) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * List.toString produces the "[File, Edit, ...]" form the test compares against.
   */
  private static String menuTexts( BaseFrame frame ) {
    List<String> list = new ArrayList<>();
    for( int i = 0; i < frame.getJMenuBar().getMenuCount(); i++ ) {
      list.add( frame.getJMenuBar().getMenu( i ).getText() );
    }
    return list.toString();
  }
}
