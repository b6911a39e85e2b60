/*
 * Holds one group of differences found by a diff comparison: start, end and length on the left and
 * right sides, plus each side's items. The items are copied when the group is built and handed out
 * only as read-only views.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents a group of changes as identified by a diff comparison.
 */
public final class ChangeGroup {
	public final int leftStart;
	public final int leftEnd;
	public final int rightStart;
	public final int rightEnd;
	public final int leftLength;
	public final int rightLength;
	private final List leftItems;
	private final List rightItems;
	
	public ChangeGroup(
			int leftStart, int leftEnd,
	        int rightStart, int rightEnd,
	        int leftLength, int rightLength,
	        List leftItems,
	        List rightItems) {
		this.leftStart = leftStart;
		this.leftEnd = leftEnd;
		this.rightStart = rightStart;
		this.rightEnd = rightEnd;
		this.leftLength = leftLength;
		this.rightLength = rightLength;
		// The lists are copied, so later changes to the caller's lists do not reach this group.
		this.leftItems = new ArrayList(leftItems);
		this.rightItems = new ArrayList(rightItems);
		// Only the two lengths are checked, after the copies are made. The left length must not be
		// negative, and the right length must be below Integer.MAX_VALUE; start and end positions
		// are stored unchecked.
		Checks.checkState(leftLength >= 0);
		Checks.checkState(rightLength < Integer.MAX_VALUE);
	}
	
	public boolean hasLeftItems() {
		return !leftItems.isEmpty();
	}
	
	public boolean hasRightItems() {
		return !rightItems.isEmpty();
	}
	
	public List getLeftItems() {
		return Collections.unmodifiableList(leftItems);
	}
	
	public List getRightItems() {
		return Collections.unmodifiableList(rightItems);
	}
}
