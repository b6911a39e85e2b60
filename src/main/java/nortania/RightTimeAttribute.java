package nortania;

public final class RightTimeAttribute extends Attribute {

    public RightTimeAttribute() {
        // Column title for the right file's modification time.
        super("Right Time");
    }

    @Override
    public final Long getValue(FileCompareItem item) {
        // Returns the right side's modification time, as given by rightModified.
        return item.rightModified;
    }
}
