/*
 * Writes the holder's root element recursively, each level indented by one more copy of the indent
 * string. An optional XML declaration naming the given encoding comes first. Every node in the
 * tree must be an XmlElement. The encoding string only goes into the declaration, while the Writer
 * decides the actual bytes. write flushes but does not close; close closes the underlying writer.
 */
package nortania;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

/**
 * Writes a settings document (a tree of XmlElement) as indented XML.
 */
public final class XmlWriter {
    private final Writer writer;
    private final String indent;
    private final boolean header;
    private final String encoding;

    public XmlWriter(Writer writer, String indent, boolean header, String encoding) {
        this.writer = writer;
        this.indent = indent;
        this.header = header;
        this.encoding = encoding;
    }

    public void write(Holder document) throws IOException {
        if (header) {
            writer.write("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n");
        }
        // An empty holder yields only the declaration, if one is requested.
        if (document.target != null) {
            writeElement((XmlElement) document.target, "");
        }
        writer.flush();
    }

    private void writeElement(XmlElement element, String prefix) throws IOException {
        writer.write(prefix + "<" + element.getName());
        for (Iterator i = element.getAttributeNames().iterator(); i.hasNext();) {
            String key = (String) i.next();
            String value = element.getAttribute(key);
            // Null values are skipped, so an element without a type writes no type attribute.
            if (value != null) {
                writer.write(" " + key + "=\"" + escape(value) + "\"");
            }
        }
        // A leaf is written as one self-closing tag; otherwise each child follows on its own line,
        // then a closing tag at the same prefix.
        if (element.isLeaf()) {
            writer.write("/>\n");
            return;
        }
        writer.write(">\n");
        for (Iterator i = element.childIterator(); i.hasNext();) {
            writeElement((XmlElement) i.next(), prefix + indent);
        }
        writer.write(prefix + "</" + element.getName() + ">\n");
    }

    /**
     * Escapes the characters that would break a double-quoted attribute, and writes line breaks
     * and tabs as character references so XML attribute-value normalization does not turn them
     * into spaces; a<b"c becomes a&lt;b&quot;c.
     */
    private static String escape(String value) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': buffer.append("&amp;"); break;
                case '<': buffer.append("&lt;"); break;
                case '>': buffer.append("&gt;"); break;
                case '"': buffer.append("&quot;"); break;
                case '\n': buffer.append("&#10;"); break;
                case '\r': buffer.append("&#13;"); break;
                case '\t': buffer.append("&#9;"); break;
                default: buffer.append(c);
            }
        }
        return buffer.toString();
    }

    public void close() throws IOException {
        writer.close();
    }
}
