/*
 * Tracks which of a fixed set of text panes holds focus, listening to focus and property changes
 * on each pane's text area. A pane counts as focused only while its text area is enabled. Every
 * change of the tracked pane, including a change to null, resets all registered listeners.
 */
package nortania;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PaneList extends FocusAdapter implements PropertyChangeListener
{
  private final List components = new ArrayList();
  private final List listeners = new ArrayList();

  private CaretViewport focused;

  public PaneList(CaretViewport components[])
  {
    // The array must be non-null and non-empty, and the listeners are registered on each pane
    // once, at construction.
    Checks.checkNotNull(components);
    Checks.checkState(components.length > 0);
    
    CaretViewport list[] = components;
    for (int i = 0, size = components.length; i < size; i++)
    {
      CaretViewport component = list[i];
      component.textArea.addFocusListener(this);
      component.textArea.addPropertyChangeListener(this);
      this.components.add(component);
    }
  }

  /**
   * Scans panes in array order and takes the first text area that reports focus; if none has it,
   * the tracked pane becomes null.
   */
  public void focusGained(FocusEvent e)
  {
    for (Iterator i = components.iterator(); i.hasNext();)
    {
      CaretViewport container = (CaretViewport) i.next();
      if (container.textArea.hasFocus())
      {
        setFocused(container);
        return;
      }
    }
    setFocused(null);
  }

  /**
   * Any property change on any pane drops the tracked pane once its text area becomes disabled.
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    if (focused != null && !focused.textArea.isEnabled())
      setFocused(null);
  }

  public CaretViewport getFocusedItem()
  {
    // Checked again here, since the tracked pane can be disabled before a property change has
    // cleared it.
    return focused != null && focused.textArea.isEnabled() ? focused : null;
  }

  public TextEditor getFocusedComponent()
  {
    CaretViewport container = getFocusedItem();
    return container != null ? container.textArea : null;
  }

  public void addListener(Resettable l)
  {
    listeners.add(l);
  }

  /**
   * Read-only view, so callers cannot add or remove panes.
   */
  public Iterator iterator3()
  {
    return Collections.unmodifiableList(components).iterator();
  }

  /**
   * Prefers the first pane whose document has undo enabled, then the first enabled text area, and
   * otherwise clears the tracked pane.
   */
  public void selectFirstEnabled()
  {
    for (Iterator i = components.iterator(); i.hasNext();)
    {
      CaretViewport container = (CaretViewport) i.next();
      if (container.textArea.getTextDocument().isUndoEnabled())
      {
        setFocused(container);
        return;
      }
    }
    for (Iterator i = components.iterator(); i.hasNext();)// select the first one that is enabled
    {
      CaretViewport container = (CaretViewport) i.next();
      if (container.textArea.isEnabled())
      {
        setFocused(container);
        return;
      }
    }
    setFocused(null);
  }

  private void notifyListeners()
  {
    for (Iterator i = listeners.iterator(); i.hasNext();)
    {
      Resettable l = (Resettable) i.next();
      l.reset();
    }
  }

  /**
   * Listeners are reset on every call, even when the same pane is set again.
   */
  private void setFocused(CaretViewport container)
  {
    focused = container;
    notifyListeners();
  }

}
