/*
 * Single application-wide registry of open frames, created once through install2 and fetched with
 * getInstance. addWindow adds and shows a frame, lookups go through the host's isBusy test, and
 * placeWindow finds free space in the screen's work area. Removing the last frame makes the host
 * exit, and closeAllWindows closes the frames only if every one agrees.
 */
package nortania;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton responsible for window handling (open, close, positioning).
 * 
 */
public final class WindowManager {
	private static WindowManager instance;
	
	public static WindowManager install2(AppHelper context) {
		// A second install2 fails this state check, so the instance is set only once.
		Checks.checkState(instance == null);
		instance = new WindowManager(context);
		return instance;
	}
	
	public static WindowManager getInstance() {
		Checks.checkNotNull(instance, "You need to call install() before");
		return instance;
	}
	
	public final WindowList windowList = new WindowList();
	private final AppHelper host;
	
	private WindowManager(AppHelper host) {
		Checks.checkNotNull(host);
		this.host = host;
	}
	
	public Image getIcon() {
		return host.getAppIcon();
	}
	
	public Collection getWindows() {
		return windowList.getWindows();
	}
	
	public void addWindow(BaseFrame window) {
		windowList.add(window);
		window.setVisible(true);
	}
	
	/**
	 * @return true if a window is found, false otherwise
	 */
	public boolean hasWindowFor(Object item) {
		Checks.checkNotNull(item);
		if (findWindow(item) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the first window the host reports as busy with the item, through that window's
	 * getWindow.
	 */
	private BaseFrame findWindow(Object item) {
		for (Iterator it = windowList.getWindows()
				.iterator(); it.hasNext();) {
			BaseFrame window = (BaseFrame) it.next();
			if(host.isBusy(window, item)) {
				return window.getWindow();
			}
		}
		return null;
	}
	
	public Rectangle placeWindow(Dimension size) {
		// Adjust bounds using the top-left point of
		// the workspace area
		Rectangle workSpace = GraphicsEnvironment
			.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		// Frame bounds are shifted into work-area coordinates before WindowPlacer searches, and
		// the chosen point is shifted back. Example: with the work area at (0, 30), a frame at
		// (100, 130) is searched as (100, 100).
		Collection windowList = this.windowList.getFrames(); 
		Rectangle[] occupiedSpace = new Rectangle[windowList.size()];
		int i = 0;
		for (Iterator it = windowList.iterator(); it.hasNext();) {
			BaseFrame frame = (BaseFrame) it.next();
			occupiedSpace[i] = frame.getBounds();
			occupiedSpace[i].x -= workSpace.x;
			occupiedSpace[i].y -= workSpace.y;
			i++;
		}
		WindowPlacer placer = new WindowPlacer(workSpace.getSize());
		Point pos = placer.findFreePosition(occupiedSpace, size);
		return new Rectangle(pos.x + workSpace.x, pos.y + workSpace.y,
				size.width, size.height);
	}
	
	/**
	 * The frame is hidden and disposed, then unregistered, so the emptiness check already sees the
	 * list without it.
	 */
	public void removeWindow(BaseFrame window) {
		window.setVisible(false);
		window.dispose();
		windowList.remove(window);
		if(windowList.isEmpty()) {
			host.exit();
		}
	}
	
	/**
	 * Two passes. First every window's content is asked canClose, and one refusal returns false
	 * with nothing closed. Only after that is each window removed, and the last removal makes the
	 * host exit.
	 */
	public boolean closeAllWindows() {
		Collection windows = windowList.getWindows();
		for (Iterator it = windows.iterator(); it.hasNext();) {
			BaseFrame window = (BaseFrame) it.next();
			BaseFrame content = window.getWindow();
			if (!content.canClose()) {
				return false;
			}
		}
		for (Iterator it = windows.iterator(); it.hasNext();) {
			BaseFrame window = (BaseFrame) it.next();
			removeWindow(window);
		}
		return true;
	}
	
	public boolean isOnlyWindow(
	        ClosableFrame window) {
		Collection windows = windowList.getWindows();
		// True only when exactly one window is open and it is the given one.
		return windows.size() == 1
		        && windows.iterator().next() == window;
	}
	
	public void addListener(WindowListListener listener) {
		windowList.addListener(listener);
	}
	
	public void removeListener(WindowListListener listener) {
		windowList.removeListener(listener);
	}
	
	public List getLayoutSettings(ClosableFrame window) {
	    return host.emptyItems();
	}
}
