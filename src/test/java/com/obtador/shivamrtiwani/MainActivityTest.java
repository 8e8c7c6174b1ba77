/*
 * Opens MainActivity with the Amritwani title resource, as the home button does, and checks its
 * title, its three rows in order, its back image and its banner. openList is package level and
 * static so ChapterDetailTest can reuse it to tap a row.
 */
package com.obtador.shivamrtiwani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static MainActivity openList() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("title", R.string.amritwani);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	@Test
	public void listShowsTitleAndPartsInOrderAndBackCloses() {
		MainActivity list = openList();

		assertEquals("Amritwani", ((TextView) list.findViewById(R.id.txtvTitle)).getText().toString());
		ListView rows = list.findViewById(R.id.lstchapterlist);
		assertEquals(3, rows.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			// A null convertView makes the adapter build a fresh row, which the cast expects to be
			// a TextView.
			TextView row = (TextView) rows.getAdapter().getView(i, null, rows);
			assertEquals("Amritwani Part " + (i + 1), row.getText().toString());
		}

		list.findViewById(R.id.imgvBack).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void bannerIsAddedAndGoneWhenItsLoadFails() {
		MainActivity list = openList();
		// AdView's loadAd posts its failure to the main looper, so idling the looper runs the
		// listener's failure handling before visibility is read.
		shadowOf(Looper.getMainLooper()).idle();

		LinearLayout ads = list.findViewById(R.id.adView);
		// The banner is added as the only child of the adView container.
		assertEquals(1, ads.getChildCount());
		assertTrue(ads.getChildAt(0) instanceof AdView);
		assertEquals(View.GONE, ads.getVisibility());
	}
}
