package nortania;

/**
 * Save request for one compared file: whether it may be saved and whether it is preselected in
 * the confirmation.
 */
public final class SaveRequest {
	public final boolean include;
	public final boolean preselect;

	/**
	 * Plain value holder; both flags are fixed at construction.
	 */
	public SaveRequest(boolean include, boolean preselect) {
		this.include = include;
		this.preselect = preselect;
	}
}
