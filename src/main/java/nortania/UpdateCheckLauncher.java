package nortania;

import java.net.URL;
import java.util.Date;

/** Launches an {@link UpdateCheckTask},
 * depending on the user {@link UpdateCheckSettings settings}.
 */
public final class UpdateCheckLauncher {
	private final URL url;
	private final ProductInfo product;

	public UpdateCheckLauncher(URL url, ProductInfo product) {
		Checks.checkNotNull(url);
		Checks.checkNotNull(product);
		this.url = url;
		this.product = product;
	}

	/** Schedules the update check unless it is disabled or not yet due.
	 *
	 * @param settings User settings that indicate if this check should be run at all
	 *          and when it is due.
	 * @param manual Whether the check is run now regardless of the settings.
	 * @param dialogs Passed on to the update check task.
	 * @param scheduler Receives the prepared task.
	 */
	public void launch(UpdateCheckSettings settings, boolean manual, Dialogs dialogs, ProcessorRunner scheduler) {
		// Outside production the check is never scheduled, even when it is run manually.
		if (!DebugDump.isProduction()) {
			return;
		}
		if (!manual && !settings.enabled) {
			UpdateChecker.log.debug("Update Check disabled.");
			return;
		}
		// A manual check skips both the enabled flag and the due time; a missing due time counts
		// as due.
		if (!manual && settings.nextCheckTime != null) {
			Date now = new Date();
			if (settings.nextCheckTime.after(now)) {
				UpdateChecker.log.debug("Last Update Check too early.");
				return;
			}
		}
		scheduler.accept(new UpdateChecker(url, product, manual, dialogs, settings));
	}
}
