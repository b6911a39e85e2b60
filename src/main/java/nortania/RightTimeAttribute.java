/*
 * A date-time column titled "Right Time" whose value for each item is the item's rightModified
 * field.
 */
package nortania;

public final class RightTimeAttribute extends DateTimeColumn {

    public RightTimeAttribute() {
        super("Right Time");
    }

    @Override
    public final Long getMillis(FileCompareItem item) {
        return item.rightModified;
    }
}
