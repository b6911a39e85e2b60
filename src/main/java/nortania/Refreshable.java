package nortania;

/**
 * Single callback that brings an object's displayed state up to date.
 * Interface for objects which may refresh their view.
 */
public interface Refreshable
{
    /**
     * Asks the object to refresh its view.
     */
    void refresh();
}
