/*
 * A base class for the save action, whose static helper rewrites a file from a diff document while
 * keeping the line ending the file already uses. The ending is found by scanning the existing
 * file, then written by a TextWritable that ItemWriter uses as the separator. The action starts
 * disabled, with the save label, description, icon, and the S key combined with
 * Accelerators.modifierMask.
 */
package nortania;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public abstract class LineEndingAction
  extends SelectionAction
  implements ViewListener
{
  private final static LoggerFacade logger
    = LoggerFactory.getLogger( "nortania.file.compare" );

  public LineEndingAction() {
    setName( MenuLabels.saveLabel() );
    setDescription( MenuLabels.saveFilesMessage() );
    setIcon( FileCompareIcons.getSaveIcon() );
    setKeyBinding( KeyEvent.VK_S, Accelerators.modifierMask );
    setEnabled( false );
  }

  /**
   * Returns false after logging the I/O error and showing it through the dialogs. Returns true
   * once every item has been written and the writer closed.
   */
  public static boolean writeWithLineEnding(
      final File file,
      final DiffDocument document,
      ReaderFactory readerFactory,
      WriterFactory writerFactory,
      Dialogs dialogs )
  {
    // Detection has to run before the FileOutputStream opens, because opening that stream
    // truncates the file.
    final String lineEnding = detectLineSeparator( file, readerFactory );
    try {
      final Writer out = writerFactory.openWriter(
        new FileOutputStream( file ) );
      try {
        ItemWriter.writeItems( document, out,
          new TextWritable() {
            public void writeTo( Writer writer ) throws IOException {
              writer.write( lineEnding );
            }
          } );
      } finally {
        out.close();
      }
    } catch( IOException ex ) {
      logger.error( ex.getMessage(), ex );
      ErrorHandler.showIoError( ex, dialogs );
      return false;
    }
    return true;
  }

  /**
   * The first line break decides the ending: CR CR gives a lone CR, CR LF or LF CR give CRLF, LF
   * LF gives LF, and a single break followed by any other character, or by end of file, gives that
   * break. If the file has no break or cannot be read, the line.separator property is used, or LF
   * when it is unset.
   */
  private static String detectLineSeparator(
      final File file,
      final ReaderFactory readerFactory )
  {
    boolean isCrFound = false;
    boolean isLfFound = false;
    try {
      final Reader r = readerFactory.openReader(
        new FileInputStream( file ) );
      try {
        for( int ch = r.read(); ch >= 0; ch = r.read() ) {
          if( ch == '\r' ) {
            if( isCrFound )
              return "\r";
            if( isLfFound )
              return "\r\n";
            isCrFound = true;
          } else if( ch == '\n' ) {
            if( isCrFound )
              return "\r\n";
            if( isLfFound )
              return "\n";
            isLfFound = true;
          } else if( isCrFound ) {
            return "\r";
          } else if( isLfFound ) {
            return "\n";
          }
        }
        if( isCrFound )
          return "\r";
        if( isLfFound )
          return "\n";
      } finally {
        r.close();
      }
    } catch( IOException ex ) {
      logger.error( ex.getMessage(), ex );
    }
    return System.getProperty( "line.separator", "\n" );
  }

}
