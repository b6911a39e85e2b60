/*
 * Maps the caret line of a viewport to a column pair: the first side through the previous
 * difference, the second through the next.
 */
package nortania;

public final class SideConverter
{
	public final ColumnPair toFirstSide(CaretViewport viewport)
	{
		TextLine line;
		return DiffNavigator.previousDifference(line = EditorUtil.getCaretElement(viewport));
	}

	public final ColumnPair toSecondSide(CaretViewport viewport)
	{
		TextLine line;
		return DiffNavigator.nextDifference(line = EditorUtil.getCaretElement(viewport));
	}
}
