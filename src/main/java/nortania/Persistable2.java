package nortania;

/**
 * A marker interface that declares nothing beyond Refreshable3.
 */
public interface Persistable2 extends Refreshable3
{
}
