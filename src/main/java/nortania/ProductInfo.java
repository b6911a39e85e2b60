/*
 * Singleton holding the program's fixed name, version, build and release dates, and an update
 * checker built from a fixed URL.
 */
package nortania;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;

public final class ProductInfo
{
	private static final ProductInfo instance = new ProductInfo();

	private final Date buildDate = DateUtil.newDate(2006, 12, 11);

	private final Date releaseDate = DateUtil.newDate(2006, 12, 11);

	/**
	 * Initialized after the two dates, in declaration order, and receives this before the
	 * constructor has run.
	 */
	public final UpdateCheckLauncher updateChecker =
		new UpdateCheckLauncher(getUpdateUrl(), this);

	public static ProductInfo getInstance()
	{
		return instance;
	}

	private ProductInfo()
	{
	}

	public final String getVersion()
	{
		return "2.5";
	}

	public final String getName()
	{
		return "NortaNia";
	}

	/**
	 * isEap returns true, so the identifier always ends in eap and isExpired always does the date
	 * check.
	 */
	public final String getIdentifier()
	{
		return new StringBuffer().append("acmesoft.nortania.").append(isEap() ? "eap" : "release").toString();
	}

	public final Date getReleaseDate()
	{
		return releaseDate;
	}

	public final boolean isExpired()
	{
		if (!isEap())
		{
			return false;
		}
		// 90 days after the release date
		Date date = new Date(releaseDate.getTime() + 7776000000L);
		Date now;
		return (now = new Date()).after(date);
	}

	private static boolean isEap()
	{
		return true;
	}


	public final String formatReleaseDate(DateFormat format)
	{
		return format.format(releaseDate);
	}

	/**
	 * Returns true when the build date is later than the given date.
	 */
	public final boolean isBuiltBefore(Date date)
	{
		return buildDate.after(date);
	}

	private static URL getUpdateUrl()
	{
		try
		{
			return new URL("http://www.acmesoft.example/nortania/autoupdate");
		}
		catch (MalformedURLException e)
		{
		}
		// A malformed URL leaves the update checker with null.
		return null;
	}
}
