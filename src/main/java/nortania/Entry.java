package nortania;

/**
 * A sort key held by EntryList: the column id and whether its order is reversed.
 */
public final class Entry {
    public final int id;
    public final boolean flagged;

    public Entry(int id, boolean flagged) {
        this.id = id;
        this.flagged = flagged;
    }
}
