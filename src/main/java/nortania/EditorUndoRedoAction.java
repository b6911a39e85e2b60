/*
 * Base for actions that undo or redo in whichever text editor has focus. Subclasses pick the undo
 * or redo action from an editor's UndoManager through actionFor. Enablement is recomputed whenever
 * a pane's view changes or either of its undo or redo button actions fires a property change, and
 * running the action fires the chosen UndoManager action.
 */
package nortania;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

public abstract class EditorUndoRedoAction
extends FocusedEditorAction
implements ViewListener, PropertyChangeListener
{
    public abstract BaseAction actionFor(final UndoManager undoManager);

    public EditorUndoRedoAction(final ContextProvider controller)
    {
        super(controller);

        final Iterator i = controller.getPanes().iterator3();
        while(i.hasNext())
        {
            final CaretViewport pane = (CaretViewport) i.next();

            pane.textArea.addListener(this);

            // bind to the undo manager so we get updated if the list of changes is updated
            UndoManager h;
            h = pane.textArea.highlighter;
            // Panes without an undo manager only get the view listener.
            if(h != null)
            {
                h.undoButtonAction.addPropertyChangeListener(this);
                h.redoButtonAction.addPropertyChangeListener(this);
            }
        }
    }//EditorUndoRedoAction

    public final void refresh()
    {
        updateEnabled();
    }//onChanged

    public final void propertyChange(final PropertyChangeEvent e)
    {
        updateEnabled();
    }//propertyChange

    public final boolean isEnabledFor(final TextEditor textArea)
    {
        final UndoManager undo = textArea.highlighter;
        // An editor with no undo manager always leaves the action disabled.
        return undo != null && actionFor(undo).isEnabled();
    }//isEnabledFor

    public final void run(final TextEditor e)
    {
        final UndoManager undo = e.highlighter;
        if(undo == null)
        {
            return;
        }

        // The editor is the event source, and the command string is empty.
        actionFor(undo).actionPerformed(new ActionEvent(e, ActionEvent.ACTION_PERFORMED, ""));
    }//run
}
