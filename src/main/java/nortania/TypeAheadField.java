package nortania;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Non-focusable text field holding the search text; keys reach it only through the popup.
 */
public final class TypeAheadField extends JTextField
{

    public TypeAheadField(TypeAheadSearch t)
    {
        Checks.checkNotNull(t);
        owner = t;
        setFocusable(false);
        setBorder(null);
        setBackground(null);
        setMargin(null);
    }

    public final Dimension getPreferredSize()
    {
        Dimension dimension = super.getPreferredSize();
        Dimension dimension1 = dimension;
        // Ten extra pixels of width, e.g. 40 becomes 50.
        dimension1.width += 10;
        return dimension1;
    }

    public final void processKeyEvent(KeyEvent keyevent)
    {
        int i = keyevent.getKeyCode();
        // Backspace (8) on empty text is consumed and does nothing.
        if(i == 8 && getDocument().getLength() == 0)
        {
            keyevent.consume();
            return;
        }
        // Enter, Escape, Page Up/Down and Left/Right (10, 27, 33, 34, 37, 39) close the popup;
        // only Escape is consumed, so the others still act on the component.
        if(i == 10 || i == 27 || i == 33 || i == 34 || i == 37 || i == 39)
        {
            TypeAheadSearch.hidePopupOf(owner);
            if(i == 27)
                keyevent.consume();
        } else
        {
            super.processKeyEvent(keyevent);
            // These are consumed so the popup treats them as handled and searches again.
            if(i == 8 || i == 36 || i == 35 || i == 38 || i == 40)
                keyevent.consume();
        }
    }

    private final TypeAheadSearch owner;
}
