/*
 * Creates primary and secondary cell objects from a pair of offsets and a from–to range.
 */
package nortania;

public interface CellFactory
{
    Object createPrimary(int loffset, int roffset, int from, int to);
    Object createSecondary(int loffset, int roffset, int from, int to);
}
