package nortania;

/**
 * An interface without any methods.
 */
public interface Marker {
    // marker interface
}
