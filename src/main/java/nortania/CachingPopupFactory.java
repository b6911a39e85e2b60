/*
 * Wraps Swing's shared PopupFactory so each popup it hands out comes from
 * PooledShadowPopup.create, given the popup the wrapped factory built. install puts the wrapper in
 * place and uninstall restores the wrapped factory. Both first check the type of the shared
 * instance, so repeated calls never stack wrappers and never remove a factory of another type.
 */
package nortania;

import java.awt.Component;

import javax.swing.Popup;
import javax.swing.PopupFactory;

/**
 * Factory class for shadowed popups.
 */
public final class CachingPopupFactory extends PopupFactory {
    public static final Object lightweightMarker = new Object();
    public static final Object heavyweightMarker = new Object();

    /**
     * Installs the shadow popup factory, if necessary.
     */
    public static void install() {
        final PopupFactory f = PopupFactory.getSharedInstance();
        if (f instanceof CachingPopupFactory) {
            return;
        }
        PopupFactory.setSharedInstance(new CachingPopupFactory(f));
    }

    /**
     * Removes the shadow popup factory, if installed, and restores the
     * default popup factory.
     */
    public static void uninstall() {
        final PopupFactory f = PopupFactory.getSharedInstance();
        if (!(f instanceof CachingPopupFactory)) {
            return;
        }
        PopupFactory.setSharedInstance(((CachingPopupFactory) f).delegate);
    }

    private final PopupFactory delegate;

    private CachingPopupFactory(final PopupFactory delegate) {
        this.delegate = delegate;
    }

    public Popup getPopup(final Component owner, final Component contents, final int x, final int y) throws IllegalArgumentException {
        // The delegate builds its popup first; that popup and the same arguments then go to
        // PooledShadowPopup.create.
        return PooledShadowPopup.create(owner, contents, x, y, delegate.getPopup(owner, contents, x, y));
    }
}
