package nortania;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * One side of a file comparison as last loaded: its file with the encoding key it is read with,
 * and the reader/writer spec that read it, so saving writes back the same encoding and BOM.
 */
public final class DiffSide {
    /** Null when the side has no file. */
    public final LocationState state;
    public final File file;
    private final BomPreservingCodec spec;

    public DiffSide(LocationState state) {
        this.state = state;
        this.file = state != null ? state.file : null;
        // Without a state the spec comes from the empty key, so getSpec never returns null.
        this.spec = state != null ? state.filter.toView() : NamedKey.empty().toView();
    }

    public final BomPreservingCodec getSpec() {
        return spec;
    }

    /**
     * The side after loading from the given location: a new state when the location asks for one,
     * otherwise the current one; no file gives an empty side.
     */
    public final DiffSide update(FileLocation location) {
        if (location.file == null) {
            return new DiffSide(null);
        }
        LocationState changed = location.getChange(state);
        // An unchanged location returns this same object, keeping its state and spec.
        return changed != null ? new DiffSide(changed) : this;
    }

    /**
     * Reads the lines through the spec; a missing file gives no lines.
     */
    public final List readLines() throws IOException {
        if (file == null || !file.isFile()) {
            // Covers both no file and a path that is not a regular file, such as a directory.
            return Collections.EMPTY_LIST;
        }
        return new ReaderLoader().readList(new StreamSource(file), spec);
    }
}
