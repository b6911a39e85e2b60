package nortania;

/**
 * Creates nodes and painters for text lines; the left and right variants flag inner-line changes.
 */
public interface Matcher {
	LineNode createLeftNode(TextLine item, boolean isInnerChange);
	
	LineNode createRightNode(TextLine item, boolean isInnerChange);
	
	LineNode createNode(TextLine item);
	
	Painter createView(TextLine item);
}
