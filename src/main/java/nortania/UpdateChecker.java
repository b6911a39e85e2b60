/*
 * Fetches and parses the update feed, picks the newest release for the product, and decides
 * whether to show it. process drives the steps: fetchFeed parses the stream, collectVersions finds
 * the product by id and turns each version child into a ReleaseInfo, newestRelease chooses by
 * date, and isCurrent and isSuppressed decide whether the update is shown. Fetch and parse
 * failures are logged and end the check without an exception. Showing an update writes the shared
 * UpdateCheckSettings on the Swing event thread.
 */
package nortania;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Connects to the update server and checks for updates.
 * <p>
 * Optionally displays the result of the check in a dialog. This is done
 * in manual mode and when an update is available.
 */
public final class UpdateChecker implements Processor {
    public static final LoggerFacade log = LoggerFactory.getLogger("sc.application.autoupdate");
    /**
     * Feed dates must have a four-digit year, then a two-digit month and day, separated by
     * hyphens.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private final ProductInfo product;
    private final boolean manualCheck;
    private final Dialogs dialogs;
    private final UpdateCheckSettings state;
    private final URL updateUrl;

    /**
     * Creates a new update checker.
     * The parameters given affect the products and versions that are selected
     * for the update.
     */
    public UpdateChecker(final URL updateUrl, final ProductInfo product, final boolean manualCheck,
            final Dialogs dialogs, final UpdateCheckSettings state) {
        this.updateUrl = updateUrl;
        this.product = product;
        this.manualCheck = manualCheck;
        this.dialogs = dialogs;
        this.state = state;
    }

    public void process(ProgressSink ignore, Acceptor ignore2) throws TaskCancelledException {
        final Holder root = fetchFeed(updateUrl);
        if (root == null) {
            log.warn("Update Check aborted.");
            return;
        }
        final List versions = collectVersions(root, product.getIdentifier());
        final ReleaseInfo latest = newestRelease(versions, manualCheck);
        if (latest == null) {
            log.warn("No product information for '" + product.getIdentifier() + "' found.");
            return;
        }

        // Manual checks skip the suppression test. Example: in an automatic check whose latest
        // release is dated after knownLatestVersion, isSuppressed returns false and the update is
        // shown.
        if (!isCurrent(product, latest) && (manualCheck || !isSuppressed(latest, state))) {
            log.warn("Newer version " + latest.version + " found.");
            showUpdate(latest);

        } else {
            log.warn("No newer version found.");
            if (manualCheck) {
                dialogs.showError("No newer version found.", UpdateCheckStrings.getMenuTitle());
            }
        }
    }

    /**
     * invokeLater defers the work to the event thread, so process returns before the dialog is
     * built and before the settings below change.
     */
    private void showUpdate(final ReleaseInfo update) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                final UpdatePanel p = new UpdatePanel(product.getName(), !manualCheck, update);
                dialogs.showResult(p);
                // Records the release date, not the version, because isSuppressed compares dates
                // against it.
                state.knownLatestVersion = update.date;
                // remind again after ten days
                state.knownLatestVersionNextRemindTime = new Date(new Date().getTime() + 864000000L);
                // check again after one day
                state.nextCheckTime = new Date(new Date().getTime() + 86400000L);
                if (!manualCheck) {
                    final boolean disableAutoUpdate = p.isProfileActive();
                    state.enabled = !disableAutoUpdate;
                }
            }
        });
    }

    /**
     * Returns true to hold back an automatic reminder. It is false when nothing has been recorded
     * or when the latest release is dated after the recorded one. Otherwise it stays true until
     * the remind time has passed.
     */
    private static boolean isSuppressed(ReleaseInfo latest, UpdateCheckSettings state) {
        if (state.knownLatestVersion == null || state.knownLatestVersionNextRemindTime == null) {
            return false;
        }

        if (latest.date.after(state.knownLatestVersion)) {
            return false;
        }
        final boolean remind = (new Date()).after(state.knownLatestVersionNextRemindTime);
        return !remind;
    }

    /**
     * Reports an update only when the version strings differ and the release is dated after the
     * installed release date.
     */
    private static boolean isCurrent(final ProductInfo product, final ReleaseInfo latest) {
        if (CompareUtil.equalsNullSafe((Object) latest.version, (Object) product.getVersion())) {
            return true;
        }

        if (latest.date.after(product.getReleaseDate())) {
            return false;
        }

        return true;
    }

    /**
     * Keeps the release with the strictly latest date, so on equal dates the earlier entry wins.
     * In manual mode, entries flagged info are skipped, and an empty or info-only list yields
     * null.
     */
    private static ReleaseInfo newestRelease(final List versions, boolean manual) {
        ReleaseInfo newest = null;
        for (final Iterator i = versions.iterator(); i.hasNext();) {
            final ReleaseInfo r = (ReleaseInfo) i.next();
            if (manual && r.info) {
                continue;
            }
            if (newest == null || r.date.after(newest.date)) {
                newest = r;
            }
        }
        return newest;
    }

    /**
     * Returns the parsed root, or null after logging an I/O or parse failure; once the stream is
     * open, it is closed on every path.
     */
    private static Holder fetchFeed(final URL url) {
        log.info("Connecting to " + url);
        try {
            final InputStream in = url.openStream();
            try {
                final StreamParser streamParser = new StreamParser(in);
                return streamParser.parse();
            } finally {
                in.close();
            }
        } catch (final IOException e) {
            log.error(e.getMessage(), e);
            return null;
        } catch (final ProcessException e) {
            log.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Returns the first product child whose id attribute equals key, skipping products whose id
     * cannot be read; null means no match.
     */
    private static Node findProduct(final Node root, final String key) {
        for (final Iterator i = XmlUtil.findChildren(root, "product").iterator(); i.hasNext();) {
            final Node product = (Node) i.next();
            final String pid;
            try {
                pid = XmlUtil.getAttribute(product, "id");
            } catch (final ProcessException e1) {
                continue;
            }
            if (CompareUtil.equalsNullSafe((Object) key, (Object) pid)) {
                return product;
            }
        }

        return null;
    }

    /**
     * Keeps feed order, drops versions that fail to parse, and returns the immutable shared empty
     * list when no product matches.
     */
    private static List collectVersions(final Holder root, final String key) {
        final Node product = findProduct(root.target, key);
        if (product == null) {
            log.warn("No product information for '" + key + "' found.");
            return Collections.EMPTY_LIST;
        }
        final List versions = new ArrayList();
        for (final Iterator i = XmlUtil.findChildren(product, "version").iterator(); i.hasNext();) {
            final Node versionNode = (Node) i.next();
            final ReleaseInfo info = parseVersion(versionNode);
            if (info != null) {
                versions.add(info);
            }
        }
        return versions;
    }

    /**
     * Reads the required name, date and location children and the optional type and message
     * children. The type counts as info when its getPath value equals "info" ignoring case, e.g.
     * "INFO". A ProcessException, an unparseable date or a malformed URL is logged and yields
     * null.
     */
    private static ReleaseInfo parseVersion(final Node versionNode) {
        Checks.checkState(versionNode.getName().equals("version"));

        try {
            final String version = XmlUtil.findChild(versionNode, "name").getPath();
            final Node typeNode = versionNode.getChild("type");
            final boolean info = typeNode != null && "info".equalsIgnoreCase(typeNode.getPath());
            final Date date = dateFormat.parse(XmlUtil.findChild(versionNode, "date").getPath());
            final URL location = new URL(XmlUtil.findChild(versionNode, "location").getPath());
            final Node messageNode = versionNode.getChild("message");
            final String message = (messageNode != null) ? messageNode.getPath() : null;
            return new ReleaseInfo(version, info, date, location, message);
        } catch (final ProcessException e) {
            log.info(e.getMessage(), e);
            return null;
        } catch (final ParseException e) {
            log.info(e.getMessage(), e);
            return null;
        } catch (final MalformedURLException e) {
            log.info(e.getMessage(), e);
            return null;
        }
    }
}
