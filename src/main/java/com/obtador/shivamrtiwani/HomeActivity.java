/*
 * Shows the home layout without a title bar and wires its three buttons to other screens through
 * one helper that puts a single int extra on the intent. The Amritwani button sends a string
 * resource id as "title" to MainActivity, and the Chalisa and Aarti buttons send "id" 1 and 2 to
 * ChapterDetail.
 */
package com.obtador.shivamrtiwani;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * The launcher screen: opens the Amritwani parts, the Chalisa or the Aarti.
 */
public class HomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home);

		findViewById(R.id.btnAmritwani).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				open(MainActivity.class, "title", R.string.amritwani);
			}
		});

		findViewById(R.id.btnChalisa).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				open(ChapterDetail.class, "id", 1);
			}
		});

		findViewById(R.id.btnAarti).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				open(ChapterDetail.class, "id", 2);
			}
		});
	}

	private void open(Class<?> screen, String key, int value) {
		Intent intent = new Intent(HomeActivity.this, screen);
		intent.putExtra(key, value);
		startActivity(intent);
	}
}
