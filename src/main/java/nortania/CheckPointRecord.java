/*
 * Persists a single date under the key "checkPoint" through PropertyConversions.
 */
package nortania;

import java.util.Date;

public final class CheckPointRecord
    implements Persistable
{
    public Date checkPoint;

    public final void writeTo(SettingsValueWriter writer) throws WrappedException
    {
        PropertyConversions.putDate(writer, "checkPoint", checkPoint);
    }

    public final void readFrom(SettingsReader reader) throws WrappedException
    {
        // The current value is passed as the default, so a missing key keeps the existing date.
        checkPoint = PropertyConversions.getDate(reader, "checkPoint", checkPoint);
    }
}
