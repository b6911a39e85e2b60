/*
 * Action that makes the given browser show the directory named by the user.home system property,
 * which is the current user's home directory.
 */
package nortania;

import java.io.File;

public final class BrowseHomeAction extends BaseAction {

    private final Browser browser;
    
    public BrowseHomeAction(Browser browser) {
        this.browser = browser;
        setName(Resources.getDirectoryHomeText());
    }
    
    public final void perform() {
        String home = System.getProperty("user.home");
        browser.browse(new File(home));
    }
}
