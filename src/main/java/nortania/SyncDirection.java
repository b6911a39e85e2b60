package nortania;

import javax.swing.Icon;

/**
 * Enumeration of directions for synchronizing an item in the folder sync view.
 */


public final class SyncDirection {


	/**
	 *  Instance for the direction to the right.
	 */
	public static final SyncDirection TO_RIGHT =
		new SyncDirection("to-right", "To Right", FileCompareIcons.getSyncToRightIcon());


	/**
	 *  Instance for the direction to the left.
	 */
	public static final SyncDirection TO_LEFT =
		new SyncDirection("to-left", "To Left", FileCompareIcons.getSyncToLeftIcon());


	/**
	 *  Instance for the case where it is not clear what direction
	 *  to use.
	 */
	public static final SyncDirection CONFLICT =
		new SyncDirection("conflict", "Conflict", FileCompareIcons.getSyncConflictIcon());


	/**
	 *  Identifier for this instance.
	 */
	private final String code;


	/**
	 *  Text that describes this instance.
	 */
	public final String label;


	/**
	 *  Icon that represents this instance.
	 */
	public final Icon icon;


	/**
	 *  Instance constructor.
	 *
	 * @param code the identifier for this object
	 * @param label the descriptive label for this object
	 * @param icon the image that represents this object
	 */
	private SyncDirection(String code, String label, Icon icon) {
		// Instances are built only by the three constants above, so identity comparison with == is
		// enough to tell directions apart.
		this.code  = code;
		this.label = label;
		this.icon  = icon;
	}


	/**
	 *  Returns the identifier of this instance.
	 */
	public final String toString() {
		// The code, not the label, is returned, so callers that persist or match on toString get
		// the stable identifier rather than display text.
		return code;
	}


}
