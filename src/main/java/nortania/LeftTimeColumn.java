/*
 * Date column labelled "Left Time" that reads the left file's modification time.
 */
package nortania;

public final class LeftTimeColumn extends DateTimeColumn {
    
    public final Long getMillis(final FileCompareItem fileCompareItem) {
        return fileCompareItem.leftModified;
    }
    
    public LeftTimeColumn() {
        super("Left Time");
    }
}
