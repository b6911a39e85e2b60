/*
 * Fills in a FileCompareItem with line change counts for its left and right files. When only one
 * side is a regular file, that file's lines are counted and reported. When both are, the files go
 * through LineSequenceComparator on random access streams, and countChanges tallies the resulting
 * regions, unless sameContent marks the pair as equal apart from line endings. The result reaches
 * the item through one setAction call; nothing is set when neither side is a file or the
 * comparison throws SyncException.
 */
package nortania;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.util.Iterator;
import java.util.List;

public final class ChangesBuilder {

    private static final LoggerFacade log = LoggerFactory.getLogger("nortania.directory.changesBuilder");
    private final FileCompareItem comparison;

    public ChangesBuilder(FileCompareItem fileCompare) {
        Checks.checkNotNull(fileCompare);
        this.comparison = fileCompare;
    }

    public final void buildChanges(boolean checkContent) throws IOException {
        final File leftFile = comparison.getLeftFile();
        final File rightFile = comparison.getRightFile();
        if (!leftFile.isFile()) {
            if (!rightFile.isFile()) {
                // nothing to see here
                return;
            }
            // only the right file exists
            int removed = readLines(rightFile).size();
            // The line count is passed as the first two ChangeCounts arguments, which countChanges
            // fills with the total and the added count, and the same-content flag is false.
            comparison.setAction(new ChangeCounts(removed, removed, 0, 0), false);
            return;
        }
        if (!rightFile.isFile()) {
            // only the left file exists
            int added = readLines(leftFile).size();
            // Here the count goes to the first and third arguments, the total and removed slots in
            // countChanges order.
            comparison.setAction(new ChangeCounts(added, 0, added, 0), false);
            return;
        }

            // Both files are opened before the try so that the finally block below can close them;
            // they stay open for the whole comparison.
            RandomAccessFile leftFileAccess = new RandomAccessFile(leftFile, "r");
            RandomAccessFile rightFileAccess = new RandomAccessFile(rightFile, "r");
            final List diffChunks;
            final int totalLinesCount;
            final boolean sameContent;
        try {
            log.info("Starting building changes between " + leftFile + " " + rightFile);
            ClosablePair stream = LineSequenceComparator.compare(
                    new FileAccess(leftFileAccess), new FileAccess(rightFileAccess),
                    LineSequenceComparator.memoryThreshold, 16384, 0.4, new FileHolder(AppDirectories.getTempDir()));
            try {
                diffChunks = stream.getItems();
                // The total is the longer side's record count, so 10 left lines against 12 right
                // lines give 12.
                totalLinesCount = Math.max(stream.first.size(), stream.second.size());
                // The byte check runs only when the caller asks for it, and since it reads both
                // record stores it stays inside the inner try, ahead of closeBoth.
                sameContent = (checkContent && sameContent(stream));
            }
            finally {
                stream.closeBoth();
            }
            log.info("Finished building changes");
        }
        catch (SyncException e) {
            // the changes could not be built; the item is left unchanged
            return;
        }
        finally {
            leftFileAccess.close();
            rightFileAccess.close();
        }
        final ChangeCounts diff;
        if (!sameContent) {
            diff = countChanges(totalLinesCount, diffChunks);
        }
        else {
            // With equal content no counts are built, and setAction receives null together with
            // true.
            diff = null;
        }
        comparison.setAction(diff, sameContent);
    }

    private static List readLines(File file) throws IOException {
        final Reader br = new FileReader(file);
        try {
            LineReader tokenizer = new LineReader();
            return tokenizer.readLines(br);
        }
        finally {
            br.close();
        }
    }

    private static ChangeCounts countChanges(int totalLinesCount, List diffChunks) {
        int linesAdded = 0;
        int linesRemoved = 0;
        int linesReplaced = 0;
        for (Iterator iter = diffChunks.iterator(); iter.hasNext();) {
            DiffRegion diffChunk = (DiffRegion) iter.next();
            // Ends are inclusive, so an empty side has its end one below its start: startA 5 and
            // endA 4 give length 0, and the chunk counts as added.
            final int leftChunkLen = diffChunk.endA - diffChunk.startA + 1;
            final int rightChunkLen = diffChunk.endB - diffChunk.startB + 1;
            if (leftChunkLen == 0) {
                linesAdded += rightChunkLen;
            }
            else if (rightChunkLen == 0) {
                linesRemoved += leftChunkLen;
            }
            else {
                // A changed chunk counts its longer side, so 2 left lines replaced by 5 right
                // lines add 5.
                linesReplaced += Math.max(leftChunkLen, rightChunkLen);
            }
        }
        ChangeCounts info = new ChangeCounts(totalLinesCount, linesAdded, linesRemoved, linesReplaced);
        return info;
    }

    /** Returns whether the comparison has exactly one chunk, both sides have the same number
     * of lines and each pair of lines has equal bytes up to the first line delimiter. */
    private static boolean sameContent(ClosablePair stream) throws IOException {
        final List diffChunks;
        if ((diffChunks = stream.getItems()).size() != 1) {
            return false;
        }
        final RecordStore apples = stream.first;
        final RecordStore oranges = stream.second;
        if (apples.size() != oranges.size()) {
            return false;
        }
        for (int index = 0; index < apples.size(); index++) {
            final DigestKey apple = apples.read(index);
            final DigestKey orange = oranges.read(index);
            final byte[] left = apple.digest;
            final byte[] right = orange.digest;
            // Comparing only up to the delimiter lets a CRLF line match an LF line: for ab
            // followed by CR LF and ab followed by LF, both ends are 1 and bytes 0 to 1 are
            // compared.
            final int leftLineEnd = firstLineEnd(left);
            final int rightLineEnd = firstLineEnd(right);
            if (leftLineEnd != rightLineEnd) {
                return false;
            }
            // An empty line gives -1, so the loop is skipped and the pair counts as equal.
            for (int j = 0; j <= leftLineEnd; j++) {
                if (left[j] != right[j]) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Returns the index just before the first CR or LF of the buffer.
     * @param line buffer containing a text line
     * @return index or the last index of the buffer if the buffer has no CR or LF */
    private static int firstLineEnd(byte[] line) {
        for (int i = 0; i < line.length; i++) {
            byte ch = line[i];
            if (ch == 13 || ch == 10) {
                return i - 1;
            }
        }
        return line.length - 1;
    }

}
