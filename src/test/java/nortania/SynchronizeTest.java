/*
 * Synchronizes two temporary folder trees through the folder compare window and checks the result
 * on disk. Each test builds trees under its own temp dir, opens a window with open, then run
 * clicks a sync menu item. A helper thread ticks options in the modal dialog and confirms it.
 * Results are polled from the file system for up to 20 s. The WindowManager, the home folder and
 * the AppSettings and ProjectList singletons stay shared across tests, so option values set by one
 * test persist.
 */
package nortania;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SynchronizeTest {

  @TempDir
  static Path home;
  static WindowManager wm;

  @TempDir
  Path dir;

  @BeforeAll
  static void start() throws Exception {
    wm = BehindTheChecks.start( home.toFile() );
  }

  /**
   * Creates missing parent folders; the returned File lets a test set the modification time.
   */
  private File write( String path, String text ) throws Exception {
    Path p = dir.resolve( path );
    Files.createDirectories( p.getParent() );
    return Files.writeString( p, text ).toFile();
  }

  private static void waitFor( BooleanSupplier condition ) throws Exception {
    long end = System.currentTimeMillis() + 20000;
    while ( !condition.getAsBoolean() ) {
      assertTrue( System.currentTimeMillis() < end, "timed out" );
      Thread.sleep( 50 );
    }
  }

  /**
   * Blocks until r has run; invokeAndWait cannot be called from the event thread itself.
   */
  private static void onEdt( Runnable r ) throws Exception {
    SwingUtilities.invokeAndWait( r );
  }

  /**
   * Returns the first showing window whose comparison has this left folder, or null until one
   * exists.
   */
  private static CompareWindow window( File left ) {
    for ( Window w : Window.getWindows() )
      if ( w instanceof CompareWindow && w.isShowing() && left.equals( ( (CompareWindow) w ).comparison.leftDir ) )
        return (CompareWindow) w;
    return null;
  }

  /**
   * Prefix match in menu order; getItem returns null for separators, which are skipped.
   */
  private static JMenuItem menuItem( JMenuBar bar, String text ) {
    for ( int i = 0; i < bar.getMenuCount(); i++ ) {
      JMenu menu = bar.getMenu( i );
      for ( int j = 0; menu != null && j < menu.getItemCount(); j++ ) {
        JMenuItem item = menu.getItem( j );
        if ( item != null && item.getText() != null && item.getText().startsWith( text ) ) return item;
      }
    }
    throw new AssertionError( "no menu item " + text );
  }

  /** Clicks the button with the given text; a check box only when not ticked yet; "-text" unticks a ticked one. */
  private static boolean press( java.awt.Container c, String text ) {
    // "-Prune" matches a button labelled "Prune", requires it to be ticked and clicks it, since
    // isSelected true equals untick. A plain "OK" button reports not selected and is clicked. A
    // check box already ticked with the plain text is left alone. Returns true on a match even
    // without a click.
    boolean untick = text.startsWith( "-" );
    for ( java.awt.Component k : c.getComponents() ) {
      if ( k instanceof AbstractButton && text.equals( ( untick ? "-" : "" ) + ( (AbstractButton) k ).getText() ) ) {
        assertTrue( !untick || ( (AbstractButton) k ).isSelected(), text );
        if ( ( (AbstractButton) k ).isSelected() == untick ) ( (AbstractButton) k ).doClick();
        return true;
      }
      if ( k instanceof java.awt.Container && press( (java.awt.Container) k, text ) ) return true;
    }
    return false;
  }

  /**
   * Maps each relative path to its content or "<dir>"; the root itself maps under the empty key.
   * Try-with-resources closes the walk's stream.
   */
  private static Map<String, String> listing( File root ) throws Exception {
    Map<String, String> map = new TreeMap<>();
    try ( Stream<Path> paths = Files.walk( root.toPath() ) ) {
      for ( Path p : (Iterable<Path>) paths::iterator )
        map.put( root.toPath().relativize( p ).toString(), Files.isDirectory( p ) ? "<dir>" : Files.readString( p ) );
    }
    return map;
  }

  /** Opens the window on the two folders, waits for the compare, selects the root directory. */
  private CompareWindow open( FolderPairSettings profile ) throws Exception {
    onEdt( () -> CompareWindow.openComparison( profile, wm ) );
    // The root is set when the compare has finished, so the window is usable only after that.
    waitFor( () -> window( profile.leftFile ) != null && window( profile.leftFile ).comparison.getRoot() != null );
    CompareWindow w = window( profile.leftFile );
    // Syncing acts on the selection, as the table-selection test shows; row 0 covers the whole
    // tree.
    onEdt( () -> w.comparison.tree.getTree().setSelectionRow( 0 ) );
    return w;
  }

  /** Waits for a showing dialog. */
  private static JDialog dialog() throws Exception {
    // Returns the last showing dialog in Window.getWindows order.
    JDialog[] d = new JDialog[1];
    waitFor( () -> {
      for ( Window x : Window.getWindows() )
        if ( x instanceof JDialog && x.isShowing() ) d[0] = (JDialog) x;
      return d[0] != null;
    } );
    return d[0];
  }

  /** Runs the window's menu item, sets the given check boxes in its dialog and confirms it. */
  private static void run( CompareWindow w, String item, String... ticks ) throws Exception {
    // The click runs on the event thread and blocks in the modal dialog, so a separate thread
    // waits for the dialog and answers it. Its onEdt call still runs because the modal loop keeps
    // dispatching.
    Thread t = new Thread( () -> {
      try {
        JDialog d = dialog();
        onEdt( () -> {
          for ( String tick : ticks ) assertTrue( press( d, tick ), tick );
          assertTrue( press( d, "OK" ) );
        } );
      } catch ( Exception e ) {
        throw new RuntimeException( e );
      }
    } );
    t.start();
    onEdt( () -> menuItem( w.getJMenuBar(), item ).doClick() );
    // join makes run return only after the dialog has been answered.
    t.join();
  }

  private void trees() throws Exception {
    // Both trees share same.txt and changed.txt (with different content); nested folders and one
    // empty folder exist on one side only.
    write( "left/same.txt", "same" );
    write( "right/same.txt", "same" );
    write( "left/changed.txt", "left" );
    write( "right/changed.txt", "right" );
    write( "left/a/b/onlyLeft.txt", "L" );
    write( "right/c/d/onlyRight.txt", "R" );
    Files.createDirectories( dir.resolve( "left/emptyLeft" ) );
    Files.createDirectories( dir.resolve( "right/emptyRight" ) );
  }

  @Test
  void synchronizesLeftToRightWithEmptyDirectoryOptions() throws Exception {
    trees();
    File left = dir.resolve( "left" ).toFile(), right = dir.resolve( "right" ).toFile();
    CompareWindow w = open( FolderPairSettings.createPair( left, right ) );
    run( w, DirectoryCompareStrings.getSyncLeftToRightName(), DirectoryCompareStrings.getPruneEmptyDirsText(),
        DirectoryCompareStrings.getAddRemoveEmptyDirsText() );
    Map<String, String> expected = listing( left );
    // Equal listings mean right gained a/b, emptyLeft and the files, and lost c/d and emptyRight.
    waitFor( () -> { try { return listing( right ).equals( expected ); } catch ( Exception e ) { return false; } } );
    // The ticked option is stored back into the settings.
    assertTrue( AppSettings.getInstance().getDirectoryCompare().pruneEmptyDirs );
  }

  @Test
  void synchronizesRightToLeftKeepingEmptiedDirectoriesWithoutTheOptions() throws Exception {
    trees();
    File left = dir.resolve( "left" ).toFile(), right = dir.resolve( "right" ).toFile();
    CompareWindow w = open( FolderPairSettings.createPair( left, right ) );
    // The dialog opens with the stored choices.
    AppSettings.getInstance().getDirectoryCompare().pruneEmptyDirs = true;
    AppSettings.getInstance().getDirectoryCompare().addRemoveEmptyDirs = true;
    // The leading "-" unticks both options, which start ticked from the settings above.
    run( w, DirectoryCompareStrings.getSyncRightToLeftName(), "-" + DirectoryCompareStrings.getPruneEmptyDirsText(),
        "-" + DirectoryCompareStrings.getAddRemoveEmptyDirsText() );
    waitFor( () -> new File( left, "c/d/onlyRight.txt" ).isFile() && !new File( left, "a/b/onlyLeft.txt" ).exists() );
    waitFor( () -> "right".equals( read( left, "changed.txt" ) ) );
    // Without prune and add/remove empty dirs, the emptied and the empty left directories stay.
    assertTrue( new File( left, "a/b" ).isDirectory() );
    assertTrue( new File( left, "emptyLeft" ).isDirectory() );
    // emptyRight is not copied without add/remove empty dirs.
    assertFalse( new File( left, "emptyRight" ).exists() );
    assertFalse( AppSettings.getInstance().getDirectoryCompare().pruneEmptyDirs );
  }

  @Test
  void synchronizesOnlyTheFilesSelectedInTheTable() throws Exception {
    trees();
    File left = dir.resolve( "left" ).toFile(), right = dir.resolve( "right" ).toFile();
    CompareWindow w = open( FolderPairSettings.createPair( left, right ) );
    onEdt( () -> {
      // Only the changed.txt row is selected, so only that file is synced.
      RowTable table = w.comparison.tree.getTable();
      for ( int i = 0; i < table.getRowCount(); i++ )
        if ( table.getRowModel().getRowObject( i ) instanceof FilePair
            && "changed.txt".equals( ( (FilePair) table.getRowModel().getRowObject( i ) ).getName() ) )
          table.setRowSelectionInterval( i, i );
    } );
    run( w, DirectoryCompareStrings.getSyncRightToLeftName() );
    waitFor( () -> "right".equals( read( left, "changed.txt" ) ) );
    assertTrue( new File( left, "a/b/onlyLeft.txt" ).isFile() );
    // The right-only folder c is not created on the left.
    assertFalse( new File( left, "c" ).exists() );
  }

  @Test
  void reportsAFileThatCannotBeWritten() throws Exception {
    write( "left/clash.txt", "L" );
    // A folder on the right with the left file's name makes the copy fail.
    Files.createDirectories( dir.resolve( "right/clash.txt" ) );
    File left = dir.resolve( "left" ).toFile(), right = dir.resolve( "right" ).toFile();
    CompareWindow w = open( FolderPairSettings.createPair( left, right ) );
    run( w, DirectoryCompareStrings.getSyncLeftToRightName() );
    JDialog d = dialog();
    assertTrue( text( d ).contains( "An I/O-error occured" ), text( d ) );
    onEdt( () -> press( d, "OK" ) );
  }

  /**
   * Collects the text of text components and labels depth-first, so the message is found however
   * the dialog nests it.
   */
  private static String text( java.awt.Container c ) {
    StringBuilder b = new StringBuilder();
    for ( java.awt.Component k : c.getComponents() ) {
      if ( k instanceof javax.swing.text.JTextComponent ) b.append( ( (javax.swing.text.JTextComponent) k ).getText() );
      if ( k instanceof javax.swing.JLabel ) b.append( ( (javax.swing.JLabel) k ).getText() );
      if ( k instanceof java.awt.Container ) b.append( text( (java.awt.Container) k ) );
    }
    return b.toString();
  }

  /**
   * Null for a missing or unreadable file, so polling conditions can run before the sync writes
   * it.
   */
  private static String read( File dir, String name ) {
    try {
      return Files.readString( new File( dir, name ).toPath() );
    } catch ( Exception e ) {
      return null;
    }
  }

  @Test
  void synchronizesByCheckpointAndStoresTheNewCheckpoint() throws Exception {
    // The checkpoint is one hour ago; "before" is two hours ago, older than the checkpoint.
    long now = System.currentTimeMillis(), checkpoint = now - 3600_000, before = now - 7200_000;
    File left = dir.resolve( "left" ).toFile(), right = dir.resolve( "right" ).toFile();
    // Newer than the checkpoint and only on the left: expected to be copied right.
    write( "left/addedLeft.txt", "L" ).setLastModified( now );
    // Older than the checkpoint and only on the right: expected to be removed there, and the
    // ticked prune option removes the emptied old folder.
    write( "right/old/removedLeft.txt", "R" ).setLastModified( before );
    write( "left/changed.txt", "old" ).setLastModified( before );
    write( "right/changed.txt", "newer" ).setLastModified( now );
    // Both sides newer than the checkpoint: each keeps its own content.
    write( "left/conflict.txt", "L" ).setLastModified( now );
    write( "right/conflict.txt", "R" ).setLastModified( now );
    FolderPairSettings profile = FolderPairSettings.create( "p", left, right,
        AppSettings.getInstance().getDirectoryCompare().getCompareSettings() );
    // The profile is registered with ProjectList and given a checkpoint before the window opens.
    ProjectList.getInstance().addProject( profile );
    profile.getSyncConfiguration().checkPoint = new Date( checkpoint );
    CompareWindow w = open( profile );
    run( w, SyncStrings.getSyncName(), PruneDescriptions.getText() );
    // The sync stores a checkpoint later than the one set above.
    waitFor( () -> profile.getSyncConfiguration().checkPoint.getTime() > checkpoint );
    assertEquals( "L", read( right, "addedLeft.txt" ) );
    assertFalse( new File( right, "old" ).exists() );
    // Only the right side changed since the checkpoint, so its content wins.
    assertEquals( "newer", read( left, "changed.txt" ) );
    assertEquals( "R", read( right, "conflict.txt" ) );
    assertEquals( "L", read( left, "conflict.txt" ) );
  }
}
