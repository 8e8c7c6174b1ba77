/*
 * Clicks each home button in turn and checks the target class and int extra of the intent it
 * starts: MainActivity with the Amritwani title resource, then ChapterDetail with id 1 and with id
 * 2.
 */
package com.obtador.shivamrtiwani;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void eachButtonOpensItsText() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

		home.findViewById(R.id.btnAmritwani).performClick();
		// getNextStartedActivity removes the intent it returns, so each later call sees only what
		// the latest click started.
		Intent list = shadowOf(home).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(R.string.amritwani, list.getIntExtra("title", 0));

		home.findViewById(R.id.btnChalisa).performClick();
		Intent chalisa = shadowOf(home).getNextStartedActivity();
		assertEquals(ChapterDetail.class.getName(), chalisa.getComponent().getClassName());
		assertEquals(1, chalisa.getIntExtra("id", 0));

		home.findViewById(R.id.btnAarti).performClick();
		Intent aarti = shadowOf(home).getNextStartedActivity();
		assertEquals(ChapterDetail.class.getName(), aarti.getComponent().getClassName());
		assertEquals(2, aarti.getIntExtra("id", 0));
	}
}
