package nortania;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Non-focusable text field holding the search text; keys reach it only through the popup.
 */
public final class TypeAheadField extends JTextField
{

    /**
     * A null owner is rejected; the field is never focusable, so keys reach it only when the popup
     * forwards them.
     */
    public TypeAheadField(TypeAheadSearch t)
    {
        Checks.checkNotNull(t);
        owner = t;
        setFocusable(false);
        setBorder(null);
        // A null background makes the field take the popup's background from its parent.
        setBackground(null);
        setMargin(null);
    }

    public final Dimension getPreferredSize()
    {
        Dimension dimension = super.getPreferredSize();
        // Ten extra pixels of width, e.g. 40 becomes 50.
        dimension.width += 10;
        return dimension;
    }

    /**
     * Widened to public so TypeAheadPopup can forward its key events here.
     */
    public final void processKeyEvent(KeyEvent keyevent)
    {
        int i = keyevent.getKeyCode();
        // Backspace on empty text is consumed and does nothing.
        if(i == KeyEvent.VK_BACK_SPACE && getDocument().getLength() == 0)
        {
            keyevent.consume();
            return;
        }
        // Enter, Escape, Page Up/Down and Left/Right close the popup;
        // only Escape is consumed, so the others still act on the component.
        if(i == KeyEvent.VK_ENTER || i == KeyEvent.VK_ESCAPE || i == KeyEvent.VK_PAGE_UP
           || i == KeyEvent.VK_PAGE_DOWN || i == KeyEvent.VK_LEFT || i == KeyEvent.VK_RIGHT)
        {
            // Escape is consumed, so TypeAheadPopup goes on to its removal check; the other
            // closing keys return there unconsumed.
            TypeAheadSearch.hidePopupOf(owner);
            if(i == KeyEvent.VK_ESCAPE)
                keyevent.consume();
        } else
        {
            super.processKeyEvent(keyevent);
            // These are consumed so the popup treats them as handled and searches again.
            if(i == KeyEvent.VK_BACK_SPACE || i == KeyEvent.VK_HOME || i == KeyEvent.VK_END
               || i == KeyEvent.VK_UP || i == KeyEvent.VK_DOWN)
                keyevent.consume();
        }
    }

    private final TypeAheadSearch owner;
}
