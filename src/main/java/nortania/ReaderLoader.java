/*
 * Reads all lines of a file source through a reader obtained from the given factory. An
 * IOException while opening or reading is logged as a warning and rethrown. Any reader that was
 * opened is closed afterwards, and a failure during close is only logged at debug level, so it
 * cannot replace the returned list or the original exception.
 */
package nortania;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

/**
 * Reads the lines of a file source.
 */
public final class ReaderLoader extends LineReader {
    private static final LoggerFacade log = LoggerFactory.getLogger("sc.io.reader");
    
    public final List readList(FileSource source, 
                                      ReaderFactory readerFactory) throws IOException {
        Reader reader = null;
        try {
            reader = readerFactory.openReader(source.open());
            return readLines(reader);
        } catch (IOException e) {
            this.log.warn("", e);
            throw e;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    this.log.debug(e);
                }
            }
        }
    }
}
