/*
 * Pairs a Controller context with two lists of TextLine entries, one for each side. Because the
 * constructor and add methods are private, the two factories are the only way to fill an event,
 * and each puts a single line on one side. The getters return read-only views of the lists.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Holds entries of the first and second side together with a context. */
public final class Event {

    public static Event withFirst(TextLine fileRef, Controller context) {
        final Event event = new Event(context);
        event.addFirst(fileRef);
        return event;
    }

    public static Event withSecond(TextLine fileRef, Controller context) {
        final Event event = new Event(context);
        event.addSecond(fileRef);
        return event;
    }

    private final List firstItems = new ArrayList();
    private final List secondItems = new ArrayList();

    public final Controller context;

    private Event(Controller context) {
        this.context = context;
    }

    public final List getFirstItems() {
        return Collections.unmodifiableList(firstItems);
    }

    public final List getSecondItems() {
        return Collections.unmodifiableList(secondItems);
    }

    private void addFirst(TextLine fileRef) {
        firstItems.add(fileRef);
    }

    private void addSecond(TextLine fileRef) {
        secondItems.add(fileRef);
    }

}
