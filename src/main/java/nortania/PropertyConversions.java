package nortania;

import java.io.File;
import java.util.Date;

/**
 * Converts File and Date properties to and from their stored form.
 */
public final class PropertyConversions {

    /**
     * Writes the path of the given File to the output using key as property name.
     * @param output
     * @param key
     * @param file
     */
    public static void putFile(final SettingsValueWriter output, final String key, final File file) throws WrappedException {
        String value;
        if (file != null) {
            value = file.getPath();
        } else {
            value = null;
        }
        // A null file is written as a null string value.
        output.putString(key, value);
    }

    /**
     * Retrieves the value of the given property and converts it to a File.
     * @param input
     * @param key
     * @param fallback
     * @return the value or null if there was none
     */
    public static File getFile(final SettingsReader input, final String key, File fallback) throws WrappedException {
        // The fallback is passed as a path, so a null fallback and a missing value both give null.
        String defaultPath = (fallback != null) ? fallback.getPath() : null;

        String filePath = input.getString(key, defaultPath);
        if (filePath != null) {
            return new File(filePath);
        }

        return null;
    }

    /**
     * Writes the time of the given Date to the output using key as property name.
     * @param output
     * @param key
     * @param date
     */
    public static void putDate(final SettingsValueWriter output, final String key, final Date date) throws WrappedException {
        Long value;
        if (date != null) {
            // Dates are stored as epoch milliseconds.
            value = new Long(date.getTime());
        } else {
            value = null;
        }
        output.putLong(key, value);
    }

    /**
     * Retrieves the value of the given property and converts it to a Date.
     * @param input
     * @param key
     * @param fallback
     * @return the value or null if there was none
     */
    public static Date getDate(final SettingsReader input, final String key, Date fallback) throws WrappedException {
        Long defaultTimestamp = null;
        if (fallback != null) {
            defaultTimestamp = new Long(fallback.getTime());
        }

        Long timestamp = input.getLong(key, defaultTimestamp);
        if (timestamp != null) {
            return new Date(timestamp.longValue());
        }

        return null;
    }
}
