/*
 * Checks how FileArguments.parse turns command-line paths into a mode and a set of files. The
 * arguments are real files and folders created in a temporary folder. The first test covers the
 * mode picked for zero to three files or folders. The second covers a folder that is paired with a
 * file and takes that file's name.
 */
package nortania;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileArgumentsTest {

  @TempDir
  Path dir;

  private File file( String name ) throws Exception {
    // Each file contains its own name, so the files exist and differ.
    return Files.writeString( dir.resolve( name ), name ).toFile();
  }

  private File folder( String name ) throws Exception {
    return Files.createDirectory( dir.resolve( name ) ).toFile();
  }

  @Test
  void picksTheModeFromTheArguments() throws Exception {
    File a = file( "a.txt" ), b = file( "b.txt" ), c = file( "c.txt" );
    File left = folder( "left" ), right = folder( "right" ), third = folder( "third" );

    // No arguments and a single file both leave every mode off.
    FileArguments none = FileArguments.parse( new String[0] );
    assertFalse( none.singleMode || none.bothDirectories || none.threeWay );
    assertFalse( FileArguments.parse( new String[] { a.getPath() } ).singleMode );

    FileArguments two = FileArguments.parse( new String[] { a.getPath(), b.getPath() } );
    assertTrue( two.singleMode );
    assertEquals( b, two.rightFile );

    FileArguments dirs = FileArguments.parse( new String[] { left.getPath(), right.getPath() } );
    assertTrue( dirs.bothDirectories );
    assertFalse( dirs.singleMode );

    // Three files give a three-way merge, with the third file taken as the ancestor.
    FileArguments three = FileArguments.parse( new String[] { a.getPath(), b.getPath(), c.getPath() } );
    assertTrue( three.threeWay );
    assertEquals( c, three.ancestorFile );

    // Three folders set none of the modes.
    FileArguments threeDirs = FileArguments.parse( new String[] { left.getPath(), right.getPath(), third.getPath() } );
    assertFalse( threeDirs.threeWay || threeDirs.singleMode || threeDirs.bothDirectories );
  }

  @Test
  void fitsADirectoryToTheOtherSidesFileName() throws Exception {
    File a = file( "a.txt" ), c = file( "c.txt" );
    File left = folder( "left" ), right = folder( "right" );

    // A folder paired with a file stands for the file of the same name inside it; left plus a.txt
    // gives left/a.txt.
    FileArguments leftDir = FileArguments.parse( new String[] { left.getPath(), a.getPath() } );
    assertTrue( leftDir.singleMode );
    assertEquals( new File( left, "a.txt" ), leftDir.leftFile );

    FileArguments rightDir = FileArguments.parse( new String[] { a.getPath(), right.getPath() } );
    assertEquals( new File( right, "a.txt" ), rightDir.rightFile );

    // Two folders and a file: each folder is resolved to c.txt inside it.
    FileArguments three = FileArguments.parse( new String[] { left.getPath(), right.getPath(), c.getPath() } );
    assertTrue( three.threeWay );
    assertEquals( new File( left, "c.txt" ), three.leftFile );
    assertEquals( new File( right, "c.txt" ), three.rightFile );
  }
}
