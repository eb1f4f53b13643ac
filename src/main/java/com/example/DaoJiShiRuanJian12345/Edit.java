/*
 * Shows a form for one tb_SMS countdown and saves it as a new row or over an existing one.
 * onCreate reads the "id" extra (default 0) and loads that row into the fields; when no row has
 * that id the fields stay empty, ClassId comes from the "ClassId" extra and Type starts at "1".
 * The two radio groups keep the ClassId and Type fields up to date while the user edits.
 * CountButton calls ToClassList, which validates each field in a fixed order, inserts when the id
 * is "0" or updates otherwise, then opens Show with the row id and ends the process. SWGJButton
 * starts or installs the same external app as the list screens.
 */
package com.example.DaoJiShiRuanJian12345;

import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.mobstat.StatService;

import java.io.File;

/**
 * Its base is android.Wei.PublicClass, a different type from the same-package PublicClass the list
 * screens extend; LocatableMessage comes from it.
 */
public class Edit extends android.Wei.PublicClass implements RadioGroup.OnCheckedChangeListener
{  
	 private RadioButton ShengRiJiShiRB,QiTaJiShiRB,GongLiJiShiRB,NongLiJiShiRB;
	 private RadioGroup RadioGroup01,RadioGroup02;
	 private Button CountButton,SWGJButton;
	 private EditText MonthET,DayET,hourET,minuteET,secondET,nameET,ContentET; 
	 boolean ifFinish = true;
	 /**
	  * ClassId and Type hold the current choice, written by onCheckedChanged and SetControl's
	  * checks and saved by ToClassList; the other strings only carry the loaded row into the form.
	  */
	 private String ClassId,Type,name,Content,Years,Month,Day,hour,minute,second;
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
	public void onBackPressed() {
		finish();
		System.exit(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.add);
		BindingLayout();
		// Defaults to 0; the value is captured by the CountButton listener and passed on as a
		// string.
		int id=StringOper.getActivityString(this, "id",0);
		//没有 "id" 时(Add)表单空白: 所属列表来自 "ClassId", 默认公历
		ClassId=getIntent().getStringExtra("ClassId");
		// Preset so a new entry starts on the 公历 choice when no row is loaded.
		Type="1";
		SqliteOper SO=new SqliteOper(this,"daojishiruanjian12345.db",R.raw.daojishiruanjian12345);
		Cursor cursor = SO.PublicSelect(
				"ClassId,Type,name,Content,Years,Month,Day,hour,minute,second", 
				"tb_SMS", "where id="+id, "");
		// At most one row matches an id; for a new entry the loop body never runs and the fields
		// stay null.
		while(cursor.moveToNext()) 
		{
			// Any exception while reading the row is swallowed, so fields read before it keep
			// their values and later ones stay as they were.
			try
			{
				ClassId=cursor.getString(cursor.getColumnIndex("ClassId"));
				Type = cursor.getString(cursor.getColumnIndex("Type"));
			    name = cursor.getString(cursor.getColumnIndex("name"));
				Content = cursor.getString(cursor.getColumnIndex("Content"));
				Years = cursor.getString(cursor.getColumnIndex("Years"));
				Month = cursor.getString(cursor.getColumnIndex("Month"));
				Day = cursor.getString(cursor.getColumnIndex("Day"));
				hour = cursor.getString(cursor.getColumnIndex("hour"));  
				minute = cursor.getString(cursor.getColumnIndex("minute"));
				second = cursor.getString(cursor.getColumnIndex("second"));
			}catch(Exception ex){}
		}
		cursor.close();
		SO.closeButDoNotDelete();
		
		// For a new entry these values are null, which an EditText shows as empty.
		MonthET.setText(Month);
		DayET.setText(Day);
		hourET.setText(hour);
		minuteET.setText(minute);
		secondET.setText(second);
		nameET.setText(name);
		ContentET.setText(Content);
		// The same label is used for adding and editing; ToClassList tells the two apart by the
		// id.
		CountButton.setText("保存修改");
		// Runs after the row is loaded so the radio buttons reflect its ClassId and Type; it needs
		// both to be non-null.
		SetControl();
		CountButton.setOnClickListener( new View.OnClickListener() { 
			@Override   
			public void onClick( View view )
			{ 
				// An id of "0" makes ToClassList insert a new row instead of updating.
				ToClassList(Show.class,id+""); 
			}});
		SWGJButton.setOnClickListener( new View.OnClickListener() {
	        
			@Override
			public void onClick( View view )
			{  
				ToClassList3(); 
		    }});
	}   
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Unlike the list screens, this one inflates R.menu.main.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onCheckedChanged(RadioGroup RadioGroup_Change, int checkedId)
    {  
	   // In RadioGroup01 the ShengRiJiShiRB button means ClassId "2" and any other button "3"; in
	   // RadioGroup02 only the two known buttons change Type, so another id leaves it as it was.
	   if(RadioGroup_Change==RadioGroup01)
	   {
		   if (checkedId == ShengRiJiShiRB.getId())
		   	{
				ClassId="2";  
		    }
		    else 
		    { 
		    	ClassId="3";
		    } 
	   	}
	   	else if(RadioGroup_Change==RadioGroup02)
	   	{
	   		if (checkedId == GongLiJiShiRB.getId()) 
	   			Type = "1";  
	   		else if (checkedId == NongLiJiShiRB.getId()) 
	   			Type = "2"; 
	   	}
   }
	
    /**
     * Must follow setContentView; it also registers this activity as listener on both radio
     * groups, so later checks go through onCheckedChanged.
     */
    public void BindingLayout()
    {         
    	CountButton = (Button) findViewById(R.id.CountButton); 
    	SWGJButton = (Button) findViewById(R.id.SWGJButton); 
        ShengRiJiShiRB = (RadioButton) findViewById(R.id.ShengRiJiShiRB);
        QiTaJiShiRB = (RadioButton) findViewById(R.id.QiTaJiShiRB);
        GongLiJiShiRB = (RadioButton) findViewById(R.id.GongLiJiShiRB);
        NongLiJiShiRB = (RadioButton) findViewById(R.id.NongLiJiShiRB);
        RadioGroup01= (RadioGroup) findViewById(R.id.RadioGroup01);
        RadioGroup01.setOnCheckedChangeListener(this);
        RadioGroup02= (RadioGroup) findViewById(R.id.RadioGroup02);
        RadioGroup02.setOnCheckedChangeListener(this); 
        
        MonthET = (EditText) findViewById(R.id.MonthET);
        DayET = (EditText) findViewById(R.id.DayET);
        hourET = (EditText) findViewById(R.id.hourET);
        minuteET = (EditText) findViewById(R.id.minuteET); 
        secondET = (EditText) findViewById(R.id.secondET); 
        nameET = (EditText) findViewById(R.id.nameET); 
        ContentET = (EditText) findViewById(R.id.ContentET); 
    }
    
    /**
     * Checks stop at the first failing field and show its message; each number is compared with an
     * upper bound, e.g. month 12 passes while 13 stops at the month message, and day allows up to
     * 32.
     */
    public void ToClassList(Class<?> cls,String id)
   	{  
		if(MonthET.getText().length()<1)
		{
			LocatableMessage("\n请输入所属月份!\n", 0, 200);
		}
		else if(StringOper.ToInt(MonthET.getText().toString())>12)
		{
			LocatableMessage("\n所属月份数值不能大于 12\n", 0, 200);
		}
		else if(DayET.getText().length()<1)
		{
			LocatableMessage("\n请输入所属哪天!\n", 0, 200);
		}
		else if(StringOper.ToInt(DayET.getText().toString())>32)
		{
			LocatableMessage("\n所属哪天数值不能大于 32\n", 0, 200);
		}
		else if(hourET.getText().length()<1)
		{
			LocatableMessage("\n请输入所属小时!\n", 0, 200); 
		}
		else if(StringOper.ToInt(hourET.getText().toString())>23)
		{
			LocatableMessage("\n所属小时数值不能大于 23\n", 0, 200);
		}
		else if(minuteET.getText().length()<1)
		{
			LocatableMessage("\n请输入所属分钟!\n", 0, 200); 
		}
		else if(StringOper.ToInt(minuteET.getText().toString())>59)
		{
			LocatableMessage("\n所属分钟数值不能大于 59\n", 0, 200);  
		}
		else if(secondET.getText().length()<1)
		{
			LocatableMessage("\n请输入所属秒钟!\n", 0, 200); 
		}
		else if(StringOper.ToInt(secondET.getText().toString())>59)
		{
			LocatableMessage("\n所属秒钟数值不能大于 59\n", 0, 200);  
		}else if(nameET.getText().length()<2)
		{
			LocatableMessage("\n计时名称长度不能少于 2 个汉字\n", 0, 200);  
		}
		else
		{
			SqliteOper SO=new SqliteOper(this,"daojishiruanjian12345.db",R.raw.daojishiruanjian12345);
			// Inserts use bound parameters; updates build the SET clause as text, with ClassId and
			// Type taken from the radio choices.
			if(id.equals("0"))
			{
				SO.PublicExecute("insert into tb_SMS (ClassId,Type,name,Month,Day,Content,hour,minute,second) values (?,?,?,?,?,?,?,?,?)",
						new Object[]{ClassId,Type,nameET.getText().toString(),MonthET.getText().toString(),DayET.getText().toString(),
						ContentET.getText().toString(),hourET.getText().toString(),minuteET.getText().toString(),secondET.getText().toString()});
				// last_insert_rowid is per connection, so it must run on SO before
				// closeButDoNotDelete to return the new row's id for Show.
				Cursor cursor=SO.PublicSelect("select last_insert_rowid()",null);
				cursor.moveToFirst();
				id=cursor.getString(0);
				cursor.close();
			}
			else
			// single quotes in user input are doubled so they stay inside the SQL literals
			SO.PublicUpdate("tb_SMS", 
					"set ClassId = '"+ClassId+
				    "',Type = '"+Type+
					"',name = '"+nameET.getText().toString().replace("'", "''")+"'"+ 
					",Month = '"+MonthET.getText().toString().replace("'", "''")+"'"+ 
					",Day = '"+DayET.getText().toString().replace("'", "''")+"'"+ 
					",Content = '"+ContentET.getText().toString().replace("'", "''")+"'"+ 
					",hour = '"+hourET.getText().toString().replace("'", "''")+"'"+ 
					",minute = '"+minuteET.getText().toString().replace("'", "''")+"'"+
					",second = '"+secondET.getText().toString().replace("'", "''")+"'", "where id="+ id);
		 	// Reached after either branch, so the database is released before navigating.
		 	SO.closeButDoNotDelete();
		 	
		 	Intent intent=new Intent();
		 	
		 	// CLEAR_TOP plus the saved row's id opens Show on exactly that record.
		 	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 	intent.setClass(this, cls);
		 	intent.putExtra("id", id+"");
		 	startActivity(intent);
		 	
		 	LocatableMessage("保存好了！", 0, 200);
		 	// Finishing and exiting means this form is never returned to after a save.
		 	finish();
		 	System.exit(0);
		}	 
   	}	
    
    /**
     * Same launch-or-install logic as the list screens: start the installed package's
     * MainActivity, or rewrite yesllwzdq.apk to external storage and pass it to the installer.
     */
    public void ToClassList3()
   	{
   	 	  String PackageName="com.src.zhang.YiErSanLingLiuWangZhiDaQuan";//压缩包AndroidManifest.xml里的
   		  String MainActivity=PackageName+".MainActivity";//压缩包AndroidManifest.xml里的	 
		  if(ApkOper.isAvilible(this,PackageName))
		  {
		   Intent i = new Intent();
		   ComponentName cn = new ComponentName(PackageName, MainActivity);//PackageName压缩包名
		   i.setComponent(cn);
		   startActivityForResult(i, -1);     		   
		  }
		  else
		  {
			  String Path=Environment.getExternalStorageDirectory().getAbsolutePath()+"/db";//sdcard/db
			  String FilePath=Path+"/yesllwzdq.apk";
			  File file=new File(FilePath);
			  FileOper fo=new FileOper();
			  fo.deleteFile(file);
			  fo.MemoryFileToSD(this, "db", "yesllwzdq.apk", R.raw.yesllwzdq);//把raw下面的yesllwzdq.apk 写入 "sdcard/db/yesllwzdq.apk"
			  ApkOper.installApk(this,"/sdcard/db/","yesllwzdq.apk");
		  }    		 
   	}

    /**
     * ClassId "2" checks ShengRiJiShiRB and any other value QiTaJiShiRB; Type "1" checks
     * GongLiJiShiRB and any other value NongLiJiShiRB.
     */
    private void SetControl()
 	{  
 		if(ClassId.equals("2"))
 			ShengRiJiShiRB.setChecked(true);
 		else QiTaJiShiRB.setChecked(true);  
 		if(Type.equals("1"))
 			GongLiJiShiRB.setChecked(true);
 		else NongLiJiShiRB.setChecked(true);  
 	}
   
}
