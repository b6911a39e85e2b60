/*
 * Maps the element names obj, prop, ref and collection to new node objects and throws
 * ProcessException naming any other element; the path argument is not consulted. Character data
 * reaches XmlParserBase only when the parser was built with includeText true, and is dropped
 * otherwise.
 */
package nortania;

import java.io.InputStream;
import java.util.List;

import org.xml.sax.SAXException;

public final class XmlObjectParser extends XmlParserBase {
	private final boolean includeText;

	public XmlObjectParser(InputStream in, boolean includeText) throws
			ProcessException {
		super(in);
		this.includeText = includeText;
	}

	public final Node createElement(List path, String name) throws ProcessException {
		if (name.equals("obj")) {
			return new ObjectElement();
		}
		else if (name.equals("prop")) {
			return new PropertyElement();
		}
		else if (name.equals("ref")) {
			return new RefElement();
		}
		else if (name.equals("collection")) {
			return new CollectionElement();
		}
		else {
			throw new ProcessException("Don't know element type '" + name + "'.");
		}
	}

	public final void characters(char[] chars, int start, int length) throws SAXException {
		if (!includeText) {
			return;
		}
		super.characters(chars, start, length);
	}
}
