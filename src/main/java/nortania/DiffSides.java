/*
 * Immutable holder for the left and right document and source items, plus a change kind.
 */
package nortania;

public final class DiffSides {
	public final TaggedItem leftDoc;
	public final TaggedItem leftSource;
	public final TaggedItem rightDoc;
	public final TaggedItem rightSource;
	public final ChangeKind lines;

	public DiffSides(TaggedItem leftDoc, TaggedItem leftSource,
            TaggedItem rightDoc, TaggedItem rightSource, ChangeKind lines) {
		this.leftDoc = leftDoc;
		this.leftSource = leftSource;
		this.rightDoc = rightDoc;
		this.rightSource = rightSource;
		this.lines = lines;
	}
}
