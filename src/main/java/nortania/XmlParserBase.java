/*
 * Runs a JDK SAX parser over the stream with this object as the handler and builds the tree as
 * elements open. startElement asks the subclass for a node, passing the path of open tag names. It
 * copies the attributes onto the node and attaches it to the innermost open node, or, for the
 * first element, to the holder. The nodes and path stacks are pushed in startElement and popped in
 * endElement, so they stay the same depth.
 */
package nortania;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX parser that builds a Node tree from a stream; subclasses create the node for each element.
 */
public abstract class XmlParserBase extends DefaultHandler {
    private final InputStream in;
    /** Names of the open elements, outermost first. */
    private final List path = new ArrayList();
    /**
     * Open nodes, outermost first, parallel to path; the last entry is the parent for the next
     * element and receives character data.
     */
    private final List nodes = new ArrayList();
    private final Holder document = new Holder();

    protected XmlParserBase(InputStream in) throws ProcessException {
        if (in == null) {
            throw new ProcessException("No input stream.");
        }
        this.in = in;
    }

    /**
     * The path list is the live stack and still excludes the element being created; it changes
     * after the call returns, so a kept reference will not stay as it was.
     */
    public abstract Node createElement(List path, String name) throws ProcessException;

    /** Parses the whole stream; the holder's target is the root node. */
    public final Holder parse() throws ProcessException {
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(in, this);
        } catch (SAXException e) {
            // A ProcessException from startElement arrives wrapped in a SAXException; it is
            // unwrapped here so callers get the subclass's own error instead of a second wrapper.
            if (e.getException() instanceof ProcessException) {
                throw (ProcessException) e.getException();
            }
            throw new ProcessException(e);
        } catch (IOException e) {
            throw new ProcessException(e);
        } catch (ParserConfigurationException e) {
            throw new ProcessException(e);
        }
        return document;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        Node node;
        try {
            node = createElement(path, qName);
        } catch (ProcessException e) {
            throw new SAXException(e);
        }
        // Attributes are set by qualified name, so for an XmlElement the key and type attributes
        // land in its name and type fields.
        for (int i = 0; i < attributes.getLength(); i++) {
            node.setAttribute(attributes.getQName(i), attributes.getValue(i));
        }
        // An empty stack means this is the document element; every later element is added to the
        // innermost open node.
        if (nodes.isEmpty()) {
            document.target = node;
        } else {
            ((Node) nodes.get(nodes.size() - 1)).addChild(node);
        }
        nodes.add(node);
        path.add(qName);
    }

    public void endElement(String uri, String localName, String qName) {
        nodes.remove(nodes.size() - 1);
        path.remove(path.size() - 1);
    }

    public void characters(char[] chars, int start, int length) throws SAXException {
        // Only an open NamedNode receives text. SAX may split one text run over several calls, so
        // text is appended, not set; whitespace between child elements of such a node also arrives
        // here.
        if (!nodes.isEmpty() && nodes.get(nodes.size() - 1) instanceof NamedNode) {
            ((NamedNode) nodes.get(nodes.size() - 1)).appendText(new String(chars, start, length));
        }
    }
}
