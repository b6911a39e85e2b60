/*
 * Wraps a Swing popup so that its contents get a shadow border along the right and bottom edges,
 * and keeps up to five instances in a static pool. create takes an instance from the pool and init
 * installs the border; show then paints the shadows and shows the delegate; hide restores the
 * contents, drops its references and returns the instance to the pool. For a heavyweight popup the
 * pixels beneath the shadow strips are captured from the screen and repainted from the owner's
 * layered pane. They are handed to the border code as client properties on the contents.
 */
package nortania;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JRootPane;
import javax.swing.JWindow;
import javax.swing.Popup;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/** A popup that decorates right and bottom edges with shadows. */
public final class PooledShadowPopup extends Popup {

    //////////////////////////////////////////////////////////  interface

    public static Popup create(final Component owner, final Component anchor, final int locationX, final int locationY, final Popup delegateToUse) {
        // The pool is guarded by a lock on the class object, which is looked up lazily and cached
        // in componentType.
        Class compType = componentType;
        if (compType == null) {
          compType = new PooledShadowPopup[0].getClass().getComponentType();
          componentType = compType;
        }
        final PooledShadowPopup result;
        synchronized (compType) {
          if (pool == null) pool = new ArrayList(5);
          // Reuses the oldest pooled instance if there is one, otherwise allocates a new one.
          result = pool.size() > 0 ? (PooledShadowPopup)pool.remove(0) : new PooledShadowPopup();
        }
        result.init( owner, anchor, locationX, locationY, delegateToUse );
        return result;
    }

    public PooledShadowPopup() {
    }

    public final void hide() {
      final JComponent contents = (JComponent)anchor.getParent();
      // reset effects
      delegate.hide();
      // The border is only restored if init installed it; for a combo box owner init returns
      // early, so the check fails and nothing is touched.
      if(contents.getBorder() == shadowBorder) {
        contents.setBorder(savedBorder);
        contents.setOpaque(savedOpaque);
        savedBorder = null;
        if(shadowTarget != null){
          // Removes the captured shadow images that paintShadows stored on the contents.
          contents.putClientProperty(CachingPopupFactory.lightweightMarker, null);
          contents.putClientProperty(CachingPopupFactory.heavyweightMarker, null);
          shadowTarget = null;
        }
      }
      owner = null;
      anchor = null;
      delegate = null;
      // After this call the instance may be handed out again by create, so it must not be used
      // until init has run again.
      PooledShadowPopup.recycle(this);
    }

    public final void show() {
      // Shadows are painted before the delegate shows, so the screen capture sees what lies under
      // the popup rather than the popup itself.
      if (shadowTarget != null) paintShadows();
      delegate.show();
    }

    //////////////////////////////////////////////////////  implementation

    private static void recycle( final PooledShadowPopup thisReference ) {
        Class compType = componentType;
        if (compType == null) {
          compType = new PooledShadowPopup[0].getClass().getComponentType();
          componentType = compType;
        }
        synchronized (compType) {
          // Once five instances are pooled, further ones are not kept.
          if (pool.size() < 5) pool.add( thisReference );
        }
    }

    private void init(final Component ownerIn, final Component anchorIn, final int locationXIn, final int locationYIn, final Popup delegateIn) {
        owner  = ownerIn;
        anchor = anchorIn;
        delegate = delegateIn;
        left   = locationXIn;
        top    = locationYIn;
        // Combo box popups keep their own look and get no shadow.
        if(owner instanceof JComboBox) return;
        Container applyTo = null;
        // Walks up from the anchor's parent and stops at the first JWindow or Panel.
        for (Container parent = anchor.getParent();  parent != null;  parent = parent.getParent()) {
            if (parent instanceof JWindow) {
                parent.setBackground(anchor.getBackground());
                // A JWindow holds a heavyweight popup, so only this case turns on the screen
                // capture in show.
                shadowTarget = parent;
                break;
            } else if (parent instanceof Panel) {
                Color pBgC = parent.getBackground();
                int   pBgI = anchor.getBackground().getRGB();
                // For example, an opaque background 0xFF112233 becomes 0x00112233, a fully
                // transparent colour with the same RGB.
                pBgI &= 0xFFFFFF; // clear the alpha bits so the panel becomes transparent
                if (pBgC == null || pBgC.getRGB() != pBgI ) parent.setBackground(new Color(pBgI, true));
                applyTo = parent;
                break;
            }
        }
        JComponent contents = (JComponent)anchor.getParent();
        savedOpaque = contents.isOpaque();
        savedBorder = contents.getBorder();
        // Made non-opaque so that the shadow border's transparent area is not filled with the
        // background.
        contents.setOpaque(false);
        contents.setBorder(shadowBorder);
        // Resized because the shadow border changes the insets and therefore the preferred size.
        if(applyTo != null) applyTo.setSize(applyTo.getPreferredSize());
        else                contents.setSize(contents.getPreferredSize());
    }

    private void paintShadows() {

        try {
          final Robot r = new Robot();
          Dimension contentsSize = shadowTarget.getPreferredSize();
          int w = contentsSize.width;
          int h = contentsSize.height;
          // For example, with left 100, top 200 and a 150 by 80 target, this strip is 100,275 at
          // 150 by 5; the right strip below is 245,200 at 5 by 75, leaving the bottom-right corner
          // to the bottom strip.
          tmpRect.setBounds(left, top + h - 5, w, 5);
          BufferedImage buf2 = r.createScreenCapture(tmpRect);
          tmpRect.setBounds(left + w - 5, top, 5, h - 5);
          BufferedImage buf3 = r.createScreenCapture(tmpRect);
          ((JComponent)anchor.getParent()).putClientProperty(CachingPopupFactory.lightweightMarker, buf2);
          ((JComponent)anchor.getParent()).putClientProperty(CachingPopupFactory.heavyweightMarker, buf3);

          // Repaints the strips from Swing's own layered pane so that lightweight content under
          // the popup replaces the captured pixels; without a layered pane the raw screen capture
          // stays.
          JComponent layered = findLayeredPane(owner);
          if (layered == null) return;
          int lpw = layered.getWidth();
          int lph = layered.getHeight();

          tmpPoint.x = left;
          tmpPoint.y = top;
          // The screen position is converted into layered-pane coordinates, because paint draws in
          // that space.
          SwingUtilities.convertPointFromScreen(tmpPoint, layered);
          tmpRect.x = tmpPoint.x;
          tmpRect.y = tmpPoint.y + h - 5;
          tmpRect.width  = w;
          tmpRect.height = 5;
          // Clips the strip to the layered pane; for example, with a pane 400 wide and x at 380,
          // the width drops from 150 to 20.
          if (tmpRect.x + tmpRect.width  > lpw) tmpRect.width  = lpw - tmpRect.x;
          if (tmpRect.y + tmpRect.height > lph) tmpRect.height = lph - tmpRect.y;
          if (!tmpRect.isEmpty()) {
            Graphics g = buf2.createGraphics();
            // The translation maps the strip's corner in the layered pane to pixel 0,0 of the
            // captured image.
            g.translate(-tmpRect.x, -tmpRect.y);
            g.setClip(tmpRect);
            boolean dbuf = layered.isDoubleBuffered();
            // Double buffering is turned off while painting into the image and then put back to
            // its former value.
            layered.setDoubleBuffered(false);
            layered.paint(g);
            layered.setDoubleBuffered(dbuf);
            g.dispose();
          }

          tmpRect.x = tmpPoint.x + w - 5;
          tmpRect.y = tmpPoint.y;
          tmpRect.width  = 5;
          tmpRect.height = h - 5;
          if (tmpRect.x + tmpRect.width  > lpw) tmpRect.width  = lpw - tmpRect.x;
          if (tmpRect.y + tmpRect.height > lph) tmpRect.height = lph - tmpRect.y;
          if (!tmpRect.isEmpty()) {
            Graphics g = buf3.createGraphics();
            g.translate(-tmpRect.x, -tmpRect.y);
            g.setClip(tmpRect);
            boolean dbuf = layered.isDoubleBuffered();
            layered.setDoubleBuffered(false);
            layered.paint(g);
            layered.setDoubleBuffered(dbuf);
            g.dispose();
          }
        } catch(AWTException exc) {
          // screen capture not available: no shadows
        } catch(SecurityException exc) {
          // screen capture not permitted: no shadows
        }
      }

    /**
     * The walk starts from the component itself if it is a container, otherwise from its parent.
     */
    private static JComponent findLayeredPane(final Component component) {
        Container contentRoot = (component != null ? 
                                     (component instanceof Container ? (Container)component : component.getParent()) :
                                     null);
        Container result = contentRoot;
        Container pp = contentRoot;
        while(pp != null) {
            if(pp instanceof JRootPane) {
                if(!(pp.getParent() instanceof JInternalFrame)) {
                    // Root panes inside internal frames are skipped, and the walk goes on upward,
                    // so the outermost root pane below the Window wins.
                    result = ((JRootPane)pp).getLayeredPane();
                }
            } else if(pp instanceof Window) {
                break;
            }
            pp = pp.getParent();
        }
        // If no root pane was found, the starting container itself is returned; a null component
        // gives null.
        return (JComponent)result;
    }

    ///////////////////////////////////////////             member variables

    private static final Border shadowBorder  = ShadowBorder.getInstance();
    /**
     * Created lazily in create; holds at most five idle instances.
     */
    private static List         pool;
    private        Component    owner;
    private        Component    anchor;
    private        Popup        delegate;
    private        int          left;
    private        int          top;
    private        Border       savedBorder;
    private        boolean      savedOpaque;
    /**
     * Set only when init finds a JWindow ancestor; show and hide test it to decide whether shadows
     * are captured and cleared.
     */
    private        Container    shadowTarget;

    /**
     * Scratch objects shared by all instances and overwritten on each paintShadows call.
     */
    private static final Point      tmpPoint = new Point();
    private static final Rectangle  tmpRect  = new Rectangle();

    public static Class componentType;

}
