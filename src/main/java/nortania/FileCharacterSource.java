package nortania;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides character data split into segments.
 * <p>
 * At most a tenth of the maximum heap is used to keep segments in memory.
 * When this limit is exceeded, the segments loaded longest ago are written
 * to a swap file and unloaded. The swap file is deleted on close.
 */
public final class FileCharacterSource implements CharSource {
    private static final LoggerFacade log = LoggerFactory.getLogger("nortania.file.compare");

    private final List segments;
    private final List cache;
    private final File file;
    private final int cacheLimit;
    private RandomAccessFile randomAccessFile;
    private long length;
    private int cachedBytes;

    /**
     * Creates a new character source using the given swap file.
     */
    public FileCharacterSource(final File file) {
        this.file = file;
        segments = new ArrayList();
        cache = new ArrayList();
        // A tenth of the maximum heap, capped to fit cachedBytes as an int, e.g. a 4 GiB heap
        // gives 429496729. Counted in units of segment.length.
        cacheLimit = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 10);
        log.warn("Using " + cacheLimit + " bytes memory cache for character data.");
    }

    public synchronized void ensureCapacity(final int segmentCount, final int size) {
        // Segments must arrive in index order; segmentCount has to equal the current number of
        // segments.
        Checks.checkState(segmentCount == segments.size());
        // The new segment starts at the current total length, which then grows by its length.
        final CharBlock segment = new CharBlock(segmentCount, length, size);
        segments.add(segment);
        // The newest loads sit at the front of the cache; eviction takes from the end.
        cache.add(0, segment);
        cachedBytes += segment.length;
        length += segment.length;
        evictSegments();
    }

    /**
     * Returns the characters of a segment, loading it if necessary.
     */
    public synchronized char[] getChars(final int segmentIndex) {
        final CharBlock e = (CharBlock) segments.get(segmentIndex);
        // A loaded segment is returned without moving it in the cache, so eviction follows load
        // order, not use.
        if (!e.isLoaded()) {
            if (log.isEnabled()) {
                log.info("Loading segment " + segmentIndex + " (" + percentCached() + ")");
            }
            try {
                e.load(openFile());
            } catch (final IOException e1) {
                throw new RuntimeException(e1);
            }

            cache.add(0, e);
            cachedBytes += e.length;
            evictSegments();
        }
        return e.chars;
    }

    public synchronized void close() throws IOException {
        // No swap file was ever opened, so there is nothing to close or delete.
        if (randomAccessFile == null) {
            return;
        }
        randomAccessFile.close();
        if (file.delete()) {
            return;
        }
        throw new IOException("Could not delete " + randomAccessFile + ".");
    }

    private void evictSegments() {
        // Evicts until within the limit; a single segment larger than the limit is evicted right
        // after loading.
        while (cachedBytes > cacheLimit) {
            final CharBlock cachedSegment = (CharBlock) cache.remove(cache.size() - 1);
            cachedBytes -= cachedSegment.length;
            try {
                if (log.isEnabled()) {
                    log.info("Unloading segment " + cachedSegment.index + " (" + percentCached() + ")");
                }
                cachedSegment.save(openFile());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private RandomAccessFile openFile() throws FileNotFoundException {
        if (randomAccessFile == null) {
            // The swap file opens lazily on the first load or eviction.
            randomAccessFile = TempFileRegistry.openTempFile(file, "rw");
        }
        return randomAccessFile;
    }

    private double percentCached() {
        // Share of segments in the cache as a percentage with two decimals, e.g. 1 of 3 gives
        // 33.33.
        return Math.rint((cache.size() / (double) segments.size()) * 10000) / 100.0;
    }
}
