/*
 * Empty class; the cell components take it as an ignored constructor argument.
 */
package nortania;

public final class CellMarker {
}
