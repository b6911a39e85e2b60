package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * Static helpers for Swing components, windows and screens.
 */

public final class ComponentUtils
{

	//
	// Static
	//

	private static final LoggerFacade log = LoggerFactory.getLogger("q.ui");

	private static Font defaultFont;

	/**
	 * Calculate the center position using the java-managed screen, then move the bounds to that to center on screen.
	 *
	 * @param component
	 */
	public static void centerOnScreen(Component component)
	{
		Dimension size = component.getSize();
		// Before layout the size is still zero, so the preferred size is used instead.
		if (size.width <= 0)
		{
			// Not available yet.
			size = component.getPreferredSize();
		}
		Rectangle maxBounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();

		// Centering uses the maximum window bounds of the default screen, even on setups with more
		// than one screen.
		component.setLocation(
			(maxBounds.width - size.width) / 2 + maxBounds.x,
			(maxBounds.height - size.height) / 2 + maxBounds.y);
	}

	/**
	 * Adjust and return a new rectangle that lies within some maximum screen bounds.
	 *
	 * @param bounds represents a desired location and size.
	 */
	public static Rectangle fitToScreen(Rectangle bounds)
	{
		return fitToScreenAt(bounds, centerPoint(bounds));
	}

	/**
	 * Returns the original depending on whether the given bounds fit within the clipped bounds.
	 *
	 * @param bounds
	 * @param componentCenter centroid
	 */
	private static Rectangle fitToScreenAt(Rectangle bounds, Point componentCenter)
	{
		Rectangle maxBounds = findScreenBounds(componentCenter);
		log.info("maxBounds " + maxBounds);
		// This is null when the center point lies on no screen, and the bounds are then returned
		// unchanged.
		if (maxBounds == null)
		{
			return bounds;
		}
		// Bounds larger than the screen are not clamped at all.
		if (bounds.width > maxBounds.width || bounds.height > maxBounds.height)
		{
			return bounds;
		}
		return clampInside(bounds, maxBounds);
	}

	private static Rectangle clampInside(Rectangle bounds, Rectangle maxBounds)
	{
		int x = bounds.x;
		int y = bounds.y;
		// The far edges are pulled inside first and the near edges afterward, so the top left
		// corner wins. For example, x = 1900 and width = 200 on a screen 0..1920 gives x = 1720.
		x = Math.min(x + bounds.width, maxBounds.x + maxBounds.width) - bounds.width;
		y = Math.min(y + bounds.height, maxBounds.y + maxBounds.height) - bounds.height;
		x = Math.max(x, maxBounds.x);
		y = Math.max(y, maxBounds.y);
		// The same instance is returned when nothing moved.
		if (x == bounds.x && y == bounds.y)
		{
			return bounds;
		}
		return new Rectangle(x, y, bounds.width, bounds.height);
	}

	public static Font getDefaultFont()
	{
		if (defaultFont == null)
		{
			defaultFont = new Font("Monospaced", Font.PLAIN, 12);
		}
		return defaultFont;
	}

	public static void bringToFront(Component component)
	{
		if (component == null)
		{
			return;
		}
		Container parent = component.getParent();
		while (parent != null)
		{
			// Each ancestor is made visible on the way up: internal frames are raised and the tab
			// holding the current child is selected.
			if (parent instanceof JInternalFrame)
			{
				((JInternalFrame)parent).toFront();
			} else if (parent instanceof JTabbedPane)
			{
				((JTabbedPane)parent).setSelectedComponent(component);
			} else if (parent instanceof TabbedContainer)
			{
				((TabbedContainer)parent).selectComponent(component);
			}
			component = parent;
			parent = component.getParent();
		}
	}

	/**
	 * Resize the window to keep its content size constant.
	 *
	 * @param window
	 * @param content
	 */
	public static void fitWindowToContent(Window window, Component content)
	{
		Dimension contentSize = content.getSize();
		// pack() can shrink the content, and any shrink is added back to the window size; for
		// example, content going from 300 high to 280 makes the window 20 pixels taller. Growth is
		// never undone.
		window.pack();
		Dimension contentSize2 = content.getSize();

		int heightIncrement = Math.max(contentSize.height - contentSize2.height, 0);
		int widthIncrement = Math.max(contentSize.width - contentSize2.width, 0);
		if (heightIncrement != 0 || widthIncrement != 0)
		{
			window.setSize(window.getWidth() + widthIncrement, window.getHeight() + heightIncrement);
			window.validate();
		}
	}

	/**
	 * Returns the component itself or its first focusable descendant, searching depth first.
	 *
	 * @param component
	 */
	public static JComponent findFocusable(JComponent component)
	{
		if (component == null)
		{
			return null;
		}
		if (!component.isEnabled() || !component.isVisible())
		{
			return null;
		}
		// Labels are skipped so that a focus request doesn't land on one.
		if (component.isFocusable() && !(component instanceof JLabel))
		{
			return component;
		}
		// The cast is safe because every JComponent is a Container.
		return findFocusableChild((Container)component);
	}

	/**
	 * search depth first for a focusable component.
	 * @param container
	 */

	private static JComponent findFocusableChild(Container container)
	{
		Component[] children = container.getComponents();
		for (int index = 0; index < children.length; index++)
		{
			if (children[index] instanceof JComponent)
			{
				JComponent child = (JComponent)children[index];
				JComponent focusableComponent = findFocusable(child);
				if (focusableComponent != null)
				{
					return focusableComponent;
				}
			}
		}
		return null;
	}

	/**
	 * Attempt to search for and give focus to the given component or one if its descendents.
	 *
	 * @param component
	 */

	public static void requestFocus(JComponent component)
	{
		JComponent focusableComponent = ComponentUtils.findFocusable(component);
		if (focusableComponent != null)
		{
			focusableComponent.requestFocusInWindow();
		}
	}

	/**
	 * Extract the text value for a swing component item.
	 *
	 * @param dataValue an Object hopefully represents a text component.
	 */

	public static String toText(Object dataValue)
	{
		if (dataValue == null)
		{
			return null;
		}
		if (dataValue instanceof ValueHolder)
		{
			return ((ValueHolder)dataValue).getName();
		}
		// Any other non-null value falls back to its toString form.
		return String.valueOf(dataValue);
	}

	/**
	 * Extract the icon for the object, if any.
	 *
	 * @param dataValue
	 */
	public static Icon toIcon(Object dataValue)
	{
		if (dataValue instanceof SelectableEntry)
		{
			return ((SelectableEntry)dataValue).getIcon();
		}
		if (dataValue instanceof Icon)
		{
			return (Icon)dataValue;
		}
		return null;
	}

	/**
	 * Traverse up the parent pointers looking for the first window.
	 *
	 * @param dataValue
	 */
	public static Window getWindow(JComponent dataValue)
	{
		// The search starts at the parent, so a Window passed directly is not returned itself.
		Component parent = dataValue.getParent();
		while (parent != null)
		{
			if (parent instanceof Window)
			{
				return (Window)parent;
			}
			parent = parent.getParent();
		}
		return null;
	}

	/**
	 * Sets both minimum and preferred size to the given size.
	 *
	 * @param component
	 * @param fixedSize
	 */
	public static void setFixedSize(JComponent component, Dimension fixedSize)
	{
		component.setMinimumSize(fixedSize);
		component.setPreferredSize(fixedSize);
	}

	/**
	 * Specialized resize that won't shrink below a minimum size and will always at least equal the given size.
	 *
	 * @param component
	 * @param preferredSize
	 */

	public static void setPreferredSizeAtLeast(JComponent component, Dimension preferredSize)
	{
		Dimension minimumSize = component.getMinimumSize();
		// Each dimension is raised to at least the minimum independently; for example, a minimum
		// of 100x50 with a request of 80x60 gives 100x60.
		if (minimumSize != null && (minimumSize.width > preferredSize.width || minimumSize.height > preferredSize.height))
		{
			Dimension newSize = new Dimension(Math.max(minimumSize.width, preferredSize.width), Math.max(minimumSize.height, preferredSize.height));
			preferredSize = newSize;
		}
		component.setPreferredSize(preferredSize);
	}

	/**
	 * Create an icon from a resource next to this class.
	 *
	 * @param iconResourceName
	 * @throws MissingResourceException
	 */
	public static ImageIcon loadIcon(String iconResourceName) throws MissingResourceException
	{

		Class resourceClass = ComponentUtils.class;
		URL resource = resourceClass.getResource(iconResourceName);
		if (resource != null)
		{
			return new ImageIcon(resource);
		}

		throw new MissingResourceException("Can't create URL (" + iconResourceName
			+ ")", "", iconResourceName);
	}

	/**
	 * On Mac OS, returns the color as it comes out when painted into an RGB image; elsewhere the color itself.
	 *
	 * @param color
	 */

	public static Color normalizeColor(Color color)
	{
		if (!Platform.isMacOs())
		{
			return color;
		}
		// The color is painted into a one pixel RGB image and read back, so the result has no
		// alpha.
		BufferedImage bufferedImage = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);

		try
		{
			Graphics g = bufferedImage.getGraphics();

			try
			{
				g.setColor(color);
				g.fillRect(0, 0, 1, 1);
			} finally
			{
				g.dispose();
			}

			int rgb = bufferedImage.getRGB(0, 0);

			return new Color(rgb);
		} finally
		{
			bufferedImage.flush();
		}
	}

    /**
     * Makes the dimension square, using the larger of width and height.
     */
    public static Dimension makeSquare(Dimension l)
    {
        // The argument is modified in place and also returned.
        int max = Math.max(l.width, l.height);
        l.width = max;
        l.height = max;
        return l;
    }

	/**
	 * Prevent instantiation
	 */
	private ComponentUtils()
	{}

	/**
	 * Find the middle of the given rectangle.
	 *
	 * @param bounds
	 */

	private static Point centerPoint(Rectangle bounds)
	{
		return new Point(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
	}

	/**
	 * Find the bounds of the screen containing the given point.
	 *
	 * @param point
	 */

	private static Rectangle findScreenBounds(Point point)
	{
		log.info("point " + point);
		GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
		Collection screens = listDisplayDevices(environment);
		// With fewer than two raster screens, the usable area excludes the taskbar; with more, the
		// full device bounds are used.
		if (screens.size() < 2)
		{
			// Single screen: use the maximum window bounds.
			return environment.getMaximumWindowBounds();
		}

		Iterator iterator = screens.iterator();
		while (iterator.hasNext())
		{
			GraphicsDevice currentScreen = (GraphicsDevice)iterator.next();
			GraphicsConfiguration configuration = currentScreen.getDefaultConfiguration();
			Rectangle bounds = configuration.getBounds();
			log.info("Bounds on screen: " + bounds.toString());
			if (bounds.contains(point))
			{
				return bounds;
			}
		}

		return null;
	}

	/**
	 * Find the raster screen devices available in the local environment.
	 *
	 * @param environment
	 */

	private static Collection listDisplayDevices(GraphicsEnvironment environment)
	{
		GraphicsDevice[] screens = environment.getScreenDevices();
		final Collection result = new ArrayList(screens.length);
		for (int index = 0; index < screens.length; index++)
		{
			GraphicsDevice device = screens[index];
			// Only raster screens are counted; printers and image buffers are skipped.
			if (device.getType() == GraphicsDevice.TYPE_RASTER_SCREEN)
			{
				result.add(device);
			}
		}
		return result;
	}

}
