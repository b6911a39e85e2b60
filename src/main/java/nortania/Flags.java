/*
 * Mutable pair of booleans that the constructor sets together.
 */
package nortania;

public final class Flags {
    public boolean first;
    public boolean second;

    public Flags(final boolean first, final boolean second) {
        this.first = first;
        this.second = second;
    }
}
