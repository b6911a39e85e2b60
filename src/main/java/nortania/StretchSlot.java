/*
 * Holds one column's width and stretch mode plus the components placed in it, and registers itself
 * with its owning layout when one is given. Adding or removing a component invalidates the owning
 * layout.
 */
package nortania;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Description of one column of a {@link ColumnLayout}.
 */
public final class StretchSlot {

  /**
   * @param aLayout receives this instance if not null
   */
  public StretchSlot(int aWidth, StretchMode aStretchValue,
      ColumnLayout aLayout)
  {
    if (aStretchValue == null) {
      throw new NullPointerException("stretchValue must not be null");
    }
    size = aWidth;
    stretch = aStretchValue;
    owner = aLayout;

    if (aLayout != null) {
      aLayout.addEntry(this);
    }
  }

  public final int size;
  public final StretchMode stretch;

  private final ColumnLayout owner;
  private List components;


  public String toString() {
    return "size = " + size +
        ", stretch = " + stretch + ", components = " + components;
  }


  /**
   * Returns all components that use this column.
   */
  public Collection getComponents() {
    // The component list is created lazily on the first add; until then an empty list is returned.
    return components == null ? Collections.EMPTY_LIST : components;
  }


  public Collection getLinkedComponents() {
    if (owner == null) {
      return getComponents();
    }
    // With an owner, this returns the layout's flattened components rather than only this
    // column's.
    return owner.getFlattened();
  }


  public void addComponent(Component c) {
    if (components == null) {
      components = new ArrayList();
    }
    components.add(c);

    if (owner != null) {
      owner.invalidate();
    }
  }


  public void removeComponent(Component c) {
    if (components != null) {
      // Removing a component that was never added leaves the list unchanged but still invalidates
      // the layout.
      components.remove(c);
    }

    if (owner != null) {
      owner.invalidate();
    }
  }

}
