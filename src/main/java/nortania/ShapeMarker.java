/*
 * Empty class; the icon constructors take it as an ignored argument.
 */
package nortania;

public final class ShapeMarker {
}
