package nortania;

/**
 * Fixed int array addressed by indexes within radius of a movable center, offset; index
 * offset-radius maps to slot 0.
 */
public final class OffsetArray
{

	//
	// Fields
	//

	private final int[] values;

	private final int radius;

	public int offset;

	//
	// Construction
	//

	public OffsetArray(int radius)
	{
		this.radius = radius;
		this.values = new int[2 * radius + 1];
	}

	//
	// Implementation
	//

	public final void set(int index, int value)
	{
		Checks.checkState(-radius + offset <= index && index <= radius + offset);
		// Example: radius 2, offset 5 allows indexes 3..7; index 3 maps to slot 0 and 7 to slot 4.
		index = radius - offset + index;
		values[index] = value;
	}

	public final int get(int index)
	{
		Checks.checkState(-radius + offset <= index && index <= radius + offset);
		index = radius - offset + index;
		int value = values[index];
		// Integer.MAX_VALUE is rejected on read.
		Checks.checkState(value != Integer.MAX_VALUE);
		return value;
	}

}
