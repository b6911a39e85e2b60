/*
 * Supplies the fixed English text for editor actions and dialogs: difference navigation, the find
 * dialog, undo, redo and clipboard commands, and taking the left or right block. Every method
 * takes no input and returns the same literal on each call.
 */
package nortania;

public final class EditorActionStrings
{
	/**
	 * Names are title case and pair with a tooltip method whose text is a full sentence ending in
	 * a period.
	 */
	public static String nextDifferenceName()
	{
		return "Next Difference";
	}

	public static String nextDifferenceTooltip()
	{
		return "Go to next difference.";
	}

	public static String previousDifferenceName()
	{
		return "Previous Difference";
	}

	public static String previousDifferenceTooltip()
	{
		return "Go to previous difference.";
	}

	public static String textToFindLabel()
	{
		return "Text to Find";
	}

	public static String caseSensitiveLabel()
	{
		return "Case sensitive";
	}

	public static String forwardLabel()
	{
		return "Forward";
	}

	public static String backwardLabel()
	{
		return "Backward";
	}

	public static String directionLabel()
	{
		return "Direction";
	}

	public static String findTextTitle()
	{
		return "Find Text";
	}

	public static String findLabel()
	{
		return "Find";
	}

	public static String findNextLabel()
	{
		return "Find Next";
	}

	public static String findPreviousLabel()
	{
		return "Find Previous";
	}

	public static String fromCursorLabel()
	{
		return "From cursor";
	}

	public static String entireScopeLabel()
	{
		return "Entire scope";
	}

	public static String originLabel()
	{
		return "Origin";
	}

	public static String noMoreOccurrencesMessage()
	{
		return "No more occurrences";
	}

	public static String undoLabel()
	{
		return "Undo";
	}

	public static String redoLabel()
	{
		return "Redo";
	}

	public static String copyLabel()
	{
		return "Copy";
	}

	public static String cutLabel()
	{
		return "Cut";
	}

	public static String pasteLabel()
	{
		return "Paste";
	}

	public static String takeLeftBlockName()
	{
		return "Take Left Block";
	}

	public static String takeLeftBlockTooltip()
	{
		return "Take left block.";
	}

	public static String takeRightBlockName()
	{
		return "Take Right Block";
	}

	public static String takeRightBlockTooltip()
	{
		return "Take right block.";
	}

	/**
	 * Unlike the short labels, this prompt is a full sentence asking for the search text.
	 */
	public static String findTextPrompt()
	{
		return "Please enter the text to find.";
	}
}
