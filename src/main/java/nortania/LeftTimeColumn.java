package nortania;

public final class LeftTimeColumn extends TimeColumn {
    
    /**
     * Returns the left file's modification time, which may be null.
     */
    public final Long getLeftTime(final FileCompareItem fileCompareItem) {
        return fileCompareItem.leftModified;
    }
    
    public LeftTimeColumn() {
        super("Left Time");
    }
}
