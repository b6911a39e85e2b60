/*
 * Picks the colours for a text line on the left, right or unchanged side, and the painter for the
 * line.
 */
package nortania;

public interface DiffLineColorProvider {
	DiffColor getLeftTarget(TextLine item, boolean isInnerChange);
	
	DiffColor getRightTarget(TextLine item, boolean isInnerChange);
	
	DiffColor getStandardTarget(TextLine item);
	
	Painter getOperationsFor(TextLine item);
}
