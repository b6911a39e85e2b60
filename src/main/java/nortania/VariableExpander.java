/*
 * Replaces each ${name} in a text with the value stored for name, which is copied from a
 * Properties object. A value that is a ValueProvider is called at expansion time. Unclosed or
 * unknown variables throw ParseException at the offset of their opening ${.
 */
package nortania;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public final class VariableExpander {
    private final Map variables;

    public VariableExpander() {
        this.variables = null;
    }

    public VariableExpander(Properties properties) {
        this.variables = new HashMap();
        Iterator iterator = properties.keySet().iterator();

        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            this.variables.put(key, properties.getProperty(key));
        }

    }

    public final String expand(String text) throws ParseException {
        StringBuffer buffer;
        buffer = new StringBuffer(text.length());
        int position = 0;

        int start;
        while((start = text.indexOf("${", position)) >= 0) {
            if(position < start) {
                // Text between variables is copied unchanged; for example, a${x}b with x set to 1
                // gives a1b.
                buffer.append(text.substring(position, start));
            }

            int end;
            // The first } after ${ closes the name, so a name cannot contain }, and a nested ${
            // becomes part of the outer name.
            if((end = text.indexOf("}", start + "${".length())) < 0) {
                throw new ParseException((new StringBuffer()).append("Variable \'").append(text.substring(start)).append("\' not finished!").toString(), start);
            }

            String name = text.substring(start + "${".length(), end);
            Object value;
            // An absent name is unknown; an empty name from ${} is looked up like any other.
            if((value = this.variables.get(name)) == null) {
                throw new ParseException((new StringBuffer()).append("Unknown variable \'").append(name).append("\'!").toString(), start);
            }

            ValueProvider provider;
            if(value instanceof ValueProvider) {
                provider = (ValueProvider)value;
                value = provider.provide();
            }

            buffer.append(value);
            // Expanded values are not rescanned, so a value that contains ${ stays literal.
            position = end + "}".length();
        }

        if(position < text.length()) {
            buffer.append(text.substring(position));
        }

        return buffer.toString();
    }
}
