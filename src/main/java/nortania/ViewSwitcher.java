package nortania;

import java.awt.CardLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel that stacks several views and shows one at a time, picked by the key it was added with.
 */
public final class ViewSwitcher {
  private final CardLayout layout = new CardLayout();
  public final JPanel container = new JPanel(layout);
  private final Map names = new HashMap();

  public void addView(JComponent view, Object key) {
    // Each new key gets the current map size as its card name: the first view "0", the second "1".
    String name = String.valueOf(names.size());
    names.put(key, name);
    container.add(view, name);
  }

  public void show(Object key) {
    String name = (String) names.get(key);
    // An unknown key fails this check instead of showing nothing.
    Checks.checkNotNull(name);
    layout.show(container, name);
  }
}
