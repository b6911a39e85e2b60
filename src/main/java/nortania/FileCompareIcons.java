/*
 * Loads each file comparison icon once into a static field from the /images/filecompare/ resource
 * folder, and hands it out through a getter. The fields are initialised when the class is first
 * used. A resource that cannot be found is logged and the process exits with status 1, so a
 * missing image never yields a null icon. The modifications image is wrapped in a TileRenderer
 * instead of being returned directly.
 */
package nortania;

import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class FileCompareIcons {
    /**
     * Private so the class serves only as a static holder.
     */
    private FileCompareIcons() {
    }

    /**
     * The path is built by prefixing the name, so name must be a file name relative to
     * /images/filecompare/.
     */
    private static ImageIcon loadIcon(final String name) {        
        try {
            return ComponentUtils.loadIcon(
                    "/images/filecompare/" + name);
        } catch (final MissingResourceException e) {
            Checks.logException(e);
            System.exit(1);
            // System.exit does not return normally, but Java still requires a return statement on
            // this path.
            return null;
        }
    }
    
    /**
     * Static field initialisers run in source order when the class is first initialised, so every
     * image is loaded at that point rather than when its getter is first called.
     */
    private static final ImageIcon directoriesIcon =
        loadIcon("directories.png");

    private static final ImageIcon filesIcon =
        loadIcon("files.png");

    private static final ImageIcon icon32 =
        loadIcon("icon32.png");
    
    private static final Icon refreshIcon =
        loadIcon("refresh.png");
    
    private static final Icon saveIcon =
        loadIcon("save.png");
    
    private static final Icon stopIcon =
        loadIcon("stop.png");
    
    private static final Icon splashIcon =
        loadIcon("splash.png");
    
    private static final Icon compareIcon =
        loadIcon("compare.png");
    
    private static final Icon changeReportIcon =
        loadIcon("change-report.png");
    
    private static final Icon synchronizeIcon =
        loadIcon("synchronize.png");
    
    private static final Icon syncToLeftIcon = 
        loadIcon("synchronize-to-left.png");
    
    private static final Icon syncToRightIcon = 
        loadIcon("synchronize-to-right.png");
    
    private static final Icon syncConflictIcon = 
        loadIcon("synchronize-conflict.png");
    
    /**
     * Wrapped in a TileRenderer, so getModificationsIcon returns that renderer and not a plain
     * Icon.
     */
    private static final TileRenderer modificationsIcon =
        new TileRenderer(loadIcon("synchronize-modifications.png"), 12, 12, 0);

    private static final Icon smallRecursiveIcon =
       loadIcon("small-view-recursive.png");
    
    private static final Icon smallUnchangedIcon =
        loadIcon("small-view-unchanged.png");
    
    private static final Icon smallEolChangedIcon =
        loadIcon("small-view-eolChanged.png");
    
    private static final Icon nextDiffIcon =
        loadIcon("diff-next-small.png");

    private static final Icon previousDiffIcon =
        loadIcon("diff-previous-small.png");

    /**
     * loadIcon always returns an ImageIcon. The directories, files and icon32 getters expose that
     * type, while the other getters expose only Icon.
     */
    public static ImageIcon getIcon32() {
        return icon32;
    }
    
    public static Icon getRefreshIcon() {
        return refreshIcon;
    }
    
    public static Icon getSaveIcon() {
        return saveIcon;
    }
    
    public static Icon getSplashIcon() {
        return splashIcon;
    }
    
    public static ImageIcon getDirectoriesIcon() {
        return directoriesIcon;
    }
    
    public static ImageIcon getFilesIcon() {
        return filesIcon;
    }

    public static Icon getStopIcon() {
        return stopIcon;
    }

    public static Icon getCompareIcon() {
        return compareIcon;
    }
    
    public static Icon getNextDiffIcon() {
        return nextDiffIcon;
    }

    public static Icon getPreviousDiffIcon() {
        return previousDiffIcon;
    }

    public static Icon getChangeReportIcon() {
        return changeReportIcon;
    }

    public static Icon getSynchronizeIcon() {
        return synchronizeIcon;
    }

    public static Icon getSyncToLeftIcon() {
        return syncToLeftIcon;
    }

    public static Icon getSyncToRightIcon() {
        return syncToRightIcon;
    }
 
    public static Icon getSyncConflictIcon() {
        return syncConflictIcon;
    }
    
    public static TileRenderer getModificationsIcon() {
        return modificationsIcon;
    }

    public static Icon getSmallRecursiveIcon() {
        return smallRecursiveIcon;
    }
    
    public static Icon getSmallUnchangedIcon() {
        return smallUnchangedIcon;
    }
    
    public static Icon getSmallEolChangedIcon() {
        return smallEolChangedIcon;
    }
}
