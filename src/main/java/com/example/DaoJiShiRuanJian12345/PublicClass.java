/*
 * ListActivity base for the countdown lists: onCreate rewrites each tb_SMS row's DifferDay and
 * DifferHours from TimeLeft so the stored values match the current time; TimeLeft is also used by
 * Show and the tests.
 */
package com.example.DaoJiShiRuanJian12345;

import android.Wei.SqliteOper;
import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;

public class PublicClass extends ListActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//列表查询前, 重新计算每条计时的 DifferDay 和 DifferHours
		SqliteOper SO=new SqliteOper(this,"daojishiruanjian12345.db",R.raw.daojishiruanjian12345);
		Cursor cursor = SO.PublicSelect("id,Type,Month,Day,hour,minute,second", "tb_SMS", "", "");
		while(cursor.moveToNext())
		{
			long left = TimeLeft(System.currentTimeMillis(), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
					cursor.getInt(4), cursor.getInt(5), cursor.getInt(6)) / 1000;
			// Whole days and leftover hours from seconds, e.g. 100000 s gives 1 day and 3 hours.
			SO.PublicExecute("update tb_SMS set DifferDay=?,DifferHours=? where id=?",
					new Object[]{left / 86400, left % 86400 / 3600, cursor.getInt(0)});
		}
		cursor.close();
		SO.closeButDoNotDelete();
	}

	//从 now 到下一个该月该日该时刻的毫秒数: Type "1" 公历, 否则农历
	public static long TimeLeft(long now, String Type, int Month, int Day, int hour, int minute, int second)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(now);
		//从去年起: 去年的农历腊月可能还在今年的公历里
		for(int year = calendar.get(Calendar.YEAR) - 1; ; year++)
		{
			if(Type.equals("1"))
				calendar.set(year, Month - 1, Day, hour, minute, second);
			else
			{
				// Lunar month Month of that year, its first day turned to solar and moved Day - 1
				// days; Month 0 means the twelfth month of the year before, Day 0 the day before
				// the first.
				Solar solar = Lunar.fromYmd(Month < 1 ? year - 1 : year, Month < 1 ? 12 : Month, 1).getSolar().next(Day - 1);
				calendar.set(solar.getYear(), solar.getMonth() - 1, solar.getDay(), hour, minute, second);
			}
			// Otherwise the calendar keeps the milliseconds of now and the result would carry that
			// remainder.
			calendar.set(Calendar.MILLISECOND, 0);
			// Strictly later: a moment equal to now rolls to the next year, e.g. from 16 Dec 2026
			// 0:00 the date 12/16 0:00:00 gives 365 days.
			if(calendar.getTimeInMillis() > now)
				return calendar.getTimeInMillis() - now;
		}
	}

	public void LocatableMessage(String text, int xOffset, int yOffset)
	{
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, xOffset, yOffset);
		toast.show();
	}
}
