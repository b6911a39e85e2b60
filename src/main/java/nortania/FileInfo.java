package nortania;

import java.io.File;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

public final class FileInfo {

    /**
     * These shared formats are used without locking, so FileInfo objects should be created from a
     * single thread.
     */
    private static final DateFormat DATE_FORMAT = DateFormat.getDateTimeInstance();
    private static final NumberFormat NUMBER_FORMAT = NumberFormat.getNumberInstance();

    /** result of FileUtil.isSymbolicLink for the file */
    public final boolean directory;
    /** the size of the file */
    public final long size;
    /** the size as string */
    public final String sizeText;
    /** the date of the last modification */
    public final Date lastModified;
    /** the modification as string */
    public final String modifiedText;
    /** the filename */
    public final String name;

    public FileInfo(File file) {
        // Despite its name, this field holds the symbolic-link check result.
        this.directory = FileUtil.isSymbolicLink(file);
        this.size = file.length();
        this.sizeText = NUMBER_FORMAT.format(this.size);
        this.lastModified = new Date(file.lastModified());
        this.modifiedText = DATE_FORMAT.format(this.lastModified);
        this.name = file.getName();
    }
}
