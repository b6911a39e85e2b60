/*
 * Indexed item that also carries a list of items, null until assigned.
 */
package nortania;

import java.util.List;

public final class ItemList extends IndexedItem
{

	//
	// Fields
	//

	public List items;

	//
	// Construction
	//

	public ItemList(TextBlockRoot document, String key, BlockNode parent)
	{
		super(document, key, parent);
	}

}
