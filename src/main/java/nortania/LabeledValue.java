package nortania;

/** Pairs a value with the label shown for it. */
final public class LabeledValue {
    final private String name;
    final public DiffColor value;
    public LabeledValue(String name, DiffColor value) {
        this.name = name;
        this.value = value;
    }
    @Override
    public final String toString() {
        // The label, not the value, is what toString returns for display.
        return this.name;
    }
}
