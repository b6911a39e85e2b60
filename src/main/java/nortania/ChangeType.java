/*
 * Fixed set of three change kinds compared by identity; each carries a display label, an icon cut
 * from the shared modifications image and an integer code from 0 to 2, while toString returns the
 * lower-case name.
 */
package nortania;

import javax.swing.Icon;

public final class ChangeType
{
    /**
     * Tile positions do not follow the codes: REMOVE, code 0, uses tile (0, 2), so a code cannot
     * be used as a tile position.
     */
    public static final ChangeType REMOVE = new ChangeType("remove",
            "Remove", FileCompareIcons.getModificationsIcon().tileAt(0, 2), 0);
    public static final ChangeType MODIFY = new ChangeType("modify",
            "Modify", FileCompareIcons.getModificationsIcon().tileAt(0, 0), 1);
    public static final ChangeType ADD = new ChangeType("add",
            "Add", FileCompareIcons.getModificationsIcon().tileAt(0, 1), 2);
    
    private final String name;
    
    public final String label;
    public final Icon icon;
    public final int code;
    
    private ChangeType(String name, String label, Icon icon, int code)
    {
        this.name = name;
        this.label = label;
        this.icon = icon;
        this.code = code;
    }
    
    public final String toString()
    {
        return name;
    }
    
}
