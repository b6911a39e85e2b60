/*
 * PathItem with an extra public content pair, which stays null until it is assigned.
 */
package nortania;

public final class ContentView extends PathItem {

	public LeftRightPair content;
	
	public ContentView(ItemSequence data, CompareResult diff) {
		super(data, diff);
	}
}
