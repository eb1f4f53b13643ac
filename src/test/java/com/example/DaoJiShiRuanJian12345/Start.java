/*
 * launch resolves the app's launcher activity and returns it already through setup, with the
 * launcher intent as its own; AppTest uses it to reach the first screen without naming its class,
 * and start prints that screen's toast and rows.
 */
package com.example.DaoJiShiRuanJian12345;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

// The start: as the launcher would, it finds the MAIN/LAUNCHER activity through the manifest, starts it on the
// bundled database and prints what the screen shows. Run it with: mvn -q test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
public class Start
{
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException
	{
		Context context = RuntimeEnvironment.getApplication();
		// setPackage limits resolution to this app's own manifest.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
		// asSubclass throws ClassCastException if the named class is not an Activity.
		return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup();
	}

	@Test
	public void start() throws Exception
	{
		// Assumes the launcher screen is a ListActivity whose rows are maps.
		ListAdapter rows = ((ListActivity) launch().get()).getListAdapter();
		System.out.println(ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < rows.getCount(); i++)
		{
			Map<?, ?> row = (Map<?, ?>) rows.getItem(i);
			// Tab-separated: time left, name, date.
			System.out.println(row.get("TextView01") + "\t" + row.get("TextView02") + "\t" + row.get("TextView03"));
		}
	}
}
