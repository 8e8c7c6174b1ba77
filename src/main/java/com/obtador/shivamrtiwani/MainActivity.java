/*
 * Lists chapters read once from the database and opens ChapterDetail for the tapped one. onCreate
 * sets a title from a string resource id passed in the extras, copies the chapter list out of the
 * shared DatabaseHelper, and binds it through chaplist_adapter, which draws each name in the
 * bundled font. A tap packs the chapter's title, text and raw file name into extras, so the detail
 * screen shows it without a second query. A banner loads at start, and an interstitial loaded in
 * advance is shown on pause if it has loaded.
 */
package com.obtador.shivamrtiwani;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obtador.adapter.DatabaseHelper;
import com.obtador.getter_setter.geter_seter_chapterlist;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	
	Bundle b;
	ListView subjectlist;
	ImageView imgvBack;
	ArrayList<geter_seter_chapterlist> results;
	private DatabaseHelper mDbHelper;
	private DatabaseHelper dbAdapters;
	static int version_val = 1;
	TextView txtvTitle;
	private InterstitialAd interstitial;
	private AdView adView;
	AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
	
		
		
		 subjectlist = (ListView) findViewById(R.id.lstchapterlist);
		 
		 imgvBack=(ImageView)findViewById(R.id.imgvBack);
		 imgvBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				onBackPressed();
			}
		});
		 
		 txtvTitle=(TextView)findViewById(R.id.txtvTitle);
			
		   b=getIntent().getExtras();
		   
		   // setText(int) treats the value as a string resource id, so callers must put a valid
		   // one under "title"; here it is an int, unlike the String "title" this activity sends
		   // to ChapterDetail.
		   txtvTitle.setText(b.getInt("title"));
		   
		   Typeface typeface = Typeface.createFromAsset(getAssets(),"shrutib.ttf");
			txtvTitle.setTypeface(typeface);
		   
        mDbHelper = new DatabaseHelper(this,"Database.sqlite", null, version_val);
        dbAdapters = DatabaseHelper.getDBAdapterInstance(MainActivity.this);
        
        
        try {

            // Must precede openDataBase; a failure is only logged and opening is still attempted.
            dbAdapters.createDataBase();
        } catch (IOException mIOException) {
            mIOException.printStackTrace();
            }
        
        dbAdapters.openDataBase();
        
        // The adapter and the click handler both index this same list, so a row's position picks
        // the matching chapter.
        results=dbAdapters.getChapterlist();
        dbAdapters.close();
      
        chaplist_adapter adapter=new chaplist_adapter(MainActivity.this, android.R.id.text1, results);            
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
        subjectlist.setAdapter(adapter);
        
        subjectlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				Bundle args = new Bundle();
			 	args.putString("detail", results.get(position).getChapter_detail().toString());
			 	args.putString("title", results.get(position).getChapter_name().toString());
			 	// Sending rawfilename makes ChapterDetail take its extras branch instead of
			 	// looking up a record by id.
			 	args.putString("rawfilename", results.get(position).getChapter_file().toString());
	            
			
			    Intent intent=new Intent(MainActivity.this, ChapterDetail.class);
			    intent.putExtras(args);
			    startActivity(intent);
	
			}
		});
        
        initAds();
        initInterstitialAd();
	 }
	
	
	
	public class chaplist_adapter extends ArrayAdapter<geter_seter_chapterlist>{

		// Declare Variables
		public Context c;
		private List<geter_seter_chapterlist> mItems;
	
		private LayoutInflater layoutInflater;
		
		/**
		 * Loaded once per adapter from the enclosing activity's assets, not once per row.
		 */
		Typeface tft = Typeface.createFromAsset(getAssets(),"shrutib.ttf");  
	
		       public chaplist_adapter(Context context, int textViewResourceId,
						List<geter_seter_chapterlist> objects) {
					super(context, textViewResourceId, objects);
		    	  
		    	  mItems = objects;
				    this.c = context;
		   
				    layoutInflater	= (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				}

				@Override
				public int getCount() {
					// Counts the list given to the superclass, which is the activity's results.
					return mItems.size();
				}

				@Override
				public long getItemId(int position) {
					// Row ids are positions, matching the index the click handler reads.
					return position;
				}
		   
			@Override
		    public View getView(final int position, View convertView, ViewGroup parent) 
		    {
		    	// A new row is inflated on every call; convertView is not reused.
		    	View rowView = layoutInflater.inflate(R.layout.chapter_list_item, null, true);            

		        TextView txtchaptername = (TextView)rowView.findViewById(R.id.txttitle);
		        txtchaptername.setTypeface(tft);
		        // Names are trimmed before display so stray whitespace from the stored text
		        // doesn't show.
		        txtchaptername.setText(mItems.get(position).getChapter_name().toString().trim());
                 
		        
		        
		    	return rowView;
		    }
		         
		    
	}


		// Initiate the Admob banner
			private void initAds() {
				adView = new AdView(MainActivity.this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_ID");

				final LinearLayout layout = (LinearLayout) findViewById(R.id.adView);
				layout.addView(adView);
				adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				adView.setAdListener(new AdListener() {
					public void onAdLoaded() {
						super.onAdLoaded();
						layout.setVisibility(LinearLayout.VISIBLE);

					}

					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
						layout.setVisibility(LinearLayout.GONE);					
						
					}
				});
			
			}

			private void initInterstitialAd() {
				interstitial = new InterstitialAd(MainActivity.this);
				interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_ID");
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
			}

			public void displayInterstitial() {
				// Shows only once loading has finished; before that the call does nothing.
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}
		
			@Override
			public void onPause() {
				if (adView != null) {
					adView.pause();
					// Runs on every pause once the banner exists, including when a chapter tap
					// opens ChapterDetail.
					displayInterstitial();
				}
				super.onPause();
			}

			@Override
			public void onResume() {
				super.onResume();
				if (adView != null) {
					adView.resume();
				}
			}

			@Override
			public void onDestroy() {
				if (adView != null) {
					// Releases the banner's resources before the activity goes away.
					adView.destroy();
				}
				super.onDestroy();
			}

}
