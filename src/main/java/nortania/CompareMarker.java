package nortania;

/**
 * Marker interface of the file compare items.
 */
public interface CompareMarker {
}
