/*
 * Walks a tree of XML elements once, creating an instance for each object element's type and
 * recording it under the number parsed from its _ID_ string; resolveRoot must run before resolveId
 * or resolveRef can find anything. Object and collection elements are visited depth first, while
 * _NULL_ objects, _NULL_ fields and ref fields are passed over with their children. Lookups parse
 * an _ID_ or _REF_ string to the same Long key, and the element argument only feeds error
 * messages.
 */
package nortania;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Resolves referenced object elements to the objects registered by id.
 *
 */


public final class ReferenceResolver {


	private final PersistedTypeRegistry factory;
	/**
	 * Maps Long ids to the instances created for them; only registerId adds entries.
	 */
	private final Map objectsById = new HashMap();


	public ReferenceResolver(PersistedTypeRegistry factory) {
		Checks.checkNotNull(factory);
		this.factory = factory;
	}


	public final Persistable resolveId(String type, String id, XmlElement el) throws WrappedException {
		return lookup(parseId(id, "_ID_", el));
	}


	public final Persistable resolveRef(String type, String ref, XmlElement el) throws WrappedException {
		return lookup(parseId(ref, "_REF_", el));
	}


	public final void resolveRoot(Holder root) throws WrappedException {
		XmlElement e = (XmlElement) root.target;
		if (e instanceof ObjectElement) {
			resolveObject((ObjectElement) e);
		}
		else {
			throw new InvalidFormatException("rootElement isn't an object!");
		}
	}


	/**
	 * Returns null for any id never registered, for example _REF_7 when no object carried _ID_7.
	 */
	private Persistable lookup(Long id) throws WrappedException {
		Persistable instance = (Persistable) objectsById.get(id);
		if (instance == null) {
			return null;
		}
		else {
			return instance;
		}
	}


	/**
	 * Returns the given word without its leading '@', or null if it has none.
	 */
	private static String stripAt(String word) {
		// For "@Foo" this returns "Foo"; a type without the leading @ gives null, which
		// resolveSymbol reports as a format error.
		if (word.startsWith("@")) {
			return word.substring("@".length());
		}
		else {
			return null;
		}
	}




	/**
	* Creates the Persistable instance associated with the given type name.
	*/
	private Persistable resolveSymbol(String type, XmlElement el) throws WrappedException {
		final String name;
		if ((name = stripAt(type)) == null) {
			throw new InvalidFormatException(new StringBuffer().append("In element '").append(el).append("' type '").append(type).append("' not understood!").toString());
		}
		return factory.create(name);
	}


	private void resolveObject(ObjectElement o) throws WrappedException {
		// A missing type or _NULL_ marks an absent object: nothing is registered and its children
		// are not visited.
		if (o.type == null || o.type.equals("_NULL_")) {
			return;
		}
		try {
			// If registration throws ElementNotFoundException, this object's children are skipped
			// and the walk continues with its siblings.
			registerId(o, o.type, o.id);
		}
		catch (ElementNotFoundException enfe) {
			// skip children
			return;
		}
		resolveChildren(o);
	}


	/**
	 * Registers the given object for the id used within the source.
	 * <p>
	 * Throws an error if an id is already bound within the source.
	 */
	private void registerId(XmlElement sourceElement, String type, String id) throws WrappedException {
		// Ids must carry the _ID_ prefix; a key already present fails before a second instance is
		// created for it.
		if (id.startsWith("_ID_")) {
			final Long key = parseId(id, "_ID_", sourceElement);
			// check whether it exists
			final Object instance = objectsById.get(key);
			if (instance != null) {
				throw new InvalidFormatException(new StringBuffer()
									 .append("In element '").append(sourceElement).append("' object '").append(instance).append("' with same id '").append(key).append("' already exists!")
									 .toString());
			}
			objectsById.put(key, resolveSymbol(type, sourceElement));
		}
		else {
			throw new InvalidFormatException(new StringBuffer().append("Unknown id '").append(id).append("' in element '").append(sourceElement).append("'!").toString());
		}
	}


	private void resolveField(CollectionElement f) throws WrappedException {
		if (f.type.equals("_NULL_")) {
			return;
		}
		else if (f.type.equals("ref")) {
			// A ref field's children are not walked, so no ids inside it are registered.
			return;
		}
		else {
			resolveChildren(f);
		}
	}


	private void resolveChildren(XmlElement p) throws WrappedException {
		Iterator iterator = p.childIterator();
		while (iterator.hasNext()) {
			XmlElement e = (XmlElement) iterator.next();
			if (e instanceof ObjectElement) {
				resolveObject((ObjectElement) e);
			}
			else if (e instanceof CollectionElement) {
				resolveField((CollectionElement) e);
			}
		}
	}


	/**
	 * Strips the prefix and parses the rest as a long: "_ID_42" gives 42, while "_ID_x" or a
	 * missing prefix throws InvalidFormatException naming the element.
	 */
	private static Long parseId(String id, String idPrefix, XmlElement sourceElement) throws InvalidFormatException {
		final Long key;
		if (id.startsWith(idPrefix)) {
			try {
				key = Long.valueOf(id.substring(idPrefix.length()));
			}
			catch (NumberFormatException nfe) {
				throw new InvalidFormatException(new StringBuffer().append("Invalid id '").append(id).append("' in element '").append(sourceElement).append("'!").toString());
			}
			return key;
		}
		else {
			throw new InvalidFormatException(new StringBuffer().append("Invalid id '").append(id).append("' in element '").append(sourceElement).append("'!").toString());
		}
	}




}
