// Stand-in for Baidu's mobile statistics SDK, which reports to Baidu's servers: it only logs each call.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService
{
	public static void onResume(Context context)
	{
		Log.d("StatService", "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context)
	{
		Log.d("StatService", "onPause " + context.getClass().getSimpleName());
	}
}
