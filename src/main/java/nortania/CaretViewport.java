package nortania;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * Viewport of one compare pane: shows its text editor inside the given scroll pane.
 */
public final class CaretViewport extends JViewport {
    public final TextEditor textArea;
    public final JScrollPane scrollPane;

    /**
     * The constructor is private so that every instance is made by install and set into its scroll
     * pane.
     */
    private CaretViewport(TextEditor textArea, JScrollPane scrollPane) {
        this.textArea = textArea;
        this.scrollPane = scrollPane;
        // The editor becomes the one view this viewport scrolls.
        setView(textArea);
    }

    /**
     * Creates an editor with the settings and makes the new viewport the scroll pane's viewport.
     */
    public static CaretViewport install(SettingsBean settings, JScrollPane scrollPane) {
        CaretViewport viewport = new CaretViewport(new TextEditor(settings), scrollPane);
        // This replaces the scroll pane's previous viewport.
        scrollPane.setViewport(viewport);
        return viewport;
    }
}
