/*
 * Loads seven compare-view icons from the /images/compare/ resource folder once, during class
 * initialisation, and hands them out through static getters. Any getter call triggers that
 * initialisation first. If a resource is reported missing through MissingResourceException, the
 * process exits with status 1 rather than continuing with a missing icon.
 */
package nortania;

import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class CompareIcons {
    private static final Icon blockDiscardIcon;
    private static final Icon blockTakeLeftIcon;
    private static final Icon blockTakeRightIcon;
    private static final Icon diffNextIcon;
    private static final Icon diffPreviousIcon;
    private static final Icon takeLeftIcon;
    private static final Icon takeRightIcon;

    /**
     * Private constructor: only the static members are used.
     */
    private CompareIcons() { }

    public static Icon getBlockDiscardIcon() {
        return blockDiscardIcon;
    }

    public static Icon getBlockTakeLeftIcon() {
        return blockTakeLeftIcon;
    }

    public static Icon getBlockTakeRightIcon() {
        return blockTakeRightIcon;
    }

    public static Icon getDiffNextIcon() {
        return diffNextIcon;
    }

    public static Icon getDiffPreviousIcon() {
        return diffPreviousIcon;
    }

    public static Icon getTakeLeftIcon() {
        return takeLeftIcon;
    }

    public static Icon getTakeRightIcon() {
        return takeRightIcon;
    }

    /**
     * The return null satisfies the compiler; System.exit does not return normally.
     */
    private static ImageIcon loadIcon(final String name) {
        try { return ComponentUtils.loadIcon("/images/compare/" + name); }
        catch (final MissingResourceException e) {
            Checks.checkNotNull(e);
            System.exit(1);
            return null;
        }
    }

    static {
        // Each load runs in this order during class initialisation, so the first missing file
        // stops the process.
        blockDiscardIcon = loadIcon("block-discard.png");
        blockTakeLeftIcon = loadIcon("block-take-left.png");
        blockTakeRightIcon = loadIcon("block-take-right.png");
        diffNextIcon = loadIcon("diff-next.png");
        diffPreviousIcon = loadIcon("diff-previous.png");
        takeLeftIcon = loadIcon("take-left.png");
        takeRightIcon = loadIcon("take-right.png");
    }
}
