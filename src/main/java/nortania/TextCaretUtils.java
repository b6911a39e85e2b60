/*
 * Caret helpers for Swing text components: a selection test, and selecting the visual row around
 * the caret, which is found by stepping through offsets with modelToView.
 */
package nortania;

import java.awt.Rectangle;

import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public final class TextCaretUtils
{
    /**
     * Steps from offset i by j while each offset's view has the same y as i's, and returns the
     * last offset on that row; it stops at 0 and at the document length. If offsets 10 to 19 share
     * a y with caret offset 14, j = −1 gives 10 and j = 1 gives 19. Returns −1 when i has no view.
     */
    public static int findLineStart(JTextComponent jtextcomponent, int i, int j)
        throws BadLocationException
    {
        Rectangle rectangle;
        if((rectangle = jtextcomponent.modelToView(i)) == null)
            return -1;
        int k1 = i;
        int i1 = rectangle.y;
        int k;
        for(k = i; rectangle != null && i1 == rectangle.y;)
        {
            k = k1;
            k1 += j;
            if(k1 >= 0 && k1 <= jtextcomponent.getDocument().getLength())
                rectangle = jtextcomponent.modelToView(k1);
            else
                rectangle = null;
        }

        return k;
    }

    public static boolean hasSelection(JTextComponent jtextcomponent)
    {
        Caret caret;
        return (caret = jtextcomponent.getCaret()).getDot() != caret.getMark();
    }

    public static boolean hasNoSelection(JTextComponent jtextcomponent)
    {
        return !hasSelection(jtextcomponent);
    }

    public static void selectWord(JTextComponent jtextcomponent)
    {
        Document document = jtextcomponent.getDocument();
        Caret caret = jtextcomponent.getCaret();
        int newStart;
        int newEnd;
        try
        {
            int j = caret.getDot();
            newStart = findLineStart(jtextcomponent, j, -1);
            // Adding 1 makes the selection include the row's last character, and the next line
            // keeps it within the document.
            newEnd = findLineStart(jtextcomponent, j, 1) + 1;
            newEnd = Math.min(newEnd, document.getLength());
            caret.setDot(newStart);
            caret.moveDot(newEnd);
        }
        catch(BadLocationException badlocationexception)
        {
            // On a bad offset the look and feel gives error feedback; if it is thrown before
            // setDot, the selection is unchanged.
            UIManager.getLookAndFeel().provideErrorFeedback(jtextcomponent);
        }
        return;
    }

}
