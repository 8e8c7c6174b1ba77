/*
 * Shows one text with its audio. onCreate takes the chapter either from intent extras or, by id,
 * from the database, sets the title and body in a bundled font, and prepares a MediaPlayer from
 * the raw resource named by the chapter. Toolbar buttons resize the text, share it, toggle
 * playback and leave the screen. Once layout is measured, a Timer posts a one-pixel scroll to the
 * UI thread every 225 ms, but moveScrollView advances only while the player is playing. Back stops
 * and releases the player and cancels the timer; onDestroy repeats both behind null checks.
 */
package com.obtador.shivamrtiwani;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obtador.adapter.DatabaseHelper;
import com.obtador.getter_setter.geter_seter_chapterlist;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class ChapterDetail extends Activity {
	
	private DatabaseHelper mDbHelper;
	private DatabaseHelper dbAdapters;
	geter_seter_chapterlist results ;
	Bundle b ;
	TextView txtvDetail;
	TextView txtvTitle;
	ImageView imgvBack,imgvShare;
	ImageView imgzoomin,imgzoomout,imgplay;
	MediaPlayer mPlayer;
	float textsize;
	int resID;
	static int version_val = 1;
	Typeface typef;
	ScrollView content;
	LinearLayout outer_layout;
	/**
	 * Scroll offset at which auto-scroll wraps to the top; zero until getScrollMaxAmount runs
	 * after the first layout.
	 */
	private int verticalScrollMax;
	private AdView adView;
	private InterstitialAd interstitial;
	AdRequest adRequest;
	
    /** Called when the activity is first created. */
    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.chapter_details);
        
        
        txtvDetail=(TextView)findViewById(R.id.txtvDetail);
        txtvTitle=(TextView)findViewById(R.id.txtvTitle);
        imgvBack=(ImageView)findViewById(R.id.imgvBack);
        imgvShare=(ImageView)findViewById(R.id.imgvShare);
       
        imgzoomin=(ImageView)findViewById(R.id.imgzoomin);
        imgzoomout=(ImageView)findViewById(R.id.imgzoomout);
        imgplay=(ImageView)findViewById(R.id.imgplay);
        
        content=(ScrollView)findViewById(R.id.scrollView1);
        outer_layout=(LinearLayout)findViewById(R.id.outer_layout);
        mDbHelper = new DatabaseHelper(this,"Database.sqlite", null, version_val);
        dbAdapters = DatabaseHelper.getDBAdapterInstance(ChapterDetail.this);
        
        
        try {

            // Must precede openDataBase; a failure is only logged and opening is still attempted.
            dbAdapters.createDataBase();
        } catch (IOException mIOException) {
            mIOException.printStackTrace();
            }
        
        dbAdapters.openDataBase();
        
         // Callers must supply extras: with none, b is null and the key lookups below throw.
         b = getIntent().getExtras();
         
	         // Opened from the list, the tapped chapter comes in the extras; otherwise id 1 selects
	         // the chalisa and any other id the aarati.
	         if(b.containsKey("rawfilename")){
		        // Using the extras avoids a query, and this branch wins even if an id is also
		        // present.
		        results=new geter_seter_chapterlist(b.getString("title"), b.getString("detail"), b.getString("rawfilename"));
		     }else if(b.getInt("id")==1){ 		 
		        results=dbAdapters.getChalisa();
		     }else{
		    	 results=dbAdapters.getAarati();
		     } 
        
       
       
    
        // Closed as soon as the one record is read; nothing later in this activity uses the
        // database.
        dbAdapters.close();
        
         typef = Typeface.createFromAsset(getAssets(),"shrutib.ttf");
        
        txtvDetail.setText(results.getChapter_detail()) ;
    	txtvDetail.setTypeface(typef);

    	txtvTitle.setText(results.getChapter_name());
    	txtvTitle.setTypeface(typef);
    	
    	// Maps the chapter's file name to a raw resource id; getIdentifier returns 0 when no raw
    	// resource has that name.
    	resID = getResources().getIdentifier(""+results.getChapter_file(), "raw", getPackageName());
       
        // This one player serves play, pause and the scroll guard for the whole visit; it becomes
        // null once onBackClick or onDestroy releases it.
        mPlayer = MediaPlayer.create(this, resID);
        
        initAds();
        initInterstitialAd();
    	
    	
   
        imgzoomout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				textsize = txtvDetail.getTextSize();
				// getTextSize is in pixels while setTextSize(float) takes scaled pixels, so the 2
				// px step is divided by scaledDensity: at 36 px and density 2.0 the new size is
				// (36 - 2) / 2 = 17 sp, drawn as 34 px.
				float newSize = (textsize - 2) / getResources().getDisplayMetrics().scaledDensity;
				txtvDetail.setTextSize(newSize);
			}
		});
        
        imgzoomin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				textsize = txtvDetail.getTextSize();
				// Same conversion as zoom out, so each tap grows the text by 2 px whatever the
				// screen density.
				float newSize = (textsize + 2) / getResources().getDisplayMetrics().scaledDensity;
				txtvDetail.setTextSize(newSize);
			
			}
		});
        
        
        imgvBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackClick();
			}
		});
        
        imgvShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			 	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	            sharingIntent.setType("text/plain");
	            // The shared text is whatever is currently displayed, followed by a fixed line
	            // promoting the app.
	            String shareBody = txtvDetail.getText()+ "\n Shiv Amritwani,Chalisa And Aarti App https://play.google.com/store/apps/details?id=com.example.shareapp";
	            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
	            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Shiv Amritwani,Chalisa And Aarti ");
	             // A chooser is shown on every tap, so the user picks the target app each time.
	             startActivity(Intent.createChooser(sharingIntent, "Share"));
	
			}
		});
        
        imgplay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

					// The icon shows the action the next tap performs: the play icon while paused,
					// the pause icon while playing.
					if (mPlayer.isPlaying()){
						mPlayer.pause();
						imgplay.setImageResource(R.drawable.cast_ic_expanded_controller_play);
					}
					else {
						mPlayer.start();
						imgplay.setImageResource(R.drawable.cast_ic_expanded_controller_pause);
					}
				
			}
		});
        
      
          // Measured heights exist only after a layout pass, so the scroll limit is read and the
          // timer started from this callback.
          ViewTreeObserver vto = outer_layout.getViewTreeObserver(); 
          vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
              @Override 
              public void onGlobalLayout() { 
                  // The listener removes itself first so later relayouts don't restart scrolling;
                  // the removal method's name changed at Jelly Bean, hence the version check.
                  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                      outer_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this); 
                  } else {
                      outer_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                  }
                  getScrollMaxAmount();
                  startAutoScrolling();
              }
          });
          
          
          
        }
        
    public void getScrollMaxAmount() {
        int actualHeight = outer_layout.getMeasuredHeight();
        // The limit is the content height less the visible scroll area; content that fits gives a
        // limit of zero or less.
        int scrollViewHeight=content.getMeasuredHeight();
        // Example: a 3000 px tall layout inside a 1200 px scroll view gives a limit of 1800.
        verticalScrollMax = actualHeight - scrollViewHeight;
    }
    
    public void startAutoScrolling() {
        // The null check makes repeated calls harmless; stopAutoScrolling nulls the timer so a
        // later call can start a new one.
        if (scrollTimer == null) {
            scrollTimer = new Timer();
            final Runnable Timer_Tick = new Runnable() {
                public void run() {
                    moveScrollView();
                }
            };

            // A leftover task is cancelled before it is replaced, so a single task ticks.
            if (scrollerSchedule != null) {
                scrollerSchedule.cancel();
                scrollerSchedule = null;
            }

            scrollerSchedule = new TimerTask() {
                @Override
                public void run() {
                    // scrolling has to happen on the UI thread
                    runOnUiThread(Timer_Tick);
                }
            };

                // First tick after 225 ms, then every 225 ms on the timer's own background thread.
                scrollTimer.schedule(scrollerSchedule, 225, 225);

        }
    }

    
    private Timer scrollTimer = null;
    private int scrollPos = 0;

    public void moveScrollView() {
    	// Nothing moves while the audio is paused or released, so text and audio stop together.
    	if(mPlayer != null && mPlayer.isPlaying()){
        // Steps 1 px from the current position, so a manual drag is kept: about 4.4 px per second,
        // so an 1800 px limit is reached after 1800 ticks, about 405 s.
        scrollPos = content.getScrollY() + 1;


        // Reaching the limit jumps back to the top; with a limit of zero or less the first step
        // already resets, so short text stays at the top.
        if (scrollPos >= verticalScrollMax) {
            scrollPos = 0;
        }

        content.scrollTo(0, scrollPos);}

    }

   
    /**
     * Set and replaced only by startAutoScrolling; cancelling the Timer in stopAutoScrolling drops
     * this task with it.
     */
    private TimerTask scrollerSchedule;
            public void stopAutoScrolling(){
                if (scrollTimer != null) {
                    scrollTimer.cancel();
                    scrollTimer = null;
                }
            }
            
            @Override
            public void onBackPressed() {
                // System back runs the same cleanup as the on-screen back arrow.
                onBackClick();
            }
            public void onBackClick() {
      		   // Nulling after release lets onDestroy's check skip a second release and stops
      		   // moveScrollView from advancing.
      		   if (mPlayer != null) {
    				mPlayer.stop();
    				mPlayer.release();
    				mPlayer = null;
    			}
    			stopAutoScrolling();
    			finish();
    		    }
            
            
          // Initiate the Admob banner   
  			private void initAds() {
  				adView = new AdView(ChapterDetail.this);
  				adView.setAdSize(AdSize.BANNER);
  				adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_ID");

  				final LinearLayout layout = (LinearLayout) findViewById(R.id.adView);
  				layout.addView(adView);
  				adRequest = new AdRequest.Builder().build();
  				adView.loadAd(adRequest);
  				adView.setAdListener(new AdListener() {
  					public void onAdLoaded() {
  						super.onAdLoaded();
						layout.setVisibility(LinearLayout.VISIBLE);// Ads visible on Load

  					}

  					public void onAdFailedToLoad(int errorCode) {
  						super.onAdFailedToLoad(errorCode);
						layout.setVisibility(LinearLayout.GONE);// Ads gone on Failed.

  					}
  				});
  			}
  			
			private void initInterstitialAd() {
				interstitial = new InterstitialAd(ChapterDetail.this);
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
				// The banner is paused before the superclass call here and resumed after it in
				// onResume.
				if (adView != null) {
					adView.pause();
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
					adView.destroy();
				}
				// Covers exits that don't go through onBackClick.
				if (mPlayer != null) {
					mPlayer.release();
					mPlayer = null;
				}
				stopAutoScrolling();
				super.onDestroy();
			}
    
}
