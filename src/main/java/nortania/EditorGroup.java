/*
 * Holds up to three editors, filled in the order first, second, third; a fourth add throws
 * UncheckedException. addIfAbsent compares by identity and ignores an editor already held, and the
 * static methods give callers such as DateTimePicker access to the private adders.
 */
package nortania;

public final class EditorGroup {
	public EditorComponent first;
	public EditorComponent second;
	public EditorComponent third;

	private boolean contains(EditorComponent editor) {
		return first == editor || second == editor || third == editor;
	}

	private void add(EditorComponent editor) {
		if (first == null) {
			first = editor;
		}
		else if (second == null) {
			second = editor;
		}
		else if (third == null) {
			third = editor;
		}
		else {
			throw new UncheckedException("too much editors added");
		}
	}

	private void addIfAbsent(EditorComponent editor) {
		if (contains(editor)) {
			return;
		}
		add(editor);
	}

	public static void addIfAbsent(EditorGroup editors, EditorComponent editor) {
		editors.addIfAbsent(editor);
	}

	public static void add(EditorGroup editors, EditorComponent editor) {
		editors.add(editor);
	}
}
