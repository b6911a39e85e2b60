/*
 * Collects the children added to and removed from a DiffDocument's content element, each list in
 * call order. It reports them as a single Swing element change whose index is always 0.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.text.Element;

/**
 * {@link DocumentEvent.ElementChange} implementation.
 */
public final class ElementChangeRecord implements DocumentEvent.ElementChange {
  private final List removedChildren = new ArrayList();
  private final List addedChildren = new ArrayList();
  private final Element element;

  public ElementChangeRecord(DiffDocument document) {
    // The record always describes the document's content element, never a nested one.
    element = document.content;
  }

  public void addChild(Element child) {
    addedChildren.add(child);
  }

  public void removeChild(Element child) {
    removedChildren.add(child);
  }

  public Element getElement() {
    return element;
  }

  /**
   * The reported children are treated as starting at the first position of the content element.
   */
  public int getIndex() {
    return 0;
  }

  public Element[] getChildrenRemoved() {
    // toArray builds a new array on each call, so later addChild or removeChild calls do not
    // change arrays already returned.
    return (Element[]) removedChildren.toArray(new Element[removedChildren.size()]);
  }

  public Element[] getChildrenAdded() {
    return (Element[]) addedChildren.toArray(new Element[addedChildren.size()]);
  }

}
