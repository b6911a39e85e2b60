/*
 * Tests block nodes for a match and, being a DiffLineColorProvider, also supplies line colors.
 */
package nortania;

public interface ChangeFilter extends DiffLineColorProvider {
	
	boolean matches(BlockNode node);

}
