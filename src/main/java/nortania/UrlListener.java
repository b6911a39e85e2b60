package nortania;

import java.net.URL;

/**
 * Listens for urls.
 */
public interface UrlListener {

    /**
     * Accepts the given url.
     * @param url
     */
    void accept(URL url);
}
