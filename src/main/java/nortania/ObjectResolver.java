/*
 * Rebuilds Persistable objects from a parsed element tree: resolveElement lets the
 * ReferenceResolver place the root element in a holder, then resolveObject asks the resolver for
 * an instance by type and id and calls its readFrom with this reader. While an object reads, a
 * ChildRegistry for its element sits on top of propertyStack, so the typed getters take named
 * children from the object currently being read. Each property element carries a type name that
 * must match the requested type, with "_NULL_" marking a null value. When reading ends, the level
 * is popped and its registry reports unfetched children to the error sink.
 */
package nortania;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ObjectResolver extends SettingsReader {

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SS");
    }

    /**
     * Receives missing-property errors passed to reportError and the leftover-child reports made
     * when an object level is popped.
     */
    private final DescriptionErrorReporter errorSink;
    /**
     * One ChildRegistry level per object whose readFrom is running; the top level is the one the
     * getters read. Only resolveObject pushes a level, so the getters depend on being called from
     * inside a readFrom.
     */
    private final ItemStack propertyStack = new ItemStack();
    /**
     * Places the root element in the holder and creates instances for object and reference
     * elements by type and id.
     */
    private final ReferenceResolver elementFactory;

    public ObjectResolver(ReferenceResolver elementFactory, DescriptionErrorReporter errorSink) {
        Checks.checkNotNull(elementFactory);
        Checks.checkNotNull(errorSink);
        this.elementFactory = elementFactory;
        this.errorSink = errorSink;
    }

    /**
     * The root held in holder.target is cast to XmlElement and resolved as an object, so a root
     * that is not an ObjectElement fails with WrappedException.
     */
    public final Persistable resolveElement(Holder holder) throws WrappedException {
        this.elementFactory.resolveRoot(holder);
        XmlElement rootElement = (XmlElement) holder.target;
        return this.resolveObject(rootElement);
    }

    /**
     * Each typed getter requires the property: a missing key throws ElementNotFoundException,
     * while a property stored with type "_NULL_" yields null.
     */
    public final Boolean getBoolean(final String propertyName) throws WrappedException {
        XmlElement property = this.requireProperty(propertyName);
        return this.parseBoolean(property);
    }

    public final Integer getInteger(final String propertyName) throws WrappedException {
        XmlElement property = this.requireProperty(propertyName);
        return this.parseInteger(property);
    }

    public final Long getLong(final String propertyName) throws WrappedException {
        XmlElement property = this.requireProperty(propertyName);
        return this.parseLong(property);
    }

    public final String getString(final String propertyName) throws WrappedException {
        XmlElement property = this.requireProperty(propertyName);
        return this.parseString(property);
    }

    /**
     * Kinds are compared by identity: FIRST_KIND reads the property as a nested object,
     * SECOND_KIND as a reference, and any other kind, including null, is rejected.
     */
    public final Persistable resolveRelation(final String propertyName, final Kind relationType) throws WrappedException {
        if (relationType == CompareStatusFilter.FIRST_KIND) {
            return this.resolveObjectByKey(propertyName);
        } else if (relationType == CompareStatusFilter.SECOND_KIND) {
            return this.resolveReferenceByKey(propertyName);
        }

        throw new WrappedException("Unsupported relation-type '" + relationType + "'.");
    }

    /**
     * Unlike the scalar getters, a missing collection property yields null rather than an
     * exception, as does a collection whose type is "_NULL_".
     */
    @SuppressWarnings({"UnnecessaryLocalVariable", "unchecked"})
    public final Collection resolveCollection(final String propertyName, final PersistedValueKind collectionType) throws WrappedException {
        XmlElement collectionProperty = this.findProperty(propertyName);
        if (collectionProperty == null) {
            return null;
        }

        List collection = new ArrayList();

        // A property under this name that is not a CollectionElement fails with ClassCastException
        // here, not with WrappedException.
        CollectionElement collectionElement = (CollectionElement) collectionProperty;

        if (collectionElement.type == null) {
            throw new WrappedException("Collection '" + collectionElement + "' has no collection type!");
        }

        if (collectionElement.type.equals("_NULL_")) {
            return null;
        }

        // An unknown type name gives null from forName and is reported as an invalid collection
        // type.
        PersistedValueKind propertyCollectionType = PersistedValueKind.forName(collectionElement.type);
        if (propertyCollectionType == null) {
            throw new WrappedException("Collection '"
                + collectionElement + "' has an invalid collection type (" + collectionElement.type
                + ")!");
        }

        // The collection's type decides how every item is parsed; for example, type int with items
        // "3" and "5" gives a list of two Integers. An item marked "_NULL_" adds null, and an item
        // of another type throws, discarding the partly built list.
        Iterator items = collectionElement.iterator();
        while (items.hasNext()) {
            XmlElement property = (XmlElement) items.next();

            if (propertyCollectionType == PersistedValueKind.OBJECT) {
                Persistable objectElement = this.resolveObject(property);
                collection.add(objectElement);
            }
            else if (propertyCollectionType == PersistedValueKind.REFERENCE) {
                Persistable reference = this.resolveReference(property);
                collection.add(reference);
            }
            else if (propertyCollectionType == PersistedValueKind.BOOLEAN) {
                Boolean booleanProperty = this.parseBoolean(property);
                collection.add(booleanProperty);
            }
            else if (propertyCollectionType == PersistedValueKind.BYTE) {
                Byte byteProperty = this.parseByte(property);
                collection.add(byteProperty);
            }
            else if (propertyCollectionType == PersistedValueKind.CHAR) {
                Character characterProperty = this.parseCharacter(property);
                collection.add(characterProperty);
            }
            else if (propertyCollectionType == PersistedValueKind.DOUBLE) {
                Double doubleProperty = this.parseDouble(property);
                collection.add(doubleProperty);
            }
            else if (propertyCollectionType == PersistedValueKind.FLOAT) {
                Float floatProperty = this.parseFloat(property);
                collection.add(floatProperty);
            }
            else if (propertyCollectionType == PersistedValueKind.INT) {
                Integer integerProperty = this.parseInteger(property);
                collection.add(integerProperty);
            }
            else if (propertyCollectionType == PersistedValueKind.LONG) {
                Long longProperty = this.parseLong(property);
                collection.add(longProperty);
            }
            else if (propertyCollectionType == PersistedValueKind.SHORT) {
                Short shortProperty = this.parseShort(property);
                collection.add(shortProperty);
            }
            else if (propertyCollectionType == PersistedValueKind.STRING) {
                String stringProperty = this.parseString(property);
                collection.add(stringProperty);
            }
            else {
                // Reached only for a kind that forName returns but no branch above covers; this
                // throws IllegalArgumentException rather than WrappedException.
                throw new IllegalArgumentException("Don't know how to handle '" + propertyCollectionType + "'.");
            }
        }

        return collection;
    }

    /**
     * Searches for a property with the given key and returns it or null 
     * if no such property exists.
     * @param propertyName
     * @return
     */
    private XmlElement findProperty(final String propertyName) {
        // Looks only in the innermost level, so names resolve against the object currently
        // reading, never its enclosing objects.
        ChildRegistry parent = this.propertyStack.peek();
        return parent.takeChild(propertyName);
    }

    /**
     * Searches for a property with the given key and returns it. If such a property doesn't exists
     * an ElementNotFoundException is thrown.
     * @param propertyName
     * @return
     * @throws WrappedException
     */
    private XmlElement requireProperty(final String propertyName) throws WrappedException {
        ChildRegistry parent = this.propertyStack.peek();

        // Same lookup as findProperty, but an absent child becomes an exception instead of null.
        XmlElement propertyElement = parent.takeChild(propertyName);
        if (propertyElement == null) {
            throw new ElementNotFoundException("No property for key '" + propertyName + "' found!");
        }
        return propertyElement;
    }

    /**
     * Parses the given property element as Boolean.
     * @param property
     * @return
     */
    private Boolean parseBoolean(XmlElement property) throws WrappedException {
        // Every parse method passes nullable as true, so a "_NULL_" property always comes back as
        // null rather than an error.
        String stringValue = readPropertyValue(property, "boolean", true);

        if (stringValue == null) {
            return null;
        }

        try {
            // Boolean.valueOf accepts any text: "true" in any letter case gives TRUE, anything
            // else, such as "yes", gives FALSE.
            return Boolean.valueOf(stringValue);
        } catch (NumberFormatException e) {
            throw new WrappedException("Property '" + property + "' not convertable to Boolean!");
        }
    }

    /**
     * Parses the given property element as Byte.
     * @param property
     * @return
     */
    private Byte parseByte(XmlElement property) throws WrappedException {
        String stringValue = readPropertyValue(property, "byte", true);

        if (stringValue == null) {
            return null;
        }

        try {
            // Byte.valueOf accepts decimal text in -128..127 only; "200" throws
            // NumberFormatException and is reported as not convertible.
            return Byte.valueOf(stringValue);
        } catch (NumberFormatException e) {
            throw new WrappedException("Property '" + property + "' not convertable to Byte!");
        }
    }

    /**
     * Parses the given property element as Character.
     * @param property
     * @return
     */
    private Character parseCharacter(XmlElement property) throws WrappedException {
        String stringValue = readPropertyValue(property, "char", true);

        // An empty value reads as null, the same as "_NULL_"; "a" gives 'a', while "ab" is
        // rejected.
        if (stringValue == null || stringValue.length() == 0) {
            return null;
        }

        if (stringValue.length() > 1) {
            throw new WrappedException("Property '" + property + "' not convertable to Character!");
        }

        return new Character(stringValue.charAt(0));
    }

    /**
     * Parses the given property element as Double.
     * @param property
     * @return
     */
    private Double parseDouble(XmlElement property) throws WrappedException {
        String stringValue = readPropertyValue(property, "double", true);

        if (stringValue == null) {
            return null;
        }

        try {
            // Double.valueOf parses decimal and exponent text such as "1.5e3"; the named special
            // values are also checked in the catch before the text is rejected.
            return Double.valueOf(stringValue);
        } catch (NumberFormatException e) {
            if (stringValue.equals("Infinity")) {
                return new Double(Double.POSITIVE_INFINITY);
            }
            if (stringValue.equals("-Infinity")) {
                return new Double(Double.NEGATIVE_INFINITY);
            }
            if (stringValue.equals("NaN")) {
                return new Double(Double.NaN);
            }

            throw new WrappedException("Property '" + property + "' not convertable to Double!");
        }
    }

    /**
     * Parses the given property element as Float.
     * @param property
     * @return
     */
    private Float parseFloat(XmlElement property) throws WrappedException {
        String stringValue = readPropertyValue(property, "float", true);

        if (stringValue == null) {
            return null;
        }

        try {
            return Float.valueOf(stringValue);
        } catch (NumberFormatException e) {
            if (stringValue.equals("Infinity")) {
                return new Float(Float.POSITIVE_INFINITY);
            }
            if (stringValue.equals("-Infinity")) {
                return new Float(Float.NEGATIVE_INFINITY);
            }
            if (stringValue.equals("NaN")) {
                return new Float(Float.NaN);
            }

            throw new WrappedException("Property '" + property + "' not convertable to Float!");
        }
    }

    /**
     * Parses the given property element as Integer.
     * @param property
     * @return
     */
    private Integer parseInteger(XmlElement property) throws WrappedException {
        String stringValue = readPropertyValue(property, "int", true);

        if (stringValue == null) {
            return null;
        }

        try {
            // Integer.valueOf takes an optional sign and decimal digits; "12.0" or a value past
            // the int range throws and is reported.
            return Integer.valueOf(stringValue);
        } catch (NumberFormatException e) {
            throw new WrappedException("Property '" + property + "' not convertable to Integer!");
        }
    }

    /**
     * Parses the given property element as Long.
     * @param property
     * @return
     */
    private Long parseLong(XmlElement property) throws WrappedException {
        String stringValue = readPropertyValue(property, "long", true);

        if (stringValue == null) {
            return null;
        }

        try {
            // Same rules as for Integer, with the long range as the limit.
            return Long.valueOf(stringValue);
        } catch (NumberFormatException e) {
            throw new WrappedException("Property '" + property + "' not convertable to Long!");
        }
    }

    /**
     * Parses the given property element as Short.
     * @param property
     * @return
     */
    private Short parseShort(XmlElement property) throws WrappedException {
        String stringValue = readPropertyValue(property, "short", true);

        if (stringValue == null) {
            return null;
        }

        try {
            // The short range -32768..32767 applies; "40000" is rejected.
            return Short.valueOf(stringValue);
        } catch (NumberFormatException e) {
            throw new WrappedException("Property '" + property + "' not convertable to Short!");
        }
    }

    /**
     * Parses the given property element as String.
     * @param property
     * @return
     */
    private String parseString(XmlElement property) throws WrappedException {
        String stringValue = readPropertyValue(property, "String", true);

        if (stringValue != null) {
            // Stored strings are escaped; only non-null values are unescaped, so a "_NULL_"
            // property stays null.
            stringValue = PropertiesEscaper.unescape(stringValue);
        }

        return stringValue;
    }

    /**
     * Resolves the object described by the given element and lets it read its properties.
     * @param parent
     * @return
     * @throws WrappedException
     */
    private Persistable resolveObject(final XmlElement parent) throws WrappedException {
        Persistable result = null;

        // Checks run in order: element kind, type present, id present, and only then the "_NULL_"
        // marker, so even a null object needs a type and an id.
        if (!(parent instanceof ObjectElement)) {
            throw new WrappedException("Element '" + parent + "' isn't a object!");
        }
        ObjectElement element = (ObjectElement) parent;

        if (element.type == null) {
            throw new WrappedException("In element '" + element + "' the type is missing!");
        }

        if (element.id == null) {
            throw new WrappedException("In element '" + element + "' the id is missing!");
        }

        if (element.type.equals("_NULL_")) {
            return null;
        }

        // A null result from the resolver is returned as is, and then no level is pushed, so that
        // element's children are neither read nor reported.
        result = this.elementFactory.resolveId(element.type, element.id, element);

        if (result == null) {
            return null;
        }

        // The level is pushed before readFrom so its getters see this element's children, and
        // popped in finally so the stack stays balanced when readFrom throws; nested objects push
        // and pop their own level inside this call.
        this.propertyStack.push(new ChildRegistry(element));
        try {
            result.readFrom(this);
        } catch (WrappedException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new WrappedException(e);
        } finally {
            // Children the object did not take are reported even when readFrom failed.
            ChildRegistry curLevel = this.propertyStack.pop();
            curLevel.reportUnfetched(this.errorSink);
        }

        return result;
    }

    /**
     * Resolves the reference described by the given element.
     * @param parent
     * @return
     * @throws WrappedException
     */
    private Persistable resolveReference(final XmlElement parent) throws WrappedException {
        Persistable result = null;

        if (!(parent instanceof RefElement)) {
            throw new WrappedException("Element '" + parent + "' isn't a reference!");
        }

        RefElement element = (RefElement) parent;

        // Unlike objects, a reference with no type or with "_NULL_" yields null without error, and
        // its id is not checked before resolveRef.
        if (element.type != null && !element.type.equals("_NULL_")) {
            result = this.elementFactory.resolveRef(element.type, element.id, element);
        }

        return result;
    }

    /**
     * Checks if the given element is of the given type and that the property value is not null.
     * If the validation succeeds the value is returned.
     * @param element
     * @param expectedTypeName
     * @param nullable
     * @return value as string or null if the value is null and the property is nullable
     * @throws WrappedException
     */
    private static String readPropertyValue(final XmlElement element, final String expectedTypeName, final boolean nullable) throws WrappedException {
        // Validation order: the element must be a PropertyElement, must have a type, "_NULL_"
        // returns null or fails when not nullable, the type must equal expectedTypeName exactly,
        // and a value must be present. For example, an "int" property read as "long" is rejected,
        // not widened.
        if (!(element instanceof PropertyElement)) {
            throw new WrappedException("Element '" + element + "' isn't a property!");
        }

        PropertyElement property = (PropertyElement) element;

        if (property.type == null) {
            throw new WrappedException("Property '" + property + "' has no type!");
        }

        if (property.type.equals("_NULL_")) {
            if (nullable) {
                return null;
            } else {
                throw new WrappedException("Property '" + property + "' must not be null!");
            }
        }

        if (!property.type.equals(expectedTypeName)) {
            throw new WrappedException("Property '" + property + "' isn't of type " + expectedTypeName + "!");
        }

        String result = property.value;
        if (result == null) {
            throw new WrappedException("Property '" + property + "' has no value!");
        }
        return result;
    }

 
    /**
     * Resolves the object specified by the propertyName.
     * @param propertyName
     * @return
     * @throws WrappedException
     */
    private Persistable resolveObjectByKey(final String propertyName) throws WrappedException {
        XmlElement property = this.requireProperty(propertyName);
        return this.resolveObject(property);
    }

    /**
     * Resolves the reference specified by the propertyName.
     * @param propertyName
     * @return
     * @throws WrappedException
     */
    private Persistable resolveReferenceByKey(final String propertyName) throws WrappedException {
        XmlElement property = this.requireProperty(propertyName);
        return this.resolveReference(property);
    }

    /**
     * Forwards a missing-property error to the same sink that receives the leftover-child reports.
     */
    public final void reportError(final ElementNotFoundException e) throws WrappedException {
        this.errorSink.reportError(e);
    }

}
