/*
 * Builds a read-only, word-wrapped text area holding a text resource and wraps it in a 500 by 300
 * scroll pane. loadLicense builds the view and readText supplies the text, giving an empty string
 * when the resource is absent and the part read so far when reading fails.
 */
package nortania;

import java.awt.Dimension;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Loads the license agreement text (resource nortania/license.txt) into a read-only, scrollable
 * text area.
 */
public final class LicenseLoader {
    private static final LoggerFacade log = LoggerFactory.getLogger("nortania.license");

    private static final String RESOURCE = "license.txt";

    /**
     * A missing or unreadable resource is logged and leaves the area empty.
     */
    public static JScrollPane loadLicense() {
        JTextArea area = new JTextArea();
        area.setEditable(false);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setText(readText());
        // Puts the caret back at the start so the scroll pane opens at the first line of the text.
        area.setCaretPosition(0);
        JScrollPane scrollPane = new JScrollPane(area);
        scrollPane.setPreferredSize(new Dimension(500, 300));
        return scrollPane;
    }

    private static String readText() {
        InputStream in = LicenseLoader.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            log.error("License agreement " + RESOURCE + " not found");
            return "";
        }
        StringBuffer text = new StringBuffer();
        try {
            // The inner finally closes the stream even when a read fails; the outer catch then
            // logs the failure and keeps the text read so far.
            try {
                Reader reader = new InputStreamReader(in, "UTF-8");
                char[] buffer = new char[4096];
                int count;
                while ((count = reader.read(buffer)) >= 0) {
                    text.append(buffer, 0, count);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            log.error("Cannot read license agreement " + RESOURCE, e);
        }
        return text.toString();
    }
}
