package nortania;

import java.awt.Component;

/**
 * Container that shows its children as tabs and can bring one of them to the front.
 */
public interface TabbedContainer {
  /**
   * The component is expected to be one of this container's tabs.
   */
  void selectComponent(Component component);
}
