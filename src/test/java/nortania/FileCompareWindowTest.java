/*
 * Drives the file-compare window (MainFrame) through its menu items after one shared program
 * start, and checks marked lines, edits, saving, encodings, searching, windows and export. onEdt
 * runs Swing code on the event thread, and waitFor polls a condition for up to ten seconds. answer
 * watches for a modal dialog from a separate thread, fills it, presses one of its buttons and
 * returns the texts it showed. It has to be started before the click that opens the dialog,
 * because that click blocks until the dialog closes. marked reads the lines the compare has
 * flagged from each editor's document.
 */
package nortania;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** The file-compare window (MainFrame) and its jobs, run from its own menu items. */
@Timeout( value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD ) // a dialog left unanswered fails, not hangs
class FileCompareWindowTest {

  /**
   * One home folder for the whole class, since the program starts only once.
   */
  @TempDir
  static Path home;

  @TempDir
  Path dir;

  static WindowManager wm;

  @BeforeAll
  static void start() throws Exception {
    // The program is started on the event thread.
    wm = onEdt( () -> BehindTheChecks.start( home.toFile() ) );
    AppSettings.getInstance().getUpdateCheck().enabled = false; // no network
  }

  private File file( String name, String text ) throws Exception {
    return Files.writeString( dir.resolve( name ), text ).toFile();
  }

  /** Opens the window the way the start does and waits until the compare has marked differences. */
  private MainFrame open( File left, File right ) throws Exception {
    // Waits until at least one side has a marked line, so open only suits pairs that differ;
    // identical or one-sided pairs use openWindow.
    MainFrame frame = openWindow( left, right );
    waitFor( () -> !marked( frame, true ).isEmpty() || !marked( frame, false ).isEmpty() );
    return frame;
  }

  private MainFrame openWindow( File left, File right ) throws Exception {
    // Takes a copy of the windows so far. The new window is then taken at the index just past
    // them, which relies on it being added after the existing ones.
    List<Object> windows = new ArrayList<>( wm.getWindows() );
    onEdt( () -> {
      MainFrame.openFiles( left, right, wm );
      return null;
    } );
    return (MainFrame) new ArrayList<>( wm.getWindows() ).get( windows.size() );
  }

  static TextEditor editor( MainFrame frame, boolean left ) {
    DiffPanel view = MainFrame.getController( frame ).viewPanel;
    return left ? view.getLeftEditor() : view.getRightEditor();
  }

  /** Lines of one side that the compare marked as different. */
  static List<Integer> marked( MainFrame frame, boolean left ) throws Exception {
    // Child i of the document content is line i. It counts as marked when the session returns a
    // standard target for it, giving, e.g., [1, 4].
    return onEdt( () -> {
      DiffDocument doc = editor( frame, left ).getTextDocument();
      List<Integer> lines = new ArrayList<>();
      for( int i = 0; i < doc.content.getChildCount(); i++ ) {
        if( doc.session.getStandardTarget( doc.content.getChild( i ) ) != null ) lines.add( i );
      }
      return lines;
    } );
  }

  /** The items of the menu of that name, or of all menus for null. */
  static List<JMenuItem> items( MainFrame frame, String menuName ) throws Exception {
    // A null name takes the items of every menu. Null entries are separators and are skipped. Only
    // the top-level items of each menu are collected, not the contents of submenus.
    return onEdt( () -> {
      List<JMenuItem> items = new ArrayList<>();
      for( int m = 0; m < frame.getJMenuBar().getMenuCount(); m++ ) {
        JMenu menu = frame.getJMenuBar().getMenu( m );
        for( int i = 0; i < menu.getItemCount(); i++ ) {
          if( menu.getItem( i ) != null && ( menuName == null || menuName.equals( menu.getText() ) ) ) items.add( menu.getItem( i ) );
        }
      }
      return items;
    } );
  }

  static JMenuItem item( MainFrame frame, String text ) throws Exception {
    // A missing item throws NoSuchElementException, so a wrong text fails at once.
    return items( frame, null ).stream().filter( i -> text.equals( i.getText() ) ).findFirst().orElseThrow();
  }

  static void click( MainFrame frame, String text ) throws Exception {
    JMenuItem item = item( frame, text );
    waitFor( item::isEnabled ); // actions are off while a compare runs
    // doClick(0) clicks without the usual press delay.
    onEdt( () -> { item.doClick( 0 ); return null; } );
  }

  /**
   * Unlike the helper in the directory test, this one always uses invokeAndWait, so it must not be
   * called from the event thread, where that call throws an Error.
   */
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

  /**
   * The condition runs on the calling thread, so callers wrap Swing reads in onEdt themselves. The
   * assertion fails the test once ten seconds have passed.
   */
  static void waitFor( Callable<Boolean> c ) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while( !c.call() ) {
      assertTrue( System.currentTimeMillis() < end, "timed out" );
      Thread.sleep( 50 );
    }
    // After the condition holds, waits for one round trip through the event queue, so events
    // queued up to then have run before the test reads further state.
    onEdt( () -> null );
  }

  /** Answers the next modal dialog of that title with the button of the given text; returns the texts it showed. */
  static Future<String> answer( String title, String button ) {
    return answer( title, button, w -> {} );
  }

  static Future<String> answer( String title, String button, Consumer<Window> fill ) {
    // Each call gets its own single-thread executor, which polls every 50 ms for up to ten seconds
    // for a showing JDialog with exactly this title. On the event thread it runs fill, collects
    // the title and all label and text-component texts joined by '|', and clicks the button. A
    // missing dialog or button fails as an AssertionError, seen through Future.get.
    return Executors.newSingleThreadExecutor().submit( () -> {
      for( long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep( 50 ) ) {
        for( Window w : Window.getWindows() ) {
          if( w instanceof JDialog && w.isShowing() && ( (JDialog) w ).getTitle().equals( title ) ) {
            return onEdt( () -> {
              fill.accept( w );
              StringBuilder texts = new StringBuilder( title );
              find( w, JLabel.class ).forEach( l -> texts.append( '|' ).append( l.getText() ) );
              find( w, JTextComponent.class ).forEach( t -> texts.append( '|' ).append( t.getText() ) );
              find( w, AbstractButton.class ).stream().filter( b -> button.equals( b.getText() ) ).findFirst()
                  .orElseThrow( () -> new AssertionError( "no button " + button + " in " + texts ) ).doClick( 0 );
              return texts.toString();
            } );
          }
        }
      }
      throw new AssertionError( "no dialog " + title );
    } );
  }

  /**
   * Collects every descendant of the type in depth-first order, hidden ones included, unlike the
   * search in the directory test.
   */
  static <C> List<C> find( Container c, Class<C> type ) {
    List<C> list = new ArrayList<>();
    for( Component child : c.getComponents() ) {
      if( type.isInstance( child ) ) list.add( type.cast( child ) );
      if( child instanceof Container ) list.addAll( find( (Container) child, type ) );
    }
    return list;
  }

  static int caretLine( MainFrame frame ) throws Exception {
    // The line of the left editor's caret.
    return onEdt( () -> editor( frame, true ).getLineOfOffset( editor( frame, true ).getCaretPosition() ) );
  }

  @Test
  void marksTheDifferencesAndMovesBetweenThem() throws Exception {
    MainFrame frame = open( file( "l.txt", "one\ntwo\nthree\nfour\nfive\n" ),
                            file( "r.txt", "one\nTWO\nthree\nfour\nFIVE\nsix\n" ) );
    assertEquals( List.of( 1, 4 ), marked( frame, true ) );
    assertEquals( List.of( 1, 4, 5 ), marked( frame, false ) );
    assertEquals( 1, caretLine( frame ) ); // the caret starts on the first difference

    click( frame, "Next Difference" );
    assertEquals( 4, caretLine( frame ) );
    // After the last difference, Next Difference is disabled.
    assertFalse( item( frame, "Next Difference" ).isEnabled() );
    click( frame, "Previous Difference" );
    assertEquals( 1, caretLine( frame ) );
  }

  @Test
  void takesABlockAndSavesKeepingTheLineEndings() throws Exception {
    // The left file uses LF and the right file CRLF, and they differ in the second line.
    File left = file( "l.txt", "a\nb\nc\n" ), right = file( "r.txt", "a\r\nB\r\nc\r\n" );
    MainFrame frame = open( left, right );
    assertFalse( item( frame, "Save" ).isEnabled() );

    // The right editor takes the left's block and, as text, then matches the left exactly.
    click( frame, "Take Left" );
    assertEquals( "a\nb\nc\n", onEdt( () -> editor( frame, false ).getText() ) );
    waitFor( () -> frame.getTitle().startsWith( "*" ) ); // the title shows unsaved changes
    Future<String> dialog = answer( "Save Files", "OK" );
    click( frame, "Save" );
    dialog.get( 10, TimeUnit.SECONDS );
    // The saved right file is written back with CRLF even though the editor holds plain newlines,
    // and the left file is unchanged.
    assertEquals( "a\r\nb\r\nc\r\n", Files.readString( right.toPath() ) );
    assertEquals( "a\nb\nc\n", Files.readString( left.toPath() ) );
    assertFalse( item( frame, "Save" ).isEnabled() );

    // A file whose only line break is its last character keeps that break too.
    File one = file( "one.txt", "x\r" );
    MainFrame other = open( left, one );
    click( other, "Take Left" );
    dialog = answer( "Save Files", "OK" );
    click( other, "Save" );
    dialog.get( 10, TimeUnit.SECONDS );
    // The only break in "x\r" is a lone CR, so every line of the saved text ends in CR.
    assertEquals( "a\rb\rc\r", Files.readString( one.toPath() ) );
  }

  @Test
  void editsWithUndoRedoCutCopyAndPaste() throws Exception {
    MainFrame frame = open( file( "l.txt", "one\ntwo\n" ), file( "r.txt", "one\nTWO\n" ) );
    TextEditor left = editor( frame, true );
    // Offsets 4 to 7 are "two".
    onEdt( () -> { left.select( 4, 7 ); return null; } );
    click( frame, "Cut" );
    assertEquals( "one\n\n", onEdt( left::getText ) );
    click( frame, "Undo" );
    assertEquals( "one\ntwo\n", onEdt( left::getText ) );
    click( frame, "Redo" );
    assertEquals( "one\n\n", onEdt( left::getText ) );
    onEdt( () -> { left.select( 0, 3 ); return null; } );
    click( frame, "Copy" );
    // Offset 4 is the start of the now-empty second line, so pasting "one" there gives
    // "one\none\n".
    onEdt( () -> { left.setCaretPosition( 4 ); return null; } );
    click( frame, "Paste" );
    assertEquals( "one\none\n", onEdt( left::getText ) );

    // Ctrl+Space completes a word from the words before it, also from the very first one
    onEdt( () -> {
      // Replaces the second "one" with "o" and runs the action bound to Ctrl+Space. The result
      // being "one" again shows that the word at offset 0 was found.
      left.select( 4, 7 );
      left.replaceSelection( "o" );
      left.getKeymap().getAction( KeyStroke.getKeyStroke( KeyEvent.VK_SPACE, InputEvent.CTRL_MASK ) ).actionPerformed( new ActionEvent( left, 0, "" ) );
      return null;
    } );
    assertEquals( "one\none\n", onEdt( left::getText ) );
  }

  @Test
  void ignoresWhitespaceWhenToggled() throws Exception {
    MainFrame frame = open( file( "l.txt", "a b\nc\nd e\n" ), file( "r.txt", "a  b\nc\nd  e\n" ) );
    assertEquals( List.of( 0, 2 ), marked( frame, true ) );
    click( frame, "Ignore Whitespace for Line Comparison" );
    assertTrue( item( frame, "Ignore Whitespace for Line Comparison" ).isSelected() );
    waitFor( () -> marked( frame, true ).isEmpty() );
    click( frame, "Ignore Whitespace for Line Comparison" );
    waitFor( () -> !marked( frame, true ).isEmpty() );
  }

  @Test
  void identicalFilesShowNoDifference() throws Exception {
    // Identical files never get a mark, so the window is opened without open's wait for one, and
    // the test waits for the text to load instead.
    MainFrame frame = openWindow( file( "l.txt", "same\ntext\n" ), file( "r.txt", "same\ntext\n" ) );
    waitFor( () -> onEdt( () -> editor( frame, true ).getDocument().getLength() > 0 ) );
    Thread.sleep( 1000 ); // the compare runs 250 ms after loading
    assertEquals( List.of(), marked( frame, true ) );
    assertEquals( List.of(), marked( frame, false ) );
    assertFalse( item( frame, "Next Difference" ).isEnabled() );
  }

  @Test
  void reportsAMissingFileUntilRefreshFindsItAndTheSameFile() throws Exception {
    File left = file( "l.txt", "text\n" ), missing = dir.resolve( "gone.txt" ).toFile();
    MainFrame frame = openWindow( left, missing ); // one side alone is not compared, so nothing is marked
    waitFor( () -> onEdt( () -> editor( frame, true ).getDocument().getLength() > 0 ) );
    // While its file is missing, the right editor is disabled.
    assertFalse( onEdt( () -> editor( frame, false ).isEnabled() ) );
    // Started before the click, because Refresh reports the missing file in a modal dialog.
    Future<String> dialog = answer( "File Compare", "OK" );
    click( frame, "Refresh" );
    assertTrue( dialog.get( 10, TimeUnit.SECONDS ).contains( "The file " + missing.getAbsolutePath() + " does not exist." ) );
    Files.writeString( missing.toPath(), "text\nmore\n" );
    click( frame, "Refresh" ); // re-reads both files
    waitFor( () -> marked( frame, false ).equals( List.of( 1 ) ) );
    assertTrue( onEdt( () -> editor( frame, false ).isEnabled() ) );

    // Opening one file against itself is refused with a message.
    dialog = answer( "File Compare", "OK" );
    openWindow( left, left );
    assertTrue( dialog.get( 10, TimeUnit.SECONDS ).contains( CompareStrings.getSameFileMessage() ) );
  }

  @Test
  void readsAndWritesASideWithTheEncodingSetForIt() throws Exception {
    Path left = dir.resolve( "l.txt" );
    // The left file is UTF-16LE, so it differs from the right until that encoding is set for the
    // left side.
    Files.write( left, "ab\ncd\n".getBytes( "UTF-16LE" ) );
    MainFrame frame = open( left.toFile(), file( "r.txt", "ab\ncd\n" ) );

    // Chooses the explicit-encoding radio button and types the name into the editable combo box's
    // editor.
    Future<String> dialog = answer( "Set Left Encoding", "OK", w -> {
      find( w, JRadioButton.class ).stream().filter( b -> b.getText().equals( "Use this encoding" ) ).forEach( b -> b.doClick( 0 ) );
      ( (JTextComponent) find( w, JComboBox.class ).get( 0 ).getEditor().getEditorComponent() ).setText( "UTF-16LE" );
    } );
    click( frame, "Set Left Encoding..." );
    dialog.get( 10, TimeUnit.SECONDS );
    waitFor( () -> onEdt( () -> editor( frame, true ).getText().equals( "ab\ncd\n" ) ) );
    waitFor( () -> marked( frame, true ).isEmpty() );
    // Inserts "z" into the left editor; the saved file must read "zab" once decoded as UTF-16LE.
    onEdt( () -> { editor( frame, true ).replaceSelection( "z" ); return null; } );
    dialog = answer( "Save Files", "OK" );
    click( frame, "Save" ); // writes back in the encoding the side was read with
    dialog.get( 10, TimeUnit.SECONDS );
    assertEquals( "zab\ncd\n", new String( Files.readAllBytes( left ), "UTF-16LE" ) );

    // the encoding name takes the focus, and the focus entering it selects it, so typing replaces it
    JMenuItem setRight = item( frame, "Set Right Encoding..." );
    // The dialog is modal, so it is opened with invokeLater and inspected directly as the active
    // window.
    SwingUtilities.invokeLater( () -> setRight.doClick( 0 ) );
    waitFor( () -> onEdt( () -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow() instanceof JDialog ) );
    JTextComponent name = onEdt( () -> {
      Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
      find( w, JRadioButton.class ).stream().filter( b -> b.getText().equals( "Use this encoding" ) ).forEach( b -> b.doClick( 0 ) );
      JTextComponent field = (JTextComponent) find( w, JComboBox.class ).get( 0 ).getEditor().getEditorComponent();
      field.setText( "UTF-8" );
      field.requestFocusInWindow();
      return field;
    } );
    waitFor( name::isFocusOwner );
    // All of the typed name is selected, which shows that gaining the focus selected it.
    assertEquals( "UTF-8", onEdt( name::getSelectedText ) );
    onEdt( () -> {
      find( SwingUtilities.getWindowAncestor( name ), AbstractButton.class ).stream().filter( b -> "Cancel".equals( b.getText() ) ).findFirst().orElseThrow().doClick( 0 );
      return null;
    } );
    waitFor( () -> !name.isShowing() );

    InvalidInputException invalid = onEdt( () -> { // an unknown name keeps the dialog open with this message
      EncodingPanel panel = new EncodingPanel();
      panel.setEncoding( "no such encoding" );
      return assertThrows( InvalidInputException.class, panel::getEncoding );
    } );
    assertEquals( "Please enter a valid encoding.", invalid.getMessage() );
  }

  @Test
  void findsTextForwardAndBackward() throws Exception {
    // "foo" starts at offsets 2, 8 and 14 in the left text; the right side differs, so open's wait
    // ends.
    MainFrame frame = open( file( "l.txt", "x foo\ny foo\nz foo\n" ), file( "r.txt", "x\n" ) );
    TextEditor left = editor( frame, true );
    // Find Next stays disabled until a search has been set.
    assertFalse( item( frame, "Find Next" ).isEnabled() );
    Future<String> dialog = answer( "Find", "OK", w -> find( w, JTextField.class ).get( 0 ).setText( "foo" ) );
    click( frame, "Find..." );
    dialog.get( 10, TimeUnit.SECONDS );
    // The dialog starts on "Backward" and "Entire text"; the match is selected later on the event thread.
    waitFor( () -> onEdt( left::getSelectionStart ) == 14 );
    click( frame, "Find Next" );
    // Find Next follows the dialog's direction, so it moves backward from 14 to 8, and Find
    // Previous goes the other way, back to 14.
    waitFor( () -> onEdt( left::getSelectionStart ) == 8 );
    click( frame, "Find Previous" );
    waitFor( () -> onEdt( left::getSelectionStart ) == 14 );
    click( frame, "Find Next" );
    click( frame, "Find Next" );
    // Two more backward steps go from 14 to 8 and then to 2, the first occurrence.
    waitFor( () -> onEdt( left::getSelectionStart ) == 2 );
    dialog = answer( "Find", "OK" );
    click( frame, "Find Next" );
    // A further step past the first occurrence reports that there are no more.
    assertTrue( dialog.get( 10, TimeUnit.SECONDS ).contains( "No more occurrences found." ) );
  }

  @Test
  void appliesThePreferences() throws Exception {
    MainFrame frame = open( file( "l.txt", "a b\nc\n" ), file( "r.txt", "a  b\nc\n" ) );
    // Ticks the whitespace option in the dialog before OK is pressed.
    Future<String> dialog = answer( "Preferences", "OK", w -> find( w, JCheckBox.class ).stream()
        .filter( b -> b.getText().equals( "Ignore whitespace for line comparison" ) ).forEach( b -> b.doClick( 0 ) ) );
    click( frame, "Preferences" );
    dialog.get( 10, TimeUnit.SECONDS );
    waitFor( () -> marked( frame, true ).isEmpty() );
    // The menu's check item follows the preference.
    assertTrue( item( frame, "Ignore Whitespace for Line Comparison" ).isSelected() );
  }

  @Test
  void opensNewWindowsListsThemAndAsksToSaveOnCloseAndExit() throws Exception {
    File left = file( "l.txt", "a\nb\n" ), right = file( "r.txt", "a\nB\n" );
    MainFrame frame = open( left, right );
    int windows = wm.getWindows().size();
    click( frame, "New File Comparison" );
    click( frame, "New 3-Way Merge" );
    // The new MainFrame and the new CompareFrame are the two windows added after the ones counted.
    List<Object> added = new ArrayList<>( wm.getWindows() ).subList( windows, windows + 2 );
    assertTrue( added.get( 0 ) instanceof MainFrame && added.get( 1 ) instanceof CompareFrame, added::toString );
    String newTitle = ( (MainFrame) added.get( 0 ) ).getTitle();
    List<String> entries = items( frame, "Window" ).stream().map( JMenuItem::getText ).toList();
    assertTrue( entries.contains( newTitle ) && entries.contains( "Close All Except This" ), entries::toString );

    // Taking a block leaves this frame with unsaved changes, so Exit and Close ask first.
    click( frame, "Take Left" );
    Future<String> dialog = answer( "Save Files", "Cancel" );
    click( frame, "Exit" );
    dialog.get( 10, TimeUnit.SECONDS );
    assertEquals( windows + 2, wm.getWindows().size() ); // a declined save stops the exit
    dialog = answer( "Save Files", "Cancel" );
    click( frame, "Close" );
    dialog.get( 10, TimeUnit.SECONDS );
    // A declined save also keeps the window open on Close.
    assertTrue( frame.isShowing() );
    dialog = answer( "Save Files", "OK" );
    click( frame, "Close" );
    dialog.get( 10, TimeUnit.SECONDS );
    assertFalse( frame.isShowing() );
    // Confirming saves the right file with the taken block, "b" in place of "B", before the window
    // closes.
    assertEquals( "a\nb\n", Files.readString( right.toPath() ) );
  }

  @Test
  void aFailedSaveIsReportedAndLeavesTheSideModified() throws Exception {
    File left = file( "l.txt", "a\n" ), right = file( "r.txt", "b\n" );
    MainFrame frame = open( left, right );
    click( frame, "Take Left" );
    Files.delete( right.toPath() );
    // Replacing the file with a folder makes the save fail.
    Files.createDirectory( right.toPath() ); // cannot be written as a file
    // Two answerers run at once: one for the save confirmation and one for the error dialog that
    // follows, whose texts must name r.txt.
    Future<String> confirm = answer( "Save Files", "OK" ), error = answer( "Processing Command", "OK" );
    click( frame, "Save" );
    confirm.get( 10, TimeUnit.SECONDS );
    assertTrue( error.get( 10, TimeUnit.SECONDS ).contains( "r.txt" ) );
    // After the failure, Save stays enabled and the title keeps its unsaved mark.
    assertTrue( item( frame, "Save" ).isEnabled() );
    assertTrue( frame.getTitle().startsWith( "*" ) );
  }

  @Test
  void aNewFileComparisonComparesTheTypedFilesOnRefresh() throws Exception {
    File right = file( "r.txt", "b\n" );
    MainFrame frame = open( file( "l.txt", "a\n" ), right );
    click( frame, "New File Comparison" );
    // The newest window is last in the manager's list.
    MainFrame empty = (MainFrame) new ArrayList<>( wm.getWindows() ).get( wm.getWindows().size() - 1 );
    List<JTextField> fields = onEdt( () -> find( empty.getContentPane(), JTextField.class ) );
    assertEquals( right.getPath(), fields.get( 1 ).getText() ); // it starts on the last compared files
    File l2 = file( "l2.txt", "x\ny\n" ), r2 = file( "r2.txt", "x\nz\n" );
    onEdt( () -> { fields.get( 0 ).setText( l2.getPath() ); fields.get( 1 ).setText( r2.getPath() ); return null; } );
    click( empty, "Refresh" );
    waitFor( () -> marked( empty, true ).equals( List.of( 1 ) ) );
    assertTrue( empty.getTitle().contains( "l2.txt - r2.txt" ) );
  }

  @Test
  void exportsAsHtmlToATypedNameAndAsksBeforeOverwriting() throws Exception {
    MainFrame frame = open( file( "l.txt", "a\n" ), file( "r.txt", "b\n" ) );
    Path html = dir.resolve( "export1.html" );
    // Types the target path into the first text field of the save dialog.
    Consumer<Window> type = w -> find( w, JTextField.class ).get( 0 ).setText( html.toString() );
    Future<String> dialog = answer( "Save File", "OK", type );
    click( frame, "Export as HTML-File..." );
    dialog.get( 10, TimeUnit.SECONDS );
    // The export writes the right side's line "b" as a preformatted block.
    assertTrue( Files.readString( html ).contains( "<pre style=\"margin:0\">b</pre>" ) );

    Files.writeString( html, "old" ); // an existing file is overwritten only after the question
    // Three dialogs follow in turn: the save dialog answered with OK, the overwrite question
    // answered with Cancel, and then the save dialog again.
    Future<String> ask = answer( CompareStrings.getExportTitle(), "Cancel" );
    dialog = answer( "Save File", "OK", type );
    JMenuItem export = item( frame, "Export as HTML-File..." );
    // The chain of modal dialogs would block onEdt, so the click is queued instead.
    SwingUtilities.invokeLater( () -> export.doClick( 0 ) );
    assertTrue( ask.get( 10, TimeUnit.SECONDS ).contains( "already exists" ) );
    dialog.get( 10, TimeUnit.SECONDS );
    answer( "Save File", "Cancel" ).get( 10, TimeUnit.SECONDS ); // the browser stayed open
    assertEquals( "old", Files.readString( html ) );
  }

  @Test
  void theStripBetweenThePanesJoinsAChangedBlockToItsPeer() throws Exception {
    MainFrame frame = open( file( "l.txt", "a\nb\nc\n" ), file( "r.txt", "a\nB\nc\n" ) );
    List<Integer> colors = onEdt( () -> { // the strip's middle column at the middle of lines 0 and 1, and line 1's colour
      DualBlockPanel strip = MainFrame.getController( frame ).viewPanel.selectionHandler;
      TextEditor left = editor( frame, true );
      java.awt.image.BufferedImage image = new java.awt.image.BufferedImage( strip.getWidth(), strip.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB );
      strip.paint( image.getGraphics() );
      List<Integer> list = new ArrayList<>();
      for( int line = 0; line < 2; line++ ) {
        // Takes the vertical middle of the line in the left editor and converts it into the
        // strip's coordinates; the colour is read at the strip's middle column.
        int y = SwingUtilities.convertPoint( left, 0, ( LineMetrics.yForLine( left, line ) + LineMetrics.lineBottom( left, line ) ) / 2, strip ).y;
        // The mask keeps only the RGB bits, so the values compare like the marked line's
        // background colour.
        list.add( image.getRGB( strip.getWidth() / 2, y ) & 0xffffff );
      }
      list.add( left.getTextDocument().session.getStandardTarget( left.getTextDocument().content.getChild( 1 ) ).background.getRGB() & 0xffffff );
      return list;
    } );
    assertEquals( colors.get( 2 ), colors.get( 1 ) );
    assertNotEquals( colors.get( 2 ), colors.get( 0 ) );
  }
}
