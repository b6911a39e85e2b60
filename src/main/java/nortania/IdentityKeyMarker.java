package nortania;

/**
 * Marker type of the public IdentityKey constructor.
 */
public final class IdentityKeyMarker {
}
