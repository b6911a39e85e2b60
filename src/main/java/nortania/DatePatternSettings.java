/*
 * Holds a date-time pattern and a date-only pattern that writeTo and readFrom persist, and lazily
 * builds the date-time DateFormat from the first of them. When that pattern is null or rejected,
 * the locale's short date-time format is used with each field widened to two letters. The pattern
 * of the format that was built then replaces the stored one, so the next save writes the effective
 * pattern. setDateTimePattern drops the cached format so it is rebuilt on next use.
 */
package nortania;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class DatePatternSettings implements Persistable {
    private static final LoggerFacade LOG = LoggerFactory.getLogger("sm.settings.date");
    private String dateTimePattern;
    private String dateOnlyPattern;
    /**
     * Cached format; null means getDateFormat rebuilds it from dateTimePattern on its next call.
     */
    private DateFormat dateFormat;

    public final DateFormat getDateFormat() {
        if(this.dateFormat == null) {
            this.dateFormat = createDateFormat(this.dateTimePattern, true);
            if(this.dateFormat instanceof SimpleDateFormat) {
                // Syncs the stored pattern to the one actually in use, for example the widened
                // locale default.
                this.dateTimePattern = ((SimpleDateFormat)this.dateFormat).toPattern();
            }
        }

        return this.dateFormat;
    }

    /** The pattern of the date-time format in use. */
    public final String getDateTimePattern() {
        getDateFormat();
        return this.dateTimePattern;
    }

    /** A null pattern means the widened locale default; the format is rebuilt on next use. */
    public final void setDateTimePattern(String pattern) {
        this.dateTimePattern = pattern;
        this.dateFormat = null;
    }

    /**
     * Returns a SimpleDateFormat for a valid pattern; otherwise falls back to the locale default,
     * date-time or date-only according to withTime.
     */
    private static DateFormat createDateFormat(String pattern, boolean withTime) {
        if(pattern != null) {
            try {
                return new SimpleDateFormat(pattern);
            } catch (IllegalArgumentException e) {
                logInvalidPattern(pattern, e);
            }
        }

        DateFormat format;
        // Style 3 is DateFormat.SHORT; a locale default that is not a SimpleDateFormat is returned
        // unchanged.
        if((format = withTime?DateFormat.getDateTimeInstance(3, 3):DateFormat.getDateInstance(3)) instanceof SimpleDateFormat) {
            SimpleDateFormat simpleFormat;
            String defaultPattern = (simpleFormat = (SimpleDateFormat)format).toPattern();
            StringBuffer buffer = new StringBuffer(30);
            int length = defaultPattern.length();

            // Widen each date/time field of the default short pattern to two letters.
            for(int i = 0; i < length; ++i) {
                char ch = defaultPattern.charAt(i);
                if(StringUtils.containsChar("dMyHhKkms", ch)) {
                    // Only the first occurrence of a field letter is emitted, doubled, and later
                    // repeats are dropped. So a default of M/d/yy h:mm a becomes MM/dd/yy hh:mm a,
                    // since the second y and the second m are skipped.
                    if(!StringUtils.containsChar(buffer, ch)) {
                        buffer.append(ch);
                        buffer.append(ch);
                    }
                } else {
                    buffer.append(ch);
                }
            }

            String widenedPattern = buffer.toString();

            try {
                return new SimpleDateFormat(widenedPattern);
            } catch (IllegalArgumentException e) {
                // If the widened pattern is rejected, the unwidened locale format is kept.
                logInvalidPattern(widenedPattern, e);
                return format;
            }
        } else {
            return format;
        }
    }

    private static void logInvalidPattern(String pattern, IllegalArgumentException e) {
        LOG.error((new StringBuffer()).append("Invalid date-pattern \'").append(pattern).append("\'").toString(), e);
    }

    /**
     * Writes the raw fields, so a pattern that getDateFormat has not yet resolved is saved as it
     * was set, possibly null.
     */
    public final void writeTo(SettingsValueWriter writer) throws WrappedException {
        writer.write("dateTimePattern", this.dateTimePattern);
        writer.write("dateOnlyPattern", this.dateOnlyPattern);
    }

    public final void readFrom(SettingsReader reader) throws WrappedException {
        this.dateTimePattern = reader.read("dateTimePattern", (String)null);
        this.dateOnlyPattern = reader.read("dateOnlyPattern", (String)null);
    }
}
