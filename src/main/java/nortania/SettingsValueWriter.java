/*
 * Declares the named writes a settings target must implement, one per value kind, each able to
 * fail with WrappedException. The default methods add no storage of their own; each alias forwards
 * to the matching abstract write, so an implementation supplies only the eight abstract methods.
 */
package nortania;

import java.util.Collection;

/**
 * Writes named settings values; any write may fail with WrappedException, and writeCollection
 * applies a filter while writing.
 */
public interface SettingsValueWriter {
    /**
     * Boxed variants accept a null value, which the primitive variants cannot express.
     */
    void writeBooleanObject(String name, Boolean value) throws WrappedException;

    void writeBoolean(String name, boolean value) throws WrappedException;

    void writeIntegerObject(String name, Integer value) throws WrappedException;

    void writeInt(String name, int value) throws WrappedException;

    void writeLongObject(String name, Long value) throws WrappedException;

    void writeString(String name, String value) throws WrappedException;

    void writeCollection(String name, Collection values, PersistedValueKind kind) throws WrappedException;

    void writeObject(String name, Persistable value, Kind kind) throws WrappedException;

    // The same writes under the other names the settings classes call them by.
    default void write(String name, Persistable value, Kind kind) throws WrappedException { writeObject(name, value, kind); }

    /**
     * Overloads are chosen by argument type, so write("n", 5) resolves to the int form and reaches
     * writeInt.
     */
    default void write(String name, Collection values, PersistedValueKind kind) throws WrappedException { writeCollection(name, values, kind); }

    default void write(String name, boolean value) throws WrappedException { writeBoolean(name, value); }

    default void write(String name, int value) throws WrappedException { writeInt(name, value); }

    default void write(String name, String value) throws WrappedException { writeString(name, value); }

    default void writeValue(String name, Persistable value, Kind kind) throws WrappedException { writeObject(name, value, kind); }

    default void writeValue(String name, boolean value) throws WrappedException { writeBoolean(name, value); }

    default void writeValue(String name, String value) throws WrappedException { writeString(name, value); }

    default void put(String name, Persistable value, Kind kind) throws WrappedException { writeObject(name, value, kind); }

    default void setBoolean(String name, boolean value) throws WrappedException { writeBoolean(name, value); }

    default void putString(String name, String value) throws WrappedException { writeString(name, value); }

    /**
     * Takes a boxed Long and so forwards to writeLongObject, not to a primitive writer.
     */
    default void putLong(String name, Long value) throws WrappedException { writeLongObject(name, value); }
}
