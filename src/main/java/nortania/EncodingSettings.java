/*
 * Holds the left and right encoding keys and saves or loads them under the names leftEncoding and
 * rightEncoding. Both getters replace a null key with NamedKey.empty(), so writeTo and readFrom
 * never see null. On read, each side's current key is the default, and a name that Charset.forName
 * cannot resolve becomes the empty key.
 */
package nortania;

import java.nio.charset.Charset;

/**
 * Per-side character encodings used when comparing files.
 */
public final class EncodingSettings implements Persistable {

    public NamedKey leftEncoding;
    public NamedKey rightEncoding;

    public final NamedKey getLeftEncoding() {
        if (leftEncoding == null) leftEncoding = NamedKey.empty();
        return leftEncoding;
    }

    public final NamedKey getRightEncoding() {
        if (rightEncoding == null) rightEncoding = NamedKey.empty();
        return rightEncoding;
    }

    private static NamedKey resolveEncoding(
            SettingsReader reader, String settingName, NamedKey fallback
    ) throws WrappedException {
        // The current key's value is the default used when the setting is absent.
        String requestedName = reader.readString(settingName, fallback.value);
        try {
            // Only keep encodings this JVM supports; anything else
            // collapses to the empty (= default) key.
            if (Charset.forName(requestedName) != null) {
                // Charset.forName throws rather than returning null for unknown or illegal names,
                // so those reach the catch.
                return NamedKey.of(requestedName);
            }
        } catch (Exception ignore) {
            // fall through to the default
        }
        return NamedKey.empty();
    }

    @Override
    public final void writeTo(SettingsValueWriter writer) throws WrappedException {
        writer.writeValue("leftEncoding", getLeftEncoding().value);
        writer.writeValue("rightEncoding", getRightEncoding().value);
    }

    @Override
    public final void readFrom(SettingsReader reader) throws WrappedException {
        leftEncoding = resolveEncoding(reader, "leftEncoding", getLeftEncoding());
        rightEncoding = resolveEncoding(reader, "rightEncoding", getRightEncoding());
    }
}
