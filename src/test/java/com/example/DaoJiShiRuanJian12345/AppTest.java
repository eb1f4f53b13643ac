/*
 * Robolectric tests drive the app's screens against the bundled database, starting from the
 * launcher screen found by Start.launch. Helpers click a button and catch the blocked System.exit
 * to read the next started screen, build screens through setup, read list rows as maps and work
 * out expected list texts with java.time.
 */
package com.example.DaoJiShiRuanJian12345;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.GregorianCalendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	/**
	 * Taken at construction and put back after each test so the exit guard does not outlive it.
	 */
	private SecurityManager saved = System.getSecurityManager();

	// the screens end with System.exit(0): here it throws instead
	@Before
	public void guardExit()
	{
		System.setSecurityManager(new SecurityManager() {
			// Every other check passes, so only exits are blocked.
			public void checkPermission(Permission permission) {}
			public void checkExit(int status) { throw new SecurityException(); }
		});
	}

	@After
	public void restoreExit()
	{
		System.setSecurityManager(saved);
	}

	private static Intent exits(Activity activity, int button)
	{
		try
		{
			// fail throws AssertionError, not SecurityException, so a click that does not exit
			// still fails the test.
			activity.findViewById(button).performClick();
			fail("no exit");
		}
		catch (SecurityException expected) {}
		return shadowOf(activity).getNextStartedActivity();
	}

	private static <T extends Activity> T start(Class<T> cls, Intent intent)
	{
		// setup runs the lifecycle through create, start and resume, so onCreate and onResume have
		// run.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static Map<?, ?> row(Activity list, int position)
	{
		// Each row is a map keyed TextView01 to TextView03: time left, name and date.
		return (Map<?, ?>) ((ListActivity) list).getListAdapter().getItem(position);
	}

	// the lists' time left to a solar date at 0:00:00, worked out with java.time
	private static String left(int month, int day)
	{
		LocalDateTime now = LocalDateTime.now(), next = LocalDate.of(now.getYear(), month, day).atStartOfDay();
		// A midnight that is not after now moves a year on, e.g. at 1 March 10:00 the target for
		// (3, 1) is the next 1 March.
		Duration left = Duration.between(now, next.isAfter(now) ? next : next.plusYears(1));
		// Whole days when at least one, else hours, e.g. 14 hours ahead gives "14小时".
		return left.toDays() > 0 ? left.toDays() + "天" : left.toHours() + "小时";
	}

	private static TextView view(Activity activity, int id)
	{
		return (TextView) activity.findViewById(id);
	}

	@Test
	public void festivalListShowsItsRowsNearestFirst() throws Exception
	{
		Activity festival = Start.launch().get();
		assertEquals("节日倒计时", ShadowToast.getTextOfLatestToast());
		long last = 0;
		for (int i = 0; i < 15; i++)
		{
			String left = (String) row(festival, i).get("TextView01");
			// Puts both forms in hours, e.g. "2天" is 48 and "5小时" is 5, so nondecreasing hours
			// mean nearest first.
			long hours = left.endsWith("天") ? 24 * Long.parseLong(left.replace("天", "")) : Long.parseLong(left.replace("小时", ""));
			assertTrue(left, hours >= last);
			last = hours;
			// The 元旦 row must match the java.time result, checking both the list's arithmetic and
			// its date text.
			if (row(festival, i).get("TextView02").equals("元旦"))
				assertEquals(left(1, 1) + "公历1月1日", left + row(festival, i).get("TextView03"));
		}
		assertEquals(15, ((ListActivity) festival).getListAdapter().getCount());
	}

	@Test
	public void festivalButtonsSwitchListsAndBackExits() throws Exception
	{
		int[] buttons = {R.id.button1, R.id.button2, R.id.button3};
		String[] opens = {"Festival1", "Birthday2", "Birthday3"};
		for (int i = 0; i < 3; i++)
		{
			Intent next = exits(Start.launch().get(), buttons[i]);
			// The short class name starts with '.', which is dropped before ClassId is added, e.g.
			// ".Festival" and "1" give "Festival1".
			assertEquals(opens[i], next.getComponent().getShortClassName().substring(1) + next.getStringExtra("ClassId"));
		}
		Activity festival = Start.launch().get();
		try
		{
			festival.onBackPressed();
			fail("no exit");
		}
		catch (SecurityException expected) {}
		// Back press ends in exit, and the screen must already be finishing.
		assertTrue(festival.isFinishing());
	}

	@Test
	public void addedCountdownsShowInTheirOwnLists()
	{
		for (String classId : new String[]{"2", "3"})
		{
			Intent list = new Intent().putExtra("ClassId", classId);
			// Button1 on a list exits into Add, built here from the intent it started.
			Add add = start(Add.class, exits(start(Birthday.class, list), R.id.button1));
			// The ShengRiJiShiRB type is preset only on list "2"; GongLiJiShiRB is preset on both.
			assertEquals(classId.equals("2"), ((CompoundButton) add.findViewById(R.id.ShengRiJiShiRB)).isChecked());
			assertTrue(((CompoundButton) add.findViewById(R.id.GongLiJiShiRB)).isChecked());
			int[] fields = {R.id.MonthET, R.id.DayET, R.id.hourET, R.id.minuteET, R.id.secondET, R.id.nameET};
			String[] values = {"3", "1", "0", "0", "0", "计时" + classId};
			for (int i = 0; i < 6; i++)
			{
				assertEquals("", view(add, fields[i]).getText().toString());
				view(add, fields[i]).setText(values[i]);
			}
			// Saving exits into Show on the new row, whose name must come back.
			assertEquals("计时" + classId, view(start(Show.class, exits(add, R.id.CountButton)), R.id.nameTV).getText());

			Activity after = start(Birthday.class, list);
			// A single row shows the countdown went into its own list only.
			assertEquals(1, ((ListActivity) after).getListAdapter().getCount());
			assertEquals(left(3, 1) + "计时" + classId + "公历3月1日",
					row(after, 0).get("TextView01") + "" + row(after, 0).get("TextView02") + row(after, 0).get("TextView03"));
		}
	}

	@Test
	public void tappedRowOpensShowWhoseButtonOpensEdit() throws Exception
	{
		ListActivity festival = (ListActivity) Start.launch().get();
		festival.getListView().performItemClick(null, 0, 0);
		Intent open = shadowOf(festival).getNextStartedActivity();
		Show show = start(Show.class, open);
		Map<?, ?> row = row(festival, 0);
		assertEquals(row.get("TextView02") + "" + row.get("TextView03"), view(show, R.id.nameTV).getText() + "" + view(show, R.id.DateTV).getText());
		// The list's day count; a row under a day, e.g. "5小时", expects 0 days in Show.
		String days = ((String) row.get("TextView01")).replace("天", "").replaceAll("\\d+小时", "0");
		assertTrue(view(show, R.id.TimeTV).getText().toString().matches("还有" + days + "天\\d+小时\\d+分\\d+秒"));
		show.findViewById(R.id.EditButton).performClick();
		Intent edit = shadowOf(show).getNextStartedActivity();
		// Edit must receive the id that Show was opened with.
		assertEquals(Edit.class.getName() + open.getStringExtra("id"), edit.getComponent().getClassName() + edit.getStringExtra("id"));
	}

	@Test
	public void editChecksEachFieldThenSavesAndShows()
	{
		Edit edit = start(Edit.class, new Intent().putExtra("id", "9"));
		// Row 9 of the bundled data is 春节 on day 1, with NongLiJiShiRB and QiTaJiShiRB checked.
		assertEquals("春节1", view(edit, R.id.nameET).getText() + "" + view(edit, R.id.DayET).getText());
		assertTrue(((CompoundButton) edit.findViewById(R.id.NongLiJiShiRB)).isChecked());
		assertTrue(((CompoundButton) edit.findViewById(R.id.QiTaJiShiRB)).isChecked());
		// Each case is field, bad value and expected toast; 12, 32, 23 and 59 are the highest
		// values accepted, and a one-character name is refused.
		Object[][] wrong = {{R.id.MonthET, "", "请输入所属月份!"}, {R.id.MonthET, "13", "所属月份数值不能大于 12"},
				{R.id.DayET, "", "请输入所属哪天!"}, {R.id.DayET, "33", "所属哪天数值不能大于 32"},
				{R.id.hourET, "", "请输入所属小时!"}, {R.id.hourET, "24", "所属小时数值不能大于 23"},
				{R.id.minuteET, "", "请输入所属分钟!"}, {R.id.minuteET, "60", "所属分钟数值不能大于 59"},
				{R.id.secondET, "", "请输入所属秒钟!"}, {R.id.secondET, "60", "所属秒钟数值不能大于 59"},
				{R.id.nameET, "春", "计时名称长度不能少于 2 个汉字"}};
		for (Object[] field : wrong)
		{
			TextView view = view(edit, (Integer) field[0]);
			// Kept and restored so each click has exactly one wrong field.
			CharSequence kept = view.getText().toString();
			view.setText((String) field[1]);
			edit.findViewById(R.id.CountButton).performClick();
			assertEquals("\n" + field[2] + "\n", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(edit).getNextStartedActivity());
			view.setText(kept);
		}
		view(edit, R.id.DayET).setText("2");
		// Apostrophes check that quoted text is saved and read back unchanged.
		view(edit, R.id.nameET).setText("Tom's 节日");
		view(edit, R.id.ContentET).setText("it's");
		Intent open = exits(edit, R.id.CountButton);
		Show show = start(Show.class, open);
		// Id 9 carries through, so saving an existing row keeps its id; day 2 now shows as 农历1月2日.
		assertEquals("9Tom's 节日it's农历1月2日", open.getStringExtra("id") + view(show, R.id.nameTV).getText()
				+ view(show, R.id.ContentTV).getText() + view(show, R.id.DateTV).getText());
	}

	@Test
	public void countdownRuleFindsTheNextMoment()
	{
		// Month 11 is December: now is 16 December 2026 at local midnight.
		long day = 86400000L, now = new GregorianCalendar(2026, 11, 16).getTimeInMillis();
		assertEquals(16 * day, PublicClass.TimeLeft(now, "1", 1, 1, 0, 0, 0));
		// A moment equal to now does not count, so the same date is a full year away.
		assertEquals(365 * day, PublicClass.TimeLeft(now, "1", 12, 16, 0, 0, 0));
		// 9 days plus 1 h 2 min 3 s, that is 3723000 ms.
		assertEquals(9 * day + 3723000, PublicClass.TimeLeft(now, "1", 12, 25, 1, 2, 3));
		assertEquals(52 * day, PublicClass.TimeLeft(now, "2", 1, 1, 0, 0, 0));
		// the lunar year before: 腊八 of lunar 2026 falls on 2027-01-15
		assertEquals(10 * day, PublicClass.TimeLeft(new GregorianCalendar(2027, 0, 5).getTimeInMillis(), "2", 12, 8, 0, 0, 0));
		// what Edit lets through: month 0, day 0, day 32
		for (String type : new String[]{"1", "2"})
			for (int[] date : new int[][]{{0, 5}, {3, 0}, {2, 32}})
			{
				long left = PublicClass.TimeLeft(now, type, date[0], date[1], 0, 0, 0);
				// Out-of-range months and days still give a moment ahead within about a year,
				// never zero or less.
				assertTrue(left > 0 && left <= 384 * day);
			}
	}

	@Test
	public void companionAppStartsOrIsOfferedForInstall() throws Exception
	{
		Activity festival = Start.launch().get();
		festival.findViewById(R.id.button4).performClick();
		// Without the companion package, button4 asks to install the APK copied to external
		// storage.
		Intent install = shadowOf(festival).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + "file:///sdcard/db/yesllwzdq.apk application/vnd.android.package-archive",
				install.getAction() + install.getDataString() + " " + install.getType());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "db/yesllwzdq.apk").length() > 0);

		PackageInfo companion = new PackageInfo();
		companion.packageName = "com.src.zhang.YiErSanLingLiuWangZhiDaQuan";
		// Once the package manager knows the package, the same button opens its MainActivity
		// instead.
		shadowOf(festival.getPackageManager()).installPackage(companion);
		festival.findViewById(R.id.button4).performClick();
		assertEquals(new ComponentName(companion.packageName, companion.packageName + ".MainActivity"),
				shadowOf(festival).getNextStartedActivity().getComponent());
	}

	@Test
	public void everyScreenReportsToStatService()
	{
		for (Class<? extends Activity> screen : new Class[]{Festival.class, Birthday.class, Show.class, Edit.class, Add.class})
		{
			Intent intent = new Intent().putExtra("ClassId", "2").putExtra("id", screen == Add.class ? null : "1");
			// pause after setup gives one onResume and one onPause for the screen.
			Robolectric.buildActivity(screen, intent).setup().pause();
			String name = screen.getSimpleName();
			// Filtering by the runtime class name keeps Add's entries apart from Edit's, since Add
			// extends Edit.
			assertTrue(name, ShadowLog.getLogsForTag("StatService").stream()
					.filter(log -> log.msg.equals("onResume " + name) || log.msg.equals("onPause " + name)).count() == 2);
		}
	}
}
