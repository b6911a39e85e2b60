/*
 * Registers one instance on each pane's text area, both as a listener to its document and to its
 * properties. Every insert, remove or attribute change becomes a trigger call, and fire notifies
 * the current ChangeTarget if one is set.
 */
package nortania;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Triggers on text changes of the viewports' documents. A replaced document is re-registered without triggering.
 */
public final class DocumentChangeWatcher extends DelayedAction implements DocumentListener, PropertyChangeListener {
    private ChangeTarget target;

    public DocumentChangeWatcher(final ContextProvider context, final int millis) {
        super(millis, true);

        for (final Iterator it = context.getPanes().iterator3(); it.hasNext();) {
            final CaretViewport viewport = (CaretViewport) it.next();
            viewport.textArea.getTextDocument().addDocumentListener(this);
            viewport.textArea.addPropertyChangeListener(this);
        }
    }

    @Override
    public final void fire() {
        // Changes fired before setTarget is called are dropped.
        if (this.target != null) {
            this.target.notifyChange();
        }
    }

    @Override
    public final void insertUpdate(final DocumentEvent e) {
        trigger();
    }

    @Override
    public final void removeUpdate(final DocumentEvent e) {
        trigger();
    }

    @Override
    public final void changedUpdate(final DocumentEvent e) {
        // attributes have changed
        trigger();
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent evt) {
        // Only the "document" property is handled here. Both its old and new values are cast and
        // used, so neither may be null.
        if (!evt.getPropertyName().equals("document")) {
            return;
        }
        ((DiffDocument) evt.getOldValue()).removeDocumentListener(this);
        ((DiffDocument) evt.getNewValue()).addDocumentListener(this);
    }

    public final void setTarget(final ChangeTarget notifier) {
        this.target = notifier;
        // Triggers once so that a newly set target is notified even without a text change.
        trigger();
    }
}
