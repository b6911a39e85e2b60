/*
 * Something whose comparison can be rerun; failure surfaces as SyncException.
 */
package nortania;

public interface Recomparable
{
    void recompare()
    throws SyncException;
}
