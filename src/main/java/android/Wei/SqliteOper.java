/*
 * Wraps one SQLite database: the constructor opens it, seeding a new file from a raw SQL script,
 * and the other methods use that handle until closeButDoNotDelete.
 */
package android.Wei;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Scanner;

public class SqliteOper
{
	private SQLiteDatabase db;

	//打开数据库 dbName, 没有时用 raw 里的 SQL 建立
	public SqliteOper(Context context, String dbName, int rawId)
	{
		File file = context.getDatabasePath(dbName);
		// Read before opening, which creates the file, so the script runs only for a new database.
		boolean exists = file.exists();
		file.getParentFile().mkdirs();
		db = SQLiteDatabase.openOrCreateDatabase(file, null);
		if (!exists)
		{
			// Each ';' ends a statement; empty pieces, such as the text after the last ';', are
			// skipped.
			Scanner scanner = new Scanner(context.getResources().openRawResource(rawId), "UTF-8").useDelimiter(";");
			while (scanner.hasNext())
			{
				String sql = scanner.next().trim();
				if (sql.length() > 0)
					db.execSQL(sql);
			}
			scanner.close();
		}
	}

	public Cursor PublicSelect(String columns, String table, String where, String orderBy)
	{
		// Parts join with single spaces, so where and orderBy must carry their own keywords or be
		// empty.
		return db.rawQuery("select " + columns + " from " + table + " " + where + " " + orderBy, null);
	}

	public Cursor PublicSelect(String sql, String[] args)
	{
		return db.rawQuery(sql, args);
	}

	public void PublicUpdate(String table, String set, String where)
	{
		db.execSQL("update " + table + " " + set + " " + where);
	}

	public void PublicExecute(String sql, Object[] args)
	{
		db.execSQL(sql, args);
	}

	public void closeButDoNotDelete()
	{
		db.close();
	}
}
