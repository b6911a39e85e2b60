/*
 * Block node with a required style and a peer; linkTo pairs two nodes so each points at the other.
 */
package nortania;

public final class LinkedNode extends BlockNode
{

	//
	// Fields
	//

	public final TextStyle descriptor;

	public LinkedNode peer;

	//
	// Construction
	//

	public LinkedNode(ItemSequence content, TextStyle style)
	{
		super(content);
		Checks.checkNotNull(content);
		Checks.checkNotNull(style);
		this.descriptor = style;
	}

	//
	// Implementation
	//

	public final void linkTo(LinkedNode other)
	{
		this.peer = other;
		other.peer = this;
	}

}
