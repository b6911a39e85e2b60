/*
 * Shows read-only HTML text in a panel fixed at 400 pixels wide, styled with a label's default
 * colors and a fixed font. setHtml replaces the content and resizes the panel to the height the
 * wrapped text needs. Clicked links are passed as URLs to every registered UrlListener.
 */
package nortania;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLDocument;

final public class HtmlMessagePanel implements HyperlinkListener {
    /**
     * Tracking the viewport width makes the text wrap at the panel's width instead of growing
     * sideways.
     */
    final private JTextPane htmlPane = new JTextPane() {
        public final boolean getScrollableTracksViewportWidth() {
            return true;
        }
    };

    /**
     * Holds UrlListener instances in the order they were added; nothing removes them.
     */
    final private List linkListeners = new ArrayList();

    public final JPanel panel;

    public HtmlMessagePanel() {
        // label to read the default colors from
        final JLabel label = new JLabel();

        this.htmlPane.setEditable(false);
        this.htmlPane.setContentType("text/html");
        this.htmlPane.setForeground(label.getForeground());
        this.htmlPane.setBackground(label.getBackground());

        this.htmlPane.addHyperlinkListener(this);

        // All three size hints keep the height from the layout but force the width to 400, so the
        // text wraps at that width.
        panel = new JPanel(new BorderLayout()) {
            public final Dimension getPreferredSize() {
                final Dimension size = super.getPreferredSize();
                size.width = 400;
                return size;
            }

            public final Dimension getMinimumSize() {
                final Dimension size = super.getMinimumSize();
                size.width = 400;
                return size;
            }

            public final Dimension getMaximumSize() {
                final Dimension size = super.getMaximumSize();
                size.width = 400;
                return size;
            }

        };
        panel.add(htmlPane);
    }

    @Override
    public final void hyperlinkUpdate(final HyperlinkEvent event) {
        // Hover enter and exit events are ignored; only activation reaches the listeners.
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            for (final UrlListener listener : (List<UrlListener>) this.linkListeners) {
                listener.accept(event.getURL());
            }
        }
    }

    public final void setHtml(final String contentsHtml) {
        try {
            final HTMLDocument doc = (HTMLDocument) htmlPane.getDocument();
            // Clears the old content before reading, so each call shows only the new HTML.
            doc.remove(0, doc.getLength());
            final Reader reader = new StringReader(contentsHtml);
            htmlPane.getEditorKit().read(reader, doc, 0);
            final SimpleAttributeSet attrSet = new SimpleAttributeSet();
            StyleConstants.setFontFamily(attrSet, "Tahoma");
            StyleConstants.setFontSize(attrSet, 12);
            // The final false merges the font family and size into the existing paragraph
            // attributes instead of replacing them, so other paragraph attributes from the HTML
            // remain.
            doc.setParagraphAttributes(0, doc.getLength(), attrSet, false);
        } catch (final BadLocationException ex) {
            // ignore
        } catch (final IOException ex) {
            // ignore
        }
        // A read or location error leaves the document as far as it got, and the panel is still
        // resized. The first setSize and doLayout give the text pane its 400 pixel width, so the
        // second preferred size reflects the height of the wrapped text.
        panel.setSize(panel.getPreferredSize());
        panel.doLayout();
        panel.setSize(panel.getPreferredSize());

    }

    public final void addLinkListener(final UrlListener listener) {
        this.linkListeners.add(listener);
    }

}
