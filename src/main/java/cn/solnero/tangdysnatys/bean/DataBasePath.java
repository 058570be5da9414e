package cn.solnero.tangdysnatys.bean;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the app's poem database. On the first open the file has no tables yet, and the bundled
 * assets/tangshi.sql (one statement a line) makes them; later opens keep the file as it is.
 */
public class DataBasePath {
	private static final String DB_NAME = "tangshi.db";
	private static final String SQL_ASSET = "tangshi.sql";

	public SQLiteDatabase openDatabase(Context context) {
		SQLiteDatabase database = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		Cursor c = database.rawQuery("select name from sqlite_master where type = 'table' and name = ?",
				new String[]{"tang_content"});
		boolean made = c.moveToNext();
		c.close();
		if (!made) {
			database.beginTransaction();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						context.getAssets().open(SQL_ASSET), "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.trim().length() > 0) {
						database.execSQL(line);
					}
				}
				reader.close();
				database.setTransactionSuccessful();
			} catch (IOException e) {
				throw new IllegalStateException("cannot read " + SQL_ASSET, e);
			} finally {
				database.endTransaction();
			}
		}
		return database;
	}
}
