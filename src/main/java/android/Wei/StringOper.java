/*
 * Reads intent extras with defaults and parses text to int, falling back instead of throwing.
 */
package android.Wei;

import android.app.Activity;
import android.app.ListActivity;

public class StringOper
{
	public static int getListActivityString(ListActivity activity, String key, int value)
	{
		return getActivityString(activity, key, value);
	}

	public static String getListActivityString(ListActivity activity, String key, String value)
	{
		String text = activity.getIntent().getStringExtra(key);
		return text == null ? value : text;
	}

	public static int getActivityString(Activity activity, String key, int value)
	{
		try
		{
			// A missing extra gives parseInt(null), which also throws NumberFormatException, so it
			// yields value too.
			return Integer.parseInt(activity.getIntent().getStringExtra(key));
		}
		catch (NumberFormatException e)
		{
			return value;
		}
	}

	public static int ToInt(String text)
	{
		try
		{
			// Null, empty, non-numeric or out-of-range text, e.g. "12a" or "2147483648", gives 0.
			return Integer.parseInt(text);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
