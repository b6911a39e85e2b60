package nortania;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public final class ContentContainer extends JPanel
{
  public ContentContainer()
  {
    super();
    // The gaps between regions come from the shared Spacing.
    setLayout(new BorderLayout(Spacing.getDefault().fourth, Spacing.getDefault().second));
    // Not focusable, so focus goes to the contained components instead.
    setFocusable(false);
  }

  public final void addCenter(JComponent component)
  {
    add(component, BorderLayout.CENTER);
  }
}
