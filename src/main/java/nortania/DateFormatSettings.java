/*
 * Registers DatePatternSettings under the "DateFormatSettings" key, with a factory that makes a
 * new instance each time, and caches the class in a static field.
 */
package nortania;

public final class DateFormatSettings extends PersistedTypeRegistry
{
    public static Class formatterClass;

	public DateFormatSettings()
    {
	    Class type = formatterClass;
		if (type == null)
		{
			// The component type of an empty DatePatternSettings array is
			// DatePatternSettings.class.
			type = new DatePatternSettings[0].getClass().getComponentType();
			formatterClass = type;
		}
		register("DateFormatSettings", type,
			new ObjectFactory()
			{
				public final Persistable create()
				{
					return new DatePatternSettings();
				}
			}
		);
	}
}
