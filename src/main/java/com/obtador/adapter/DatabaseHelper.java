package com.obtador.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obtador.getter_setter.geter_seter_chapterlist;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Copies the bundled assets/Database.sqlite to the app's database path on first run and reads
 * the chapters from that copy.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "Database.sqlite";
	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		myContext = context;
	}

	/**
	 * A new helper for each caller, so no stale Context or path outlives its screen.
	 */
	public static DatabaseHelper getDBAdapterInstance(Context context) {
		return new DatabaseHelper(context, DB_NAME, null, 1);
	}

	/**
	 * Copies the bundled database unless a copy is already there.
	 */
	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		dbFile.getParentFile().mkdirs();
		try (InputStream in = myContext.getAssets().open(DB_NAME);
				OutputStream out = new FileOutputStream(dbFile)) {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		}
	}

	public void openDataBase() {
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		if (myDataBase != null) {
			myDataBase.close();
		}
		super.close();
	}

	/**
	 * The Amritwani parts, in their order.
	 */
	public ArrayList<geter_seter_chapterlist> getChapterlist() {
		return getChapters("part");
	}

	public geter_seter_chapterlist getChalisa() {
		return getChapters("chalisa").get(0);
	}

	public geter_seter_chapterlist getAarati() {
		return getChapters("aarti").get(0);
	}

	private ArrayList<geter_seter_chapterlist> getChapters(String kind) {
		ArrayList<geter_seter_chapterlist> chapters = new ArrayList<geter_seter_chapterlist>();
		Cursor cursor = myDataBase.rawQuery(
				"SELECT name, detail, file FROM chapters WHERE kind = ? ORDER BY _id", new String[] { kind });
		try {
			while (cursor.moveToNext()) {
				chapters.add(new geter_seter_chapterlist(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
			}
		} finally {
			cursor.close();
		}
		return chapters;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The schema comes with the bundled copy.
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The bundled copy already has the version the screens ask for.
	}
}
