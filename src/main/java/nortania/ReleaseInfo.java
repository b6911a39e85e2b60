/*
 * Holds one release entry in final fields: version string, info flag, release date, download
 * location and message, each assigned once in the constructor.
 */
package nortania;

import java.net.URL;
import java.util.Date;

/**
 * Encapsulates information about a release.
 */
public final class ReleaseInfo {
    /**
     * Whether the version's type is "info".
     */
    public final boolean info;
    public final String version;
    public final Date date;
    public final URL location;
    public final String message;

    public ReleaseInfo(final String version, final boolean info, final Date date,
                       final URL location, final String message) {
        this.info = info;
        this.version = version;
        this.date = date;
        this.location = location;
        this.message = message;
    }

}
