package nortania;

/**
 * Single callback that brings an object's displayed state up to date.
 */
public interface Refreshable
{
    void refresh();
}
