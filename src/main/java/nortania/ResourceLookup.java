package nortania;

/**
 * Looks up a Logger2 by name.
 */
public interface ResourceLookup {
    Logger2 find(String name);
}
