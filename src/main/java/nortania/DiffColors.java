/*
 * Holds two shared colors built from black with different alpha values.
 */
package nortania;

import java.awt.Color;

public final class DiffColors {

	public static final Color deleteColor;
	public static final Color changeColor;

	static {
		PaintUtil.withAlpha(Color.white, 0x00);
		PaintUtil.withAlpha(Color.white, 0x40);
		deleteColor = PaintUtil.withAlpha(Color.black, 0x00);
		PaintUtil.withAlpha(Color.black, 0x20);
		// Alpha 0x40 is 64 out of 255, about a quarter opaque.
		changeColor = PaintUtil.withAlpha(Color.black, 0x40);
	}

}
