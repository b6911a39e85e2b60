package nortania;

import java.awt.Desktop;
import java.net.URL;

/**
 * Link listener that opens the clicked link in the system's web browser.
 */
public final class BrowserLauncher implements UrlListener {
    public final void accept(URL url) {
        try {
            Desktop.getDesktop().browse(url.toURI());
        } catch (Exception e) {
            Checks.logException(e);
        }
    }
}
