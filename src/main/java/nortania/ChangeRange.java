/*
 * Holds a pair of inclusive index ranges, one per side, optionally of equal length, and moves them
 * together.
 */
package nortania;

public final class ChangeRange
{
	public int start1;

	public int end1;

	public int start2;

	public int end2;

	public final boolean sameLength;

	public ChangeRange(int s1, int e1, int s2, int e2, boolean squareIt)
	{
		// At least one side must be non-empty; with squareIt, (3,5,10,12,true) passes since 5-3
		// equals 12-10.
		Checks.checkState(s1 <= e1 || s2 <= e2);
		Checks.checkState(!squareIt || e1 - s1 == e2 - s2);
		start1 = s1;
		end1 = e1;
		start2 = s2;
		end2 = e2;
		sameLength = squareIt;
	}

	public final void shift(int shiftX, int shiftY)
	{
		start1 += shiftX;
		end1 += shiftX;
		start2 += shiftY;
		end2 += shiftY;
	}
}
