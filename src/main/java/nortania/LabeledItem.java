/*
 * Pairs a name, passed on to the LicenseException constructor, with a public description string.
 */
package nortania;

/**
 * A name/description pair.
 */
public final class LabeledItem extends LicenseException {
	public final String description;

	public LabeledItem(String name, String description) {
		super(name);
		this.description = description;
	}
}
