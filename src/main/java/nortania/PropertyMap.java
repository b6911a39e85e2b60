/*
 * String-keyed settings with typed getters. Any value that StringUtils.trimToNull turns into null
 * is treated as absent, and a present value that cannot be converted throws LicenseException.
 */
package nortania;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class PropertyMap
{
	private final Map values = new HashMap();
	/**
	 * yyyy-MM-dd in the English locale, shared by every instance.
	 */
	private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

	public final String getString(String key)
	{
		return StringUtils.trimToNull((String) values.get(key));
	}

	public final String getRequiredString(String key)
		throws LicenseException
	{
		String value;
		if ((value = getString(key)) == null)
		{
			throw new LicenseException(new StringBuffer().append("No value for key ").append(key).toString());
		}
		return value;
	}

	public final boolean getBoolean(String key, boolean defaultValue)
		throws LicenseException
	{
		String value;
		if ((value = getString(key)) == null)
		{
			return defaultValue;
		}
		String lower;
		// Case-insensitive: "TRUE" and "False" both work, while "yes" throws with the lowercased
		// text in the message.
		if (!(lower = value.toLowerCase()).equals("true"))
		{
			if (lower.equals("false"))
			{
				return false;
			}
			throw new LicenseException(new StringBuffer().append(lower).append(" isn't a boolean value").toString());
		}
		return true;
	}

	public final Date getDate(String key, Date defaultValue)
		throws LicenseException
	{
		String value;
		if ((value = getString(key)) == null)
		{
			return defaultValue;
		}
		try
		{
			// DateFormat.parse(String) needs only a leading date match, so text after a valid date
			// is ignored.
			return dateFormat.parse(value);
		}
		catch (ParseException e)
		{
			throw new LicenseException(new StringBuffer().append(value).append(" isn't a date").toString());
		}
	}

	public final int getInt(String key, int defaultValue)
		throws LicenseException
	{
		String value;
		if ((value = getString(key)) == null)
		{
			return defaultValue;
		}
		try
		{
			// Integer.parseInt rejects decimals and values beyond int range; for example, "4.2"
			// throws.
			return Integer.parseInt(value);
		}
		catch (NumberFormatException e)
		{
			throw new LicenseException(new StringBuffer().append(value).append(" isn't a integer value").toString());
		}
	}

	public final void put(String key, String value)
	{
		values.put(key, value);
	}
}
