package nortania;

/**
 * CompareResult holds the result of a comparison which may found equality,
 * changes or conflicts.
 */
public final class CompareResult {
	/**
	 * Fixed set of instances with a private constructor, so they can be compared by reference.
	 */
	public static final CompareResult equal = new CompareResult("equal");
	public static final CompareResult changed = new CompareResult("changed");
	public static final CompareResult conflicted = new CompareResult("conflicted");
	private final String name;

	private CompareResult(String name) {
		this.name = name;
	}

	public final String toString() {
		return name;
	}
}
