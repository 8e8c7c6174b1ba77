/*
 * Checks that the first createDataBase copies the bundled database, holding three parts, a Chalisa
 * and an Aarti, and that a later call keeps an existing copy.
 */
package com.obtador.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	@Test
	public void firstRunCopiesTheBundledDatabaseAndLaterRunsKeepTheCopy() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		DatabaseHelper helper = DatabaseHelper.getDBAdapterInstance(context);
		helper.createDataBase();
		helper.openDataBase();
		assertEquals(3, helper.getChapterlist().size());
		assertEquals("Chalisa", helper.getChalisa().getChapter_name());
		// The Aarti record's file column holds the raw resource name "aarti".
		assertEquals("aarti", helper.getAarati().getChapter_file());
		helper.close();

		// Edits the copy directly: if the second createDataBase overwrote it, the Aarti name would
		// read from the bundled file instead of "Changed".
		SQLiteDatabase copy = SQLiteDatabase.openDatabase(
				context.getDatabasePath("Database.sqlite").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		copy.execSQL("UPDATE chapters SET name = ? WHERE kind = ?", new Object[] { "Changed", "aarti" });
		copy.close();

		helper = DatabaseHelper.getDBAdapterInstance(context);
		helper.createDataBase();
		helper.openDataBase();
		assertEquals("Changed", helper.getAarati().getChapter_name());
		helper.close();
	}
}
