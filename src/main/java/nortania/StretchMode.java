/*
 * A fixed set of three stretch modes; the private constructor limits instances to the constants,
 * so they can be compared by identity, and toString gives the label.
 */
package nortania;

public final class StretchMode
{
	public static final StretchMode NO_STRETCH = new StretchMode("No stretch");

	public static final StretchMode STRETCH_IF_REQUIRED = new StretchMode("Stretch if required");

	public static final StretchMode STRETCH_ON_RESIZE = new StretchMode("Stretch on resize");

	private final String label;

	private StretchMode(String label)
	{
		this.label = label;
	}

	public final String toString()
	{
		return label;
	}
}
