package nortania;

import javax.swing.JComponent;

/**
 * Encoding chooser behind the "Set Left/Right Encoding" dialog: builds the encoding panel and turns
 * the chosen encoding into a key (empty for the system default).
 */
public final class EncodingChooser {
    private final EncodingPanel panel = new EncodingPanel();

    public final JComponent createPanel() {
        return panel.buildPanel(new ColumnLayout());
    }

    /**
     * @throws InvalidInputException when the typed encoding is not supported
     */
    public final NamedKey load() throws InvalidInputException {
        String encoding = panel.getEncoding();
        // A null encoding from the panel means the system default and yields the empty key rather
        // than a named one.
        return encoding != null ? NamedKey.of(encoding) : NamedKey.empty();
    }
}
