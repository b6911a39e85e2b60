/*
 * Backspace-style editing action registered under one shared instance. It deletes the selection if
 * there is one, and otherwise the character before the caret. A surrogate pair is deleted as one
 * character, and a deleted line break takes the spaces and tabs in front of it along.
 */
package nortania;

import javax.swing.ActionMap;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public final class DeletePreviousAction extends CompletionAction {

  public static void register( final ActionMap actionMap ) {
    actionMap.put( "delete-previous", INSTANCE );
  }

  private DeletePreviousAction() {
    super( "delete-previous" );
  }

  public final boolean performOnComponent( final JTextComponent component ) {
    // Read-only components return false without touching the document, as when nothing was
    // deleted.
    if( !component.isEditable() ) return false;
    boolean result = false;
    try {
      Document document = component.getDocument();
      Caret caret = component.getCaret();
      int dot = caret.getDot();
      int mark = caret.getMark();
      if( dot != mark ) {
        // Starting at the smaller of dot and mark removes the selection whichever way it was made.
        document.remove( Math.min( dot, mark ), Math.abs( dot - mark ) );
        result = true;
      } else if( dot > 0 ) {
        int delChars = 1;
        if( dot > 1 ) {
          String prevChars = document.getText( dot - 2, 2 );
          char lead = prevChars.charAt( 0 );
          char trail = prevChars.charAt( 1 );
          // A high surrogate followed by a low surrogate encodes one code point; deleting only the
          // low half would leave half a character.
          if( lead >= 0xd800 && lead <= 0xdbff && trail >= 0xdc00 && trail <= 0xdfff ) {
            delChars = 2;
          } else if( trail == '\n' ) {
            // also remove the indentation in front of the line break
            BackwardTextCursor pCursor = new BackwardTextCursor( document, dot - 1 );
            char c;
            while( pCursor.hasPrevious() && isIndentChar( c = pCursor.previous() ) ) {
              // Each space or tab found before the line break widens the deletion; the loop stops
              // at the first other character or at the document start.
              delChars++;
            }
          }
        }
        // The deleted range ends at the caret and reaches delChars back. A bad offset anywhere
        // jumps to the empty catch and returns the current result.
        document.remove( dot - delChars, delChars );
        result = true;
      }
    } catch( BadLocationException ex ) {
    }
    return result;
  }

  private static boolean isIndentChar( final char ch ) {
    return ' ' == ch || '\t' == ch;
  }

  ////////////////////
  // constant fields

  private final static DeletePreviousAction INSTANCE = new DeletePreviousAction();
}
