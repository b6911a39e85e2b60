/*
 * Carries one change to a DiffDocument as a Swing DocumentEvent: the offset, the length, the event
 * type and a single element change. Callers can also append Controller changes with addChange and
 * read them back through getChanges as a read-only view of the same list.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;
import javax.swing.text.Element;

public final class DocumentChangeEvent implements DocumentEvent {

    private final DiffDocument document;
    private final List changes = new ArrayList();
    public final int offset;
    public final int loaded;
    public final EventType eventType;
    public final ElementChangeRecord elementChange;

    public DocumentChangeEvent(DiffDocument document, int offset,  int loaded, EventType eventType, ElementChangeRecord elementChange) {
        this.document = document;
        this.offset = offset;
        this.loaded = loaded;
        this.eventType = eventType;
        this.elementChange = elementChange;
    }

    public void addChange(Controller change) {
        this.changes.add(change);
    }

    public List getChanges() {
        return Collections.unmodifiableList(this.changes);
    }

    public int getOffset() {
        return this.offset;
    }

    public int getLength() {
        return this.loaded;
    }

    public Document getDocument() {
        return this.document;
    }

    public EventType getType() {
        return this.eventType;
    }

    /**
     * Only the document's content element has an element change; for any other element, including
     * null, this returns null.
     */
    public ElementChange getChange(Element x) {
        if (x == this.document.content) {
            return this.elementChange;
        }

        return null;
    }
}
