/*
 * Drives ChapterDetail under Robolectric, opened by the "id" extra or by a tapped list row, and
 * checks the shown title and text, the raw audio resource id, zoom, play and pause, auto scroll,
 * sharing and audio release. Each opened screen is kept in detail so the After method can stop its
 * auto scrolling.
 */
package com.obtador.shivamrtiwani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ChapterDetailTest {

	private ChapterDetail detail;

	@Before
	public void registerAudio() {
		// Gives every audio source a 60000 ms length and no preparation delay, so the screen's
		// player has media info for its raw sources.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@After
	public void stopTimer() {
		// Stays null when a test fails before opening a screen.
		if (detail != null) {
			detail.stopAutoScrolling();
		}
	}

	private ChapterDetail open(Intent intent) {
		// setup runs the screen through create, start and resume, as a real launch would.
		detail = Robolectric.buildActivity(ChapterDetail.class, intent).setup().get();
		return detail;
	}

	private ChapterDetail openRecord(int id) {
		return open(new Intent(RuntimeEnvironment.getApplication(), ChapterDetail.class).putExtra("id", id));
	}

	private static String text(ChapterDetail screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static int raw(String name) {
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "raw",
				"com.obtador.shivamrtiwani");
	}

	@Test
	public void tappedRowOpensThatPart() {
		MainActivity list = MainActivityTest.openList();
		ListView rows = list.findViewById(R.id.lstchapterlist);
		// Position 1 is the second row, so the started screen must show Part 2.
		rows.performItemClick(null, 1, 1);

		ChapterDetail part = open(shadowOf(list).getNextStartedActivity());
		assertEquals("Amritwani Part 2", text(part, R.id.txtvTitle));
		assertTrue(text(part, R.id.txtvDetail).startsWith("Amritwani Part 2, line 1:"));
		// Looks the raw resource up by name at run time, so resID must equal the id of
		// raw/amritwani_2.
		assertEquals(raw("amritwani_2"), part.resID);
	}

	@Test
	public void idOneShowsChalisaAndOtherIdsShowAarti() {
		ChapterDetail chalisa = openRecord(1);
		assertEquals("Chalisa", text(chalisa, R.id.txtvTitle));
		assertTrue(text(chalisa, R.id.txtvDetail).startsWith("Chalisa, line 1:"));
		assertEquals(raw("chalisa"), chalisa.resID);
		// The After method stops only the last screen kept in detail, so this first screen is
		// stopped here before detail is replaced.
		chalisa.stopAutoScrolling();

		ChapterDetail aarti = openRecord(2);
		assertEquals("Aarti", text(aarti, R.id.txtvTitle));
		assertTrue(text(aarti, R.id.txtvDetail).startsWith("Aarti, line 1:"));
		assertEquals(raw("aarti"), aarti.resID);
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	public void zoomChangesTextByTwoPixels() {
		ChapterDetail screen = openRecord(1);
		float size = screen.txtvDetail.getTextSize();
		screen.imgzoomin.performClick();
		// Sizes are floats in pixels, so the check allows a 0.01 tolerance.
		assertEquals(size + 2, screen.txtvDetail.getTextSize(), 0.01);
		screen.imgzoomout.performClick();
		assertEquals(size, screen.txtvDetail.getTextSize(), 0.01);
	}

	@Test
	public void playStartsAndPausesAndShowsTheNextAction() {
		ChapterDetail screen = openRecord(1);
		screen.imgplay.performClick();
		assertTrue(screen.mPlayer.isPlaying());
		// The button shows the action a click would take next: pause while playing.
		assertEquals(R.drawable.cast_ic_expanded_controller_pause, drawn(screen.imgplay));

		screen.imgplay.performClick();
		assertFalse(screen.mPlayer.isPlaying());
		assertEquals(R.drawable.cast_ic_expanded_controller_play, drawn(screen.imgplay));
	}

	private static int drawn(ImageView image) {
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void autoScrollMovesOnlyWhilePlayingAndWrapsAtTheLimit() {
		ChapterDetail screen = openRecord(1);
		screen.moveScrollView();
		// A tick before play leaves the scroll at 0.
		assertEquals(0, screen.content.getScrollY());

		screen.imgplay.performClick();
		screen.moveScrollView();
		// While playing, each tick moves the content down by one pixel.
		assertEquals(1, screen.content.getScrollY());

		// With an outer height of 2000 and a content height of 800 the limit is 1200; starting at
		// 1199, one tick reaches the limit and the position wraps to 0.
		int limit = screen.outer_layout.getMeasuredHeight() - screen.content.getMeasuredHeight();
		screen.content.scrollTo(0, limit - 1);
		screen.moveScrollView();
		assertEquals(0, screen.content.getScrollY());
	}

	@Test
	public void shareOffersTheShownText() {
		ChapterDetail screen = openRecord(2);
		screen.imgvShare.performClick();

		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real share intent in its EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		String body = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body.startsWith(text(screen, R.id.txtvDetail) + "\n"));
		assertTrue(body.contains("https://play.google.com/store/apps/details?id="));
		// The subject is matched exactly, trailing space included.
		assertEquals("Shiv Amritwani,Chalisa And Aarti ", share.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void backImageKeyAndDestroyReleaseTheAudio() {
		ChapterDetail screen = openRecord(1);
		MediaPlayer player = screen.mPlayer;
		screen.imgplay.performClick();
		screen.imgvBack.performClick();
		// State END shows release was called on the player the screen held.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertNull(screen.mPlayer);
		assertTrue(screen.isFinishing());
		// mPlayer is null by now, so a late tick must not touch the player.
		screen.moveScrollView(); // a tick queued before back runs after it

		screen = openRecord(2);
		player = screen.mPlayer;
		screen.onBackPressed();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertTrue(screen.isFinishing());

		// destroy runs the screen's onDestroy as a rotation would, so release must happen there
		// too, not only on back.
		ActivityController<ChapterDetail> rotated = Robolectric.buildActivity(ChapterDetail.class,
				new Intent().putExtra("id", 1)).setup();
		rotated.get().imgplay.performClick();
		player = rotated.get().mPlayer;
		rotated.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
