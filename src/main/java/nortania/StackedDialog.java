/*
 * JDialog with a static stack of open modal dialogs, newest at index 0, shared by all instances.
 * Callers run initialize after construction, which sets the close operation, builds components and
 * installs a window listener, in that order. On open a modal dialog is pushed only if no modal is
 * active or the active one owns it. Hiding, closing through refresh, or the windowClosed event
 * pops it, but only while it is on top. The listener also reports activation and deactivation to
 * WindowActivationTracker and logs exceptions from the hook methods instead of letting them escape
 * the event handler.
 */
package nortania;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.WindowConstants;

public abstract class StackedDialog
extends JDialog
implements DialogPanelWindow
{
    /**
     * Stack of modal dialogs; index 0 is the active one.
     */
    private static final List openDialogs;
    public abstract void initComponents();

    public static StackedDialog getActiveModal()
    {
        if(openDialogs.isEmpty())
        {
            return null;
        }
        else
        {
            return(StackedDialog) openDialogs.get(0);
        }
    }

    /**
     * Searches from the newest dialog down and returns the first one that has w among its parents.
     * The dialog itself being w does not count.
     */
    public static StackedDialog findModalFor(final Window w)
    {
        Checks.checkNotNull(w);
        if(openDialogs.isEmpty())
        {
            return null;
        }
        else
        {
            final Iterator i = openDialogs.iterator();
            while(i.hasNext())
            {
                final StackedDialog d = (StackedDialog) i.next();
                if(StackedDialog.isDescendant(d, w))
                {
                    return d;
                }
            }
        }

        return null;
    }

    public StackedDialog()
    {
    }

    public StackedDialog(final JDialog owner)
    {
        super(owner);
    }

    public StackedDialog(final JFrame owner)
    {
        super(owner);
    }

    /**
     * Hides the dialog.
     */
    public final void refresh()
    {
        // Hides the dialog, which through setVisible also pops it from the stack.
        setVisible(false);
    }

    public JRootPane createRootPane()
    {
        return new WindowRootPane(this);
    }//createRootPane

    public String toString()
    {
        return "title: " + getTitle();
    }//toString

    public void setVisible(final boolean visible)
    {
        super.setVisible(visible);
        if(visible == false)
        {
            // Popping on hide means a dialog leaves the stack as soon as it is hidden, without
            // waiting for windowClosed.
            StackedDialog.popModal(this);
        }
    }//setVisible

    /**
     * Performs all initialization of the dialog.
     * You should not override this method, but rather redefine configureCloseOperation, initComponents,
     * and add...Handlers.
     */
    public final void initialize()
    {
        configureCloseOperation();
        initComponents();
        addWindowHandlers();
    }

    /**
     * Controls the behavior of pressing the "close" button on the title bar of the window.
     * Descendants should override this to specify what happens with user presses the button.
     */
    public void configureCloseOperation()
    {
        // With DO_NOTHING_ON_CLOSE the close button only reaches windowClosing, which calls
        // onClosing and so refresh, which hides the dialog.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    }

    public void addWindowHandlers()
    {
        addWindowListener(new WindowAdapter()
        {
            public final void windowOpened(WindowEvent e)
            {
                try
                {
                    onOpened();
                }
                catch(final Exception _ex)
                {
                    Checks.logException(_ex);
                }

            }

            public final void windowClosing(WindowEvent e)
            {
                try
                {
                    onClosing();
                }
                catch(final Exception _ex)
                {
                    Checks.logException(_ex);
                }
            }

            public final void windowClosed(WindowEvent e)
            {
                try
                {
                    // Popping again here is harmless, since popModal removes a dialog only while
                    // it is on top.
                    removeModal(StackedDialog.this);
                }
                catch(final Exception _ex)
                {
                    Checks.logException(_ex);
                }
                WindowActivationTracker.getInstance().windowDeactivated(StackedDialog.this);
            }//windowClosed

            public final void windowActivated(WindowEvent e)
            {
                WindowActivationTracker.getInstance().windowActivated(StackedDialog.this);
            }//windowActivated

            public final void windowDeactivated(WindowEvent e)
            {
                WindowActivationTracker.getInstance().windowDeactivated(StackedDialog.this);
            }//windowDeactivated
        });
    }

    /**
     * Called when the dialog has been opened.
     */
    public void onOpened()
    {
        pushModal(this);
    }//onOpened

    /**
     * Called when the user presses the close button.
     */
    public void onClosing()
    {
        refresh();
    }//onClosing

    private static void pushModal(final StackedDialog d)
    {
        if(d.isModal() == false)
        {
            return;
        }
        StackedDialog active = getActiveModal();
        // If modal A is active, a dialog owned by A is stacked above it, while a modal owned by
        // the main frame is not stacked at all.
        if(active != null && d.getOwner() != active)
        {
            // only dialogs owned by the current active modal are stacked
            return;
        }

        openDialogs.add(0, d);
    }//pushModal

    private static void popModal(final StackedDialog d)
    {
        if(d.isModal() == false)
        {
            return;
        }
        // A dialog that is not on top stays in the list.
        if(d == getActiveModal())
        {
            openDialogs.remove(0);
        }
    }//popModal

    private void removeFromStack()
    {
        popModal(this);
    }

    private static boolean isDescendant(Container c, final Container possibleParent)
    {
        // Checks each parent in turn, starting with c's parent, until the chain ends.
        while(c != null)
        {
            if(c.getParent() == possibleParent)
            {
                return true;
            }
            c = c.getParent();
        }
        return false;
    }

    public static void removeModal(StackedDialog d)
    {
        d.removeFromStack();
    }

    static
    {
        openDialogs = new ArrayList();
    }
}
