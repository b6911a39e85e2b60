/*
 * Cuts nine 12 by 12 pixel icons out of the files icon sheet once, when the class loads, and every
 * getter returns those same instances.
 */
package nortania;

import javax.swing.Icon;

/**
 * Provides access to various icons used for synchronization.
 *
 */


public final class SyncIcons {


	private static final TileRenderer iconSheet;
	

	private static final Icon BLANK_ICON;
	private static final Icon ICON_1;
	private static final Icon ICON_2;
	private static final Icon ICON_3;
	private static final Icon ICON_4;
	private static final Icon ICON_5;
	private static final Icon ICON_6;
	private static final Icon ICON_7;
	private static final Icon ICON_8;


	static {
		// Cells are 12 high and 12 wide with no gap, so tileAt(0, k) reads the top-row cell
		// starting at x = k * 12; ICON_8 starts at x = 96.
		iconSheet = new TileRenderer(FileCompareIcons.getFilesIcon(), 12, 12, 0);

		// Column 0 of the top row is the blank icon; the numbered icons follow in columns 1 to 8.
		BLANK_ICON = iconSheet.tileAt(0, 0);
		ICON_1 = iconSheet.tileAt(0, 1);
		ICON_2 = iconSheet.tileAt(0, 2);
		ICON_3 = iconSheet.tileAt(0, 3);
		ICON_4 = iconSheet.tileAt(0, 4);
		ICON_5 = iconSheet.tileAt(0, 5);
		ICON_6 = iconSheet.tileAt(0, 6);
		ICON_7 = iconSheet.tileAt(0, 7);
		ICON_8 = iconSheet.tileAt(0, 8);
	}


	public static Icon getBlankIcon() {
		return BLANK_ICON;
	}


	public static Icon getIcon1() {
		return ICON_1;
	}


	public static Icon getIcon2() {
		return ICON_2;
	}


	public static Icon getIcon3() {
		return ICON_3;
	}


	public static Icon getIcon4() {
		return ICON_4;
	}


	public static Icon getIcon5() {
		return ICON_5;
	}


	public static Icon getIcon6() {
		return ICON_6;
	}


	public static Icon getIcon7() {
		return ICON_7;
	}


	public static Icon getIcon8() {
		return ICON_8;
	}


}
