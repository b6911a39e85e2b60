package nortania;

/**
 * Row decorator of the profile manager's table: a profile whose left or right directory is gone
 * is shown disabled.
 */
public final class ProjectRowDecorator {

	public final boolean isRowEnabled(final Object row) {
		// Rows must be FolderPairSettings; a missing side counts as gone.
		final FolderPairSettings profile = (FolderPairSettings) row;
		return profile.leftFile != null && profile.leftFile.isDirectory()
				&& profile.rightFile != null && profile.rightFile.isDirectory();
	}
}
