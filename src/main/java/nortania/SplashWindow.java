/*
 * Shows one borderless, centered window holding the splash icon on a dark gray background. It is
 * kept in a static field, so showSplash only brings an existing window to the front, and
 * hideSplash disposes it and clears the field so a later show builds a new one.
 */
package nortania;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public final class SplashWindow extends JWindow {
	private static SplashWindow instance;

	public static void showSplash() {
		if (instance != null) {
			instance.toFront();
			return;
		}
		instance = new SplashWindow();
		instance.setVisible(true);
	}

	public static void hideSplash() {
		if (instance == null) {
			return;
		}
		instance.setVisible(false);
		instance.dispose();
		instance = null;
	}

	private SplashWindow() {
		final JLabel label = new JLabel() {
			{
				setIcon(FileCompareIcons.getSplashIcon());
				setHorizontalAlignment(SwingConstants.CENTER);
				setVerticalAlignment(SwingConstants.CENTER);
				final Color color =  Color.darkGray;
				setBackground(color);
				setBorder(new LineBorder(color));
				setOpaque(true);
			}
		};
		getContentPane().add(label);

		pack();
		ComponentUtils.centerOnScreen(this);
	}
}
