/*
 * Shows one countdown, chosen by the "id" extra: its name, content, date marked 公历 for Type "1"
 * and 农历 otherwise, and the time left from TimeLeft, computed once at creation. The Edit button
 * opens Edit on the same id, and resume and pause are reported to StatService.
 */
package com.example.DaoJiShiRuanJian12345;

import android.Wei.SqliteOper;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

public class Show extends android.Wei.PublicClass
{
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show);
		// Final so the click listener below can pass the same id on.
		final String id = getIntent().getStringExtra("id");
		SqliteOper SO=new SqliteOper(this,"daojishiruanjian12345.db",R.raw.daojishiruanjian12345);
		Cursor cursor = SO.PublicSelect("select name,Content,Type,Month,Day,hour,minute,second from tb_SMS where id=?", new String[]{id});
		// With no matching row the views keep their layout text.
		if(cursor.moveToFirst())
		{
			String Type = cursor.getString(2);
			((TextView) findViewById(R.id.nameTV)).setText(cursor.getString(0));
			((TextView) findViewById(R.id.ContentTV)).setText(cursor.getString(1));
			((TextView) findViewById(R.id.DateTV)).setText((Type.equals("1") ? "公历" : "农历")
					+ cursor.getString(3) + "月" + cursor.getString(4) + "日");
			// Seconds are split into days, hours, minutes and seconds, e.g. 90061 s shows
			// 还有1天1小时1分1秒.
			long left = PublicClass.TimeLeft(System.currentTimeMillis(), Type, cursor.getInt(3), cursor.getInt(4),
					cursor.getInt(5), cursor.getInt(6), cursor.getInt(7)) / 1000;
			((TextView) findViewById(R.id.TimeTV)).setText("还有" + left / 86400 + "天" + left % 86400 / 3600 + "小时"
					+ left % 3600 / 60 + "分" + left % 60 + "秒");
		}
		cursor.close();
		SO.closeButDoNotDelete();
		findViewById(R.id.EditButton).setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View view )
			{
				Intent intent=new Intent();
				intent.setClass(Show.this, Edit.class);
				intent.putExtra("id", id);
				startActivity(intent);
			}});
	}
}
