/*
 * Lists the countdown rows of tb_SMS with ClassId 1, nearest first, and acts as a switchboard to
 * the other lists. onCreate fills both the adapter maps and the SMSSZ id array in the cursor's
 * order, so onItemClick can map a tapped position to the row id it hands to Show. button1 reopens
 * this screen, button2 and button3 open Birthday with ClassId "2" or "3", and button4 starts or
 * installs an external app. Every switch goes through ToClassList, which finishes and ends the
 * process after starting the next screen.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.baidu.mobstat.StatService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Festival extends PublicClass implements AdapterView.OnItemClickListener  
{
	/**
	 * Bound in BindingLayout, which must run after setContentView.
	 */
	private Button button1,button2,button3,button4; 
	private ListView listView=null;
	private EditText ETSearch;
	private String DKJE_ET="0";
	private int ClassId=0;
	private int HKFS=0;
	private String LiLvET="0";
	private int DBId=0;
	private String key = "";
	/**
	 * Row ids indexed by list position, sized from the cursor count and filled in the same loop
	 * that builds the list.
	 */
	private String[] SMSSZ;
	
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
		// Must precede super.onCreate and setContentView, since window features cannot be
		// requested once content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list2);   
		BindingLayout();
		// Shown on every creation, including when button1 reopens this screen.
		LocatableMessage("节日倒计时", 0, 200);
		
		DKJE_ET=StringOper.getListActivityString(this, "DKJE_ET","0");     
		 
		SqliteOper SO=new SqliteOper(this,"daojishiruanjian12345.db",R.raw.daojishiruanjian12345);
		// The class is fixed at 1 in the query, while Birthday builds the same query from its
		// "ClassId" extra.
		Cursor cursor = SO.PublicSelect("id,name,logo,ClassId,Content,DifferDay,DifferHours,Type,Month,Day",
				"tb_SMS", "where ClassId=1","order by   DifferDay asc,DifferHours asc"); 
		SMSSZ=new String[cursor.getCount()];
		List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
		int i=0;
		while(cursor.moveToNext()) {  
			//显示到ListView
			SMSSZ[i]=cursor.getString(cursor.getColumnIndex("id"));
			i++;
			Map<String, Object> map = new HashMap<String, Object>();  
			
			// A zero day count falls back to hours: DifferDay "0", DifferHours "3" shows "3小时",
			// and DifferDay "30" shows "30天".
			if(cursor.getString(cursor.getColumnIndex("DifferDay")).equals("0"))
				map.put("TextView01",cursor.getString(cursor.getColumnIndex("DifferHours"))+"小时");     
			  else map.put("TextView01",cursor.getString(cursor.getColumnIndex("DifferDay"))+"天"); 
			
			map.put("TextView02", cursor.getString(cursor.getColumnIndex("name")));
			  // Type "1" gets the 公历 prefix and anything else 农历, e.g. Month 1, Day 1, Type 2
			  // gives "农历1月1日".
			  if(cursor.getString(cursor.getColumnIndex("Type")).equals("1"))
				  map.put("TextView03", "公历"+cursor.getString(cursor.getColumnIndex("Month"))+"月"+cursor.getString(cursor.getColumnIndex("Day"))+"日");  
				else  map.put("TextView03", "农历"+cursor.getString(cursor.getColumnIndex("Month"))+"月"+cursor.getString(cursor.getColumnIndex("Day"))+"日"); 
			
			lists.add(map);
	    }
		// Each map key feeds the TextView of the same name in list_row.
		SimpleAdapter adapter = new SimpleAdapter(this, lists,
				R.layout.list_row, new String[] { "TextView01","TextView02",
                     "TextView03" }, new int[] {R.id.TextView01,R.id.TextView02,R.id.TextView03});
		setListAdapter( adapter );
		listView = getListView(); 
		listView.setOnItemClickListener( this );
		// The adapter holds copied maps, so the cursor and database can be closed once the loop
		// ends.
		cursor.close();
		SO.closeButDoNotDelete();
		button1.setOnClickListener( new View.OnClickListener() { 
			@Override     
			public void onClick( View view )
			{ 
				// Restarts this screen; its onCreate does not read the "ClassId" extra.
				ToClassList(Festival.class,"1");
		    }});
		button2.setOnClickListener( new View.OnClickListener() { 
			@Override     
			public void onClick( View view )
			{ 
				// Birthday reads "2" as an int, picking the list3 layout and the ClassId 2 rows.
				ToClassList(Birthday.class,"2");
		    }});
		button3.setOnClickListener( new View.OnClickListener() { 
			@Override     
			public void onClick( View view )
			{ 
				// Any ClassId other than 2 makes Birthday use list4; here it lists the ClassId 3
				// rows.
				ToClassList(Birthday.class,"3");
		    }});
		button4.setOnClickListener( new View.OnClickListener() {
	        
			@Override
			public void onClick( View view )
			{  
			   ToClassList3();
		    }});
	 
	}   
	
   	/**
   	 * CLEAR_TOP plus the "ClassId" extra, then finish and process exit, so only the new screen
   	 * remains.
   	 */
   	public void ToClassList(Class<?> cls,String ClassIdXC)
   	{
   		Intent intent=new Intent();
   		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
   		intent.setClass(this, cls); 
   		intent.putExtra("ClassId", ClassIdXC)	;
   		startActivity(intent); 
   	    finish();
   		System.exit(0); 
   	}	
   	
	/**
	 * Checks whether the fixed package is installed; if it is, starts it, otherwise deletes and
	 * rewrites yesllwzdq.apk from raw resources under external storage and asks for installation.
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
			   // A negative request code delivers no result, so this behaves like startActivity.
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

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu is inflated, so the options menu stays empty.
		return true;
	} 	
   	//单击列表显示
	@Override
   	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
	  List<Map<String, Object>> data = new ArrayList<Map<String, Object>>(); 
      for(int j=0;j<20;j++)
      {
         Map<String,Object> map=new HashMap<String,Object>();
         map.put("嗖嗖嗖", "李明明");
         data.add(map);   //data是个List对象
      } 
      Intent intent=new Intent();
      intent.setClass(this, com.example.DaoJiShiRuanJian12345.Show.class);
      // SMSSZ entries are plain ids, so split(",")[0] returns the id as stored.
      intent.putExtra("id", SMSSZ[position].split(",")[0]);
      startActivity(intent); 
    }
   	 
	/**
	 * Looks the four buttons up in list2, so it only works after setContentView.
	 */
	public void BindingLayout()
	{ 
		button1 = (Button) findViewById(R.id.button1); 
		button2 = (Button) findViewById(R.id.button2); 
		button3 = (Button) findViewById(R.id.button3);
		button4 = (Button) findViewById(R.id.button4);
	}
}
