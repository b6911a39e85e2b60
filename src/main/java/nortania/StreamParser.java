/*
 * XML parser that turns each element into a PropertyGroup named by the element's value token; the
 * values list is not used.
 */
package nortania;

import java.io.InputStream;
import java.util.List;

public final class StreamParser extends XmlParserBase {
  public StreamParser(InputStream in) throws ProcessException {
    super(in);
  }

  private static PropertyGroup createItem(String name) {
    return new PropertyGroup(name);
  }

  public Node createElement(List values, String valueToken) throws ProcessException {
    return createItem(valueToken);
  }

}
