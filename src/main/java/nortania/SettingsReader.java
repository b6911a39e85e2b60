/*
 * Every public method here forwards to exactly one getter. The single-key readers and logError
 * call the abstract methods a concrete subclass implements. The defaulting readers call the
 * two-argument getters this class inherits. Several names share one target, so a caller gets the
 * same result whichever name it uses.
 */
package nortania;

import java.util.Collection;

/**
 * Reads a persisted object's named values; the primitives are the single-key getters of the concrete
 * reader, the rest are the defaulting getters under the names the settings classes call them by.
 */
public abstract class SettingsReader extends PrefsReader {

    /**
     * The abstract getters pair one-to-one with the final readers below; a subclass supplies
     * these, and the readers cannot be overridden.
     */
    public abstract Boolean getBoolean(String key) throws WrappedException;

    public abstract Integer getInteger(String key) throws WrappedException;

    public abstract Long getLong(String key) throws WrappedException;

    public abstract String getString(String key) throws WrappedException;

    public abstract Persistable resolveRelation(String key, Kind kind) throws WrappedException;

    public abstract Collection resolveCollection(String key, PersistedValueKind kind) throws WrappedException;

    public abstract void reportError(ElementNotFoundException e) throws WrappedException;

    public final Boolean readBoolean(String key) throws WrappedException {
        return getBoolean(key);
    }

    /**
     * readInteger returns the boxed Integer from the abstract getInteger, unlike readInt below,
     * which takes a primitive default.
     */
    public final Integer readInteger(String key) throws WrappedException {
        return getInteger(key);
    }

    public final Long readLong(String key) throws WrappedException {
        return getLong(key);
    }

    /**
     * The one-argument readString calls the abstract getString. The two-argument overload further
     * down calls the inherited defaulting getString instead, so the argument count decides which
     * path runs.
     */
    public final String readString(String key) throws WrappedException {
        return getString(key);
    }

    public final Persistable readValue(String key, Kind kind) throws WrappedException {
        return resolveRelation(key, kind);
    }

    public final Collection readCollection(String key, PersistedValueKind kind) throws WrappedException {
        return resolveCollection(key, kind);
    }

    /** A missing key goes to the reader's error sink instead of standard error. */
    public final void logError(ElementNotFoundException e) throws WrappedException {
        reportError(e);
    }

    public final boolean readBoolean(String key, boolean defaultValue) throws WrappedException {
        return getBoolean(key, defaultValue);
    }

    public final int readInt(String key, int defaultValue) throws WrappedException {
        return getInt(key, defaultValue);
    }

    public final String readString(String key, String defaultValue) throws WrappedException {
        return getString(key, defaultValue);
    }

    /**
     * read(key, default) is the same call as readString(key, default).
     */
    public final String read(String key, String defaultValue) throws WrappedException {
        return getString(key, defaultValue);
    }

    /**
     * readValue, readObject, read and get, each with a default, all reach the same inherited
     * getValue and are interchangeable.
     */
    public final Persistable readValue(String key, Persistable defaultValue, Kind kind) throws WrappedException {
        return getValue(key, defaultValue, kind);
    }

    public final Persistable readObject(String key, Persistable defaultValue, Kind kind) throws WrappedException {
        return getValue(key, defaultValue, kind);
    }

    public final Persistable read(String key, Persistable defaultValue, Kind kind) throws WrappedException {
        return getValue(key, defaultValue, kind);
    }

    public final Persistable get(String key, Persistable defaultValue, Kind kind) throws WrappedException {
        return getValue(key, defaultValue, kind);
    }

    /**
     * readList maps to the inherited getCollection, with no single-key counterpart other than
     * readCollection.
     */
    public final Collection readList(String key, Collection defaultValue, PersistedValueKind kind) throws WrappedException {
        return getCollection(key, defaultValue, kind);
    }
}
