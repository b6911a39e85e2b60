/*
 * Builds the about panel, titled with the release date in short date form and showing a centered
 * splash image on a dark gray label.
 */
package nortania;

import java.awt.Color;
import java.text.DateFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public final class AboutDialogPanel extends InfoPanel
{
	private static final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);

	public AboutDialogPanel()
	{
		enabled = false;
		title = AboutText.getTitleWithBuild(ProductInfo.getInstance().formatReleaseDate(dateFormat));
	}

	public final JComponent createComponent()
    {
		return new JLabel()
        {
			{
                this.setIcon(FileCompareIcons.getSplashIcon());
                this.setHorizontalAlignment(SwingConstants.CENTER);
                this.setVerticalAlignment(SwingConstants.CENTER);
                Color gray = Color.darkGray;
                this.setBackground(gray);
                this.setBorder(new LineBorder(gray));
                // A JLabel is transparent by default, so without this the gray background would
                // not be painted.
                this.setOpaque(true);
			}
		};
	}
}
