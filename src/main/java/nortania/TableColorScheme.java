/*
 * Holds table cell colors and a focus border read from the Swing UI defaults and applies them to a
 * cell component according to enabled, selection and focus state. getInstance creates one shared
 * scheme on first use. Construction fails if the look and feel lacks any required color or the
 * focus border, since each setter rejects null; unfocused selection colors fall back to the
 * focused ones.
 */
package nortania;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Colors and borders for table cell components, taken from the UI defaults.
 */
public final class TableColorScheme
{

	//
	// Static
	//

	private static TableColorScheme instance;

	public static TableColorScheme getInstance()
	{
		if (instance == null)
		{
			instance = new TableColorScheme();
		}
		return instance;
	}

	//
	// Fields
	//

	private Color foreground;
	private Color inactiveForeground;
	private Color selectedForeground;
	private Color unfocusedSelectedForeground;
	private Color background;
	private Color selectedBackground;
	private Color unfocusedSelectedBackground;

	private Border focusedBorder;
	private Border unfocusedBorder;

	//
	// Construction
	//

	public TableColorScheme()
	{
		setForeground(UIManager.getColor("Table.foreground"));
		setInactiveForeground(UIManager.getColor("textInactiveText"));
		setBackground(UIManager.getColor("Table.background"));

		setSelectedForeground(UIManager.getColor("Table.selectionForeground"));
		setSelectedBackground(UIManager.getColor("Table.selectionBackground"));

		// Unfocused selection colors fall back to the focused ones
		Color unfocused = UIManager.getColor("Table.selectionBackgroundUnFocused");
		unfocusedSelectedBackground =
			unfocused != null ? unfocused : selectedBackground;
		unfocused = UIManager.getColor("Table.selectionForegroundUnFocused");
		unfocusedSelectedForeground =
			unfocused != null ? unfocused : selectedForeground;

		//
		// Setup borders
		//

		setFocusedBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
		// Derived from the focused border, so the focused border must be set first.
		setUnfocusedBorder(ComponentStyles.toEmptyBorder(focusedBorder));
	}

	//
	// Implementation
	//

	/**
	 * Configures border and colors of a table cell component.
	 */

	public final void configure(
		JComponent component,
		boolean enabled,
		boolean isSelected,
		boolean hasFocus,
		boolean focused)
	{
		// Only an enabled cell that has focus gets the focus border.
		component.setBorder(hasFocus && enabled ? focusedBorder : unfocusedBorder);
		// Enabled: selection colors, chosen by focused, or the normal colors. Disabled: inactive
		// text, on the unfocused selection background if selected, otherwise the normal
		// background.
		if (enabled)
		{
			if (isSelected)
			{
				if (focused)
				{
					component.setForeground(this.selectedForeground);
					component.setBackground(this.selectedBackground);
				} else
				{
					component.setForeground(this.unfocusedSelectedForeground);
					component.setBackground(this.unfocusedSelectedBackground);
				}
			} else
			{
				component.setForeground(this.foreground);
				component.setBackground(this.background);
			}
		} else if (isSelected)
		{
			component.setForeground(this.inactiveForeground);
			component.setBackground(this.unfocusedSelectedBackground);
		} else
		{
			component.setForeground(this.inactiveForeground);
			component.setBackground(this.background);
		}
	}

	public final void setForeground(Color value)
	{
		Checks.checkNotNull(value);
		this.foreground = value;
	}

	public final void setBackground(Color value)
	{
		Checks.checkNotNull(value);
		this.background = value;
	}

	private void setInactiveForeground(Color value)
	{
		Checks.checkNotNull(value);
		this.inactiveForeground = value;
	}

	private void setSelectedForeground(Color value)
	{
		Checks.checkNotNull(value);
		this.selectedForeground = value;
	}

	private void setSelectedBackground(Color value)
	{
		Checks.checkNotNull(value);
		this.selectedBackground = value;
	}

	private void setFocusedBorder(Border value)
	{
		Checks.checkNotNull(value);
		this.focusedBorder = value;
	}

	/**
	 * Public so callers can replace the derived unfocused border.
	 */
	public final void setUnfocusedBorder(Border value)
	{
		Checks.checkNotNull(value);
		this.unfocusedBorder = value;
	}

}
