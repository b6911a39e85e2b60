/*
 * Turns up to three command-line paths into left, right and ancestor files and classifies the
 * comparison. When a directory is paired with files, it is replaced by the same-named file inside
 * it. bothDirectories marks two directories, and singleMode any other two-path case. threeWay
 * marks three paths that are not all directories. With fewer than two paths, every flag stays
 * false.
 */
package nortania;

import java.io.File;

public final class FileArguments {

  public boolean singleMode;
  public boolean bothDirectories;
  public boolean threeWay;
  public File leftFile;
  public File rightFile;
  public File ancestorFile;

  public static FileArguments parse( final String[] arguments ) {
    // Missing positions yield null, which the constructor treats as an absent argument.
    File left = fileAt( arguments, 0 );
    File right = fileAt( arguments, 1 );
    File ancestor = fileAt( arguments, 2 );
    return new FileArguments( left, right, ancestor );
  }


  private FileArguments( final File leftFile, final File rightFile, final File ancestorFile ) {
    if( leftFile != null ) {
      this.leftFile = leftFile;
      if( rightFile != null ) {
        this.rightFile = rightFile;
        if( ancestorFile != null ) {
          this.ancestorFile = ancestorFile;
        }
        if( this.ancestorFile != null ) {
          // Three way compare
          boolean leftIsDir = this.leftFile.isDirectory();
          boolean rightIsDir = this.rightFile.isDirectory();
          boolean ancIsDir = this.ancestorFile.isDirectory();
  
          if( leftIsDir && rightIsDir && ancIsDir ) {
            // All are directories, nothing to adjust.
          } else {
            // The directory tests are taken before any path is replaced. Each rewrite therefore
            // takes its name from an argument given as a file, never from a rebuilt path.
            if( leftIsDir ) {
              File srcDir = this.leftFile;
              // With left and right both directories the ancestor supplies the name; otherwise the
              // right file does.
              String fileName = ( rightIsDir ? this.ancestorFile : this.rightFile ).getName();
              this.leftFile = new File( srcDir, fileName );
            }
            if( rightIsDir ) {
              File srcDir = this.rightFile;
              String fileName = ( leftIsDir ? this.ancestorFile : this.leftFile ).getName();
              this.rightFile = new File( srcDir, fileName );
            }
            if( ancIsDir ) {
              File srcDir = this.ancestorFile;
              String fileName = ( leftIsDir ? this.rightFile : this.leftFile ).getName();
              this.ancestorFile = new File( srcDir, fileName );
            }
            threeWay = true;
          }
        } else {
          // Left-right compare
          if( this.leftFile.isDirectory() ) {
            // For a left directory d and a right file x, the left path becomes x inside d; the
            // branch below does the same in reverse.
            if( this.rightFile.isDirectory() ) {
              // Both are directories, nothing to adjust.
              bothDirectories = true;
              return;
            } else {
              // Left becomes the file of the right name inside the left directory.
              this.leftFile = new File( this.leftFile, this.rightFile.getName() );
            }
          } else if( this.rightFile.isDirectory() ) {
            // Right becomes the file of the left name inside the right directory.
            this.rightFile = new File( this.rightFile, this.leftFile.getName() );
          }
          // Reached for every two-path case except two directories, which returned early above.
          singleMode = true;
        }
      }
    }
  }

  private static File fileAt( final String[] arguments, final int idx ) {
    return idx < arguments.length ? new File( arguments[ idx ] ) : null;
  }

}
