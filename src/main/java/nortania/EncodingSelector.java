package nortania;

import javax.swing.JComponent;

/**
 * Encoding chooser of the settings pages: an EncodingPanel whose value is a NamedKey (empty for
 * the system default encoding).
 */
public final class EncodingSelector {
  private final EncodingPanel panel = new EncodingPanel();
  private JComponent component;

  public final JComponent getComponent() {
    // Built on the first request; later calls return the same component.
    if (component == null) {
      component = panel.buildPanel(null);
    }
    return component;
  }

  public final void setValue(NamedKey encoding) {
    panel.setEncoding(encoding.value);
  }

  /**
   * Throws when a named encoding is not supported.
   */
  public final NamedKey getValue() throws InvalidInputException {
    // A null encoding from the panel means the system default.
    String encoding = panel.getEncoding();
    return encoding != null ? NamedKey.of(encoding) : NamedKey.empty();
  }
}
