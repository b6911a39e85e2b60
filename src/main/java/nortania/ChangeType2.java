/*
 * Closed set of three change kinds: added, removed and changed. The private constructor stops any
 * other instance from being made.
 */
package nortania;

/**
 * Type-safe enum for types of changes.
 */
public final class ChangeType2 implements ValueHolder {
	public static final ChangeType2 ADDED =
			new ChangeType2("added", "Added");
	public static final ChangeType2 REMOVED =
			new ChangeType2("removed", "Removed");
	public static final ChangeType2 CHANGED =
			new ChangeType2("changed", "Changed");
	
	private final String name;
	private final String label;
	
	private ChangeType2(String name, String label) {
		Checks.checkNotNull(name);
		Checks.checkNotNull(label);
		this.name = name;
		this.label = label;
	}
	
	/**
	 * Returns the capitalised label, such as "Added"; toString gives the lower-case name, "added".
	 */
	public String getName() {
		return label;
	}
	
	public String toString() {
		return name;
	}
}
