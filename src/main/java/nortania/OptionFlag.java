/*
 * Fixed flag that reports enabled only for index 0; neverActive always returns false.
 */
package nortania;

public final class OptionFlag
{
    private final boolean enabled;

    public OptionFlag(boolean flag)
    {
        enabled = flag;
    }

    public final boolean isEnabledFor(int i)
    {
        return enabled && i == 0;
    }

    public final boolean neverActive()
    {
        return false;
    }
}
