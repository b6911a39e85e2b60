package nortania;

import java.io.File;

/**
 * A file together with the filter (encoding key) it is read with.
 */
public final class LocationState {
    public final File file;
    public final NamedKey filter;

    public LocationState(File file, NamedKey filter) {
        Checks.checkNotNull(file);
        Checks.checkNotNull(filter);
        this.file = file;
        this.filter = filter;
    }
}
