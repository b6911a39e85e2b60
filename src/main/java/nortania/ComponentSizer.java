/*
 * Strategy that reduces an AWT component to a single integer measure, such as one dimension of its
 * size.
 */
package nortania;

import java.awt.Component;

public interface ComponentSizer {

  int measure(Component component);
}
