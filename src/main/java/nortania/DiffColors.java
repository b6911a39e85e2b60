package nortania;

import java.awt.Color;

public final class DiffColors {

	public static final Color deleteColor;
	public static final Color changeColor;

	static {
		// These results are discarded; only the two assigned colors are kept.
		ColorUtils.withAlpha(Color.white, 0x00);
		ColorUtils.withAlpha(Color.white, 0x40);
		deleteColor = ColorUtils.withAlpha(Color.black, 0x00);
		ColorUtils.withAlpha(Color.black, 0x20);
		changeColor = ColorUtils.withAlpha(Color.black, 0x40);
	}

}
