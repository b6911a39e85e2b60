/*
 * Stores fixed-size index entries, each a long hash plus a size and a flag int, in pages of which
 * only a bounded number stay in memory. Older pages are written to a temporary file that is
 * created on first need. Each accessor maps an index to a page and a slot. close releases and
 * deletes the file.
 */
package nortania;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class PagedTempFile {
    
    private final int itemsPerPage;
    private final int maxPages;
    
    private final List pages;
    private final FileHolder tempDir;
    private final List recentPages;

    private File tempFile;
    private RandomAccessFile backingFile;
    
    public PagedTempFile(FileHolder tempDir, int bufferSize, int pageSize) {
        // Each entry takes 16 bytes, so these checks ensure at least one entry per page and at
        // least one page in memory. For example, bufferSize 65536 and pageSize 4096 give 256
        // entries per page and 16 resident pages.
        Checks.checkState(pageSize >= 4 * 4);
        Checks.checkState(bufferSize >= pageSize);
        this.tempDir = tempDir;
        this.itemsPerPage = pageSize / 16;
        this.maxPages = bufferSize / (itemsPerPage * 16); 
        pages = new ArrayList();
        recentPages = new LinkedList();
        
        IndexTable first = new IndexTable(0L, itemsPerPage);
        pages.add(first);
        recentPages.add(first);
    }

    public final long getLong(int index) throws IOException {
        // For example, with 256 entries per page, index 600 is slot 88 of page 2.
        int p = index / itemsPerPage;
        int i = index % itemsPerPage;
        
        IndexTable page = getBlock(p);
        long result = page.getHash(i);
        return result;
    }

    public final int getInt(int index) throws IOException {
        int p = index / itemsPerPage;
        int i = index % itemsPerPage;
        
        IndexTable page = getBlock(p);
        int result = page.getSize(i);
        return result;
    }

    public final int getInteger(int index) throws IOException {
        int p = index / itemsPerPage;
        int i = index % itemsPerPage;
        
        IndexTable page = getBlock(p);
        int result = page.getFlag(i);
        return result;
    }

    public final void putEntry(int index, long hash, int size, int line)
            throws IOException {
        int p = index / itemsPerPage;
        int i = index % itemsPerPage;
        
        IndexTable page = getBlock(p);
        page.setEntry(i, hash, size, line);
    }
    
    public final void close() throws IOException {
        if (backingFile == null) {
            return;
        }
        backingFile.close();
        tempFile.delete();
    }
    
    private IndexTable getBlock(int blockIndex) throws IOException {
        // Any index past the known pages creates every missing page up to that index, so list
        // position always matches page number.
        if (blockIndex >= pages.size()) {
            IndexTable result = null;
            while (pages.size() <= blockIndex) {
                result = new IndexTable(pages.size(), itemsPerPage);
                pages.add(result);
                // recentPages lists pages newest first by when they were created or loaded;
                // reading a page that is already in memory does not move it.
                recentPages.add(0, result);
                evictExcess();
            }
            return result;
        }
        IndexTable result = (IndexTable) pages.get(blockIndex);
        if (!result.isLoaded()) {
            RandomAccessFile file = openBackingFile();
            result.load(file);
            recentPages.add(0, result);
            evictExcess();
        }
        return result;
    }

    private void evictExcess() throws IOException {
        // The oldest entries of recentPages are saved to the backing file until no more than
        // maxPages remain.
        while (recentPages.size() > maxPages) {
            IndexTable toSave = (IndexTable) recentPages.remove(recentPages.size() - 1);
            RandomAccessFile file = openBackingFile();
            toSave.save(file);
        }
    }

    private RandomAccessFile openBackingFile() throws IOException {
        // The temp file and its directory are created only on the first save or load, so a
        // sequence that fits in memory never touches the disk.
        if (backingFile == null) {
            File directory = tempDir.getFile();
            if (!directory.isDirectory()) {
                directory.mkdirs();
            }
            tempFile = File.createTempFile("sequence", null, directory);
            backingFile = TempFileRegistry.openTempFile(tempFile, "rw");
        }
        return backingFile;
    }
    
}
