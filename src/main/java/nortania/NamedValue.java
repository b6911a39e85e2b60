/*
 * Immutable name and description pair; toString returns the description, not the name.
 */
package nortania;

public final class NamedValue
    implements ValueHolder
{
    private final String name;
    private final String description;

    public NamedValue(String s, String s1)
    {
        name = s;
        description = s1;
    }

    public final String getName()
    {
        return name;
    }

    public final String toString()
    {
        return description;
    }
}
