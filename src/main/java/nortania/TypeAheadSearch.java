/*
 * Adds type-ahead search to a JComponent. handleKey opens a TypeAheadPopup for a printable
 * character, or for clipboard text on Ctrl+V (Cmd+V on macOS), and forwards every later key to the
 * open popup. Subclasses do the searching through findMatch, getMatchIndex and setMatchIndex. The
 * popup is dismissed when the component loses focus or is disabled, or when hidePopupOf is called.
 */
package nortania;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Provides an easy implementation of type-ahead search for components.
 */
public abstract class TypeAheadSearch {
	private final JComponent component;
	/**
	 * showPopup is reached only while this is null, since handleKey forwards keys to an open popup
	 * first.
	 */
	private TypeAheadPopup popup;

	public TypeAheadSearch( JComponent component ) {
		Checks.checkNotNull(component);

		this.component = component;
		component.addKeyListener(new KeyAdapter(){
				@Override
				public void keyPressed( KeyEvent e ) {
					handleKey( e );
				}

				@Override
				public void keyTyped( KeyEvent e ) {
					handleKey( e );
				}
			});
		component.addPropertyChangeListener( "enabled",
			new PropertyChangeListener(){
				@Override
				public void propertyChange( PropertyChangeEvent e ) {
					if( !component.isEnabled() ) {
						hidePopup( );
					}
				}
			});
		component.addFocusListener(new FocusAdapter(){
				@Override
				public void focusLost( FocusEvent e ) {
					hidePopup( );
				}
			});
	}

	public abstract int getMatchIndex();

	public abstract void setMatchIndex( int matchIndex );

	/**
	 * @param pattern The pattern to match.
	 * @param startIndex The index at which to start.
	 * @param increment The increment of the iteration (1 or -1).
	 * @return The index of the next entry, or < 0 if not found.
	 */
	public abstract int findMatch( String pattern, int startIndex,
		int increment );

	private void hidePopup( ) {
		if( popup != null ) {
			popup.dismiss( );
			popup = null;
		}
	}

	private void handleKey( KeyEvent e ) {
		if( popup != null ) {
			popup.processKeyEvent( e );
			return;
		}

		// The paste shortcut is checked on KEY_PRESSED only. The event is consumed even when the
		// clipboard is empty or holds no text.
		boolean modifier = Platform.isMacOs( ) ? e.isMetaDown( ) : e.isControlDown( );
		if( modifier && e.getKeyCode( ) == KeyEvent.VK_V && e.getID() ==
			KeyEvent.KEY_PRESSED )
		{
			Transferable t = Toolkit.getDefaultToolkit( ).
				getSystemClipboard( ).getContents( this );
			if( t != null ) {
				try {
					String s = t.getTransferData( DataFlavor.stringFlavor ).
						toString( );
					showPopup( s );
				}
				catch( UnsupportedFlavorException ex ) {
				}
				catch( IOException ex ) {
				}
			}
			e.consume();
			return;
		}
		// Other modifier combinations are left to the component; the non-short-circuit | evaluates
		// all three checks but gives the same result as ||.
		if( e.isAltDown( ) | e.isControlDown( ) | e.isMetaDown( ) ) {
			return;
		}
		if( e.getID() == KeyEvent.KEY_TYPED ) {
			char c = e.getKeyChar( );

			if( isSearchChar( c ) ) {
				showPopup( String.valueOf( c ) );
				e.consume( );
				return;
			}
		}
	}

	private void showPopup( String s ) {
		JRootPane pane = component.getRootPane( );

		// Don't create the popup if there isn't any rootpane !
		if( pane == null ) {
			hidePopup( );
			return;
		}

		JLayeredPane layered = pane.getLayeredPane( );

		popup = new TypeAheadPopup(this, layered, s, getMatchIndex( ) );

		// Place the popup just above the parent of the component.
		Dimension bounds = popup.getPreferredSize( );
		Container comp = component.getParent();
		Point parent = comp.getLocationOnScreen( );

		SwingUtilities.convertPointFromScreen( parent, layered );

		// Puts the popup's bottom edge at the parent's top, clamped to 0. For example, a parent at
		// y 30 with a popup height of 50 gives y 0.
		parent.y = Math.max( 0, parent.y - bounds.height );

		popup.setLocation( parent );
	}

	private static boolean isSearchChar( char c ) {
		if( Character.isLetterOrDigit( c ) ) {
			return true;
		}
		// Besides letters and digits, printable ASCII above space starts a search, e.g. '.' or
		// '-'; space and control characters do not.
		if( c > ' ' && c < 128 ) {
			return true;
		}
		return false;
	}

	public static void hidePopupOf( TypeAheadSearch search ) {
		search.hidePopup( );
	}
}
