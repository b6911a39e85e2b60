/*
 * A tooltip-styled panel added to the POPUP_LAYER of a layered pane, holding a "Search For:" label
 * and a TypeAheadField. Keys go to the field first. When the field consumed one, the popup reruns
 * the owner's findMatch with the field text and shows the result: red text when nothing matches,
 * otherwise the owner's selection moves.
 */
package nortania;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

public final class TypeAheadPopup extends JPanel
{

    public TypeAheadPopup(TypeAheadSearch t, JLayeredPane layeredPane, String s, int i)
    {
        matchIndex = -1;
        Checks.checkNotNull(t);
        Checks.checkNotNull(layeredPane);
        owner = t;
        layer = layeredPane;
        input = new TypeAheadField(t);
        input.setText(s);
        layeredPane.add(this, JLayeredPane.POPUP_LAYER);
        setBorder(UIManager.getBorder("ToolTip.border"));
        setOpaque(true);
        setBackground(UIManager.getColor("ToolTip.background"));
        FormBuilder designer = new FormBuilder(this);
        designer.addSpacer();
        JLabel label = new JLabel("Search For:");
        designer.add(label, 0, designer.addInput());
        designer.addFieldSpaced();
        designer.add(input, 0, designer.addFieldAt());

        // Searches forward from i - 1, the same start the catch-all branch of processKeyEvent uses
        // relative to the current match.
        int j = t.findMatch(s, i - 1, 1);
        showMatch(j);
    }

    public final void processKeyEvent(KeyEvent keyevent)
    {
        input.processKeyEvent(keyevent);
        // Only keys the field consumed trigger a new search. Escape is consumed too, but it has
        // already removed the popup, which the getParent check catches.
        if(!keyevent.isConsumed())
            return;
        if(getParent() == null)
            return;
        int i = keyevent.getKeyCode();
        String s = input.getText();
        int j;
        // Up/Down step to the previous/next match; Home/End search from the start
        // or end; other keys search again from the current entry.
        if(i == KeyEvent.VK_UP)
            j = owner.findMatch(s, matchIndex, -1);
        else
        if(i == KeyEvent.VK_DOWN)
            j = owner.findMatch(s, matchIndex, 1);
        else
        if(i == KeyEvent.VK_HOME)
            j = owner.findMatch(s, -1, 1);
        else
        if(i == KeyEvent.VK_END)
            j = owner.findMatch(s, 0, -1);
        else
            j = owner.findMatch(s, Math.max(matchIndex - 1, -1), 1);
        showMatch(j);
    }

    private void showMatch(int i)
    {
        if(i < 0)
            input.setForeground(Color.RED);
        else
        if(matchIndex != i)
        {
            input.setForeground(UIManager.getColor("ToolTip.foreground"));
            owner.setMatchIndex(i);
        }
        matchIndex = i;
        setSize(getPreferredSize());
        validate();
    }

    public final void dismiss()
    {
        layer.remove(this);
        layer.validate();
        layer.repaint();
    }

    private final TypeAheadField input;
    private final JLayeredPane layer;
    private final TypeAheadSearch owner;
    private int matchIndex;
}
