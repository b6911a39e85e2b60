package nortania;

/**
 * A marker interface that declares nothing beyond Persistable.
 */
public interface Persistable2 extends Persistable
{
}
