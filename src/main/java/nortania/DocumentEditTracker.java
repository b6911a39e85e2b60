/*
 * Turns edits on a DiffDocument into Swing document events. A caller opens one event with
 * beginInsert or beginRemove. Compare results delivered to onResult then add and remove lines in
 * that event's element change, and only after startTracking. fireEdit sends the event to every
 * registered listener as insertUpdate or removeUpdate and clears it. Only one event may be open at
 * a time: beginning a second before firing fails the state check.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class DocumentEditTracker implements ResultListener {
  private final DiffDocument document;
  private final List listeners = new ArrayList();
  /** number of edits started on the document */
  public long editCount;
  private boolean active;
  private DocumentChangeEvent currentEvent;

  public DocumentEditTracker(DiffDocument document) {
    Checks.checkNotNull(document);
    this.document = document;
  }

  /**
   * Results before startTracking are ignored. Once tracking, a result that arrives with no event
   * open fails the null check.
   */
  public void onResult(Event event) {
    if(!active) return;
    Checks.checkNotNull(currentEvent);
    // First items count as added children and second items as removed children of the element
    // change.
    for (Iterator iterator = event.getFirstItems().iterator(); iterator.hasNext();) {
      TextLine line = (TextLine) iterator.next();
      currentEvent.elementChange.addChild(line);
    }
    for (Iterator iterator = event.getSecondItems().iterator(); iterator.hasNext();) {
      TextLine line = (TextLine) iterator.next();
      currentEvent.elementChange.removeChild(line);
    }
    currentEvent.addChange(event.context);
  }

  public void startTracking() {
    active = true;
  }

  public void addListener(DocumentListener listener) {
    listeners.add(listener);
  }

  public void removeListener(DocumentListener listener) {
    listeners.remove(listener);
  }

  public void beginInsert(int start, int length) {
    Checks.checkState(currentEvent == null);
    // Counts begins, including edits whose event is never fired.
    editCount++;
    currentEvent = new DocumentChangeEvent(document,
        start, length, DocumentEvent.EventType.INSERT, new ElementChangeRecord(document));
  }

  public void beginRemove(int start, int length) {
    Checks.checkState(currentEvent == null);
    editCount++;
    currentEvent = new DocumentChangeEvent(document,
        start, length, DocumentEvent.EventType.REMOVE, new ElementChangeRecord(document));
  }

  public void fireEdit() {
    Checks.checkNotNull(currentEvent);
    for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
      DocumentListener listener = (DocumentListener) iterator.next();
      if(currentEvent.eventType == DocumentEvent.EventType.INSERT) {
        listener.insertUpdate(currentEvent);
      } else if(currentEvent.eventType == DocumentEvent.EventType.REMOVE) {
        listener.removeUpdate(currentEvent);
      } else {
        Checks.checkState(false);
      }
    }
    // Clearing the event allows the next begin to pass its state check.
    currentEvent = null;
  }
}
