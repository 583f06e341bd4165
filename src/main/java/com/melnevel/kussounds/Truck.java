/*
 * Shows nine tappable text views, each of which plays its own raw sound clip, above a banner ad
 * placed in a linear layout. The field ses holds a single MediaPlayer. Each tap calls stopPlaying
 * to stop and release the previous clip, creates a new player, and hands it to startPlaying.
 * startPlaying starts playback and registers a listener that releases the player when the clip
 * ends. The lifecycle methods forward pause, resume and destroy to the ad view, and onDestroy and
 * the back button also stop the sound.
 */
package com.melnevel.kussounds;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Truck extends Activity {
	/**
	 * Null means no player is left to stop or release; stopPlaying and the completion listener
	 * both depend on that.
	 */
	MediaPlayer ses;
	private AdView adView;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.truck);
		
		// reklam
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.SMART_BANNER);
		
		// The ad view goes into the container with id reklam, which must exist in the truck
		// layout, because a null result here makes addView throw.
		LinearLayout layout = (LinearLayout) findViewById(R.id.reklam);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		
		TextView la1 = (TextView) findViewById(R.id.button1);
		la1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Releasing the old player first means at most one clip plays at a time. Tapping
				// the same button again restarts its clip from the beginning.
				stopPlaying();
				ses = MediaPlayer.create(Truck.this, R.raw.birdsounds37);
				startPlaying();
			}
		});

		TextView la2 = (TextView) findViewById(R.id.button2);
		la2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Truck.this, R.raw.birdsounds38);
				startPlaying();
			}
		});

		TextView la3 = (TextView) findViewById(R.id.button3);
		la3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Truck.this, R.raw.birdsounds39);
				startPlaying();
			}
		});

		TextView la4 = (TextView) findViewById(R.id.button4);
		la4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Truck.this, R.raw.birdsounds40);
				startPlaying();
			}
		});
		TextView la5 = (TextView) findViewById(R.id.button5);
		la5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Truck.this, R.raw.birdsounds41);
				startPlaying();
			}
		});
		
		TextView la6 = (TextView) findViewById(R.id.button6);
		la6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Truck.this, R.raw.birdsounds42);
				startPlaying();
			}
		});

		TextView la7 = (TextView) findViewById(R.id.button7);
		la7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Truck.this, R.raw.birdsounds43);
				startPlaying();
			}
		});
		TextView la8 = (TextView) findViewById(R.id.button8);
		la8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Truck.this, R.raw.birdsounds44);
				startPlaying();
			}
		});
		TextView la9 = (TextView) findViewById(R.id.button9);
		la9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Truck.this, R.raw.birdsounds45);
				startPlaying();
			}
		});

	}

	protected void startPlaying() {
		// The listener is attached before start, so even a very short clip cannot finish without
		// it. It frees the player without waiting for another tap.
		ses.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				// A released player must not be stopped again later
				if (ses == mp) {
					ses = null;
				}

			}
		});
		ses.start();
	}

	private void stopPlaying() {
		// Stop and release the current player, if there is one.
		if (ses != null) {
			// Clearing ses after release means a second call, for example from onDestroy after
			// onBackPressed, does nothing.
			ses.stop();
			ses.release();
			ses = null;

		}
	}

	public void onBackPressed() {
		stopPlaying();
		super.onBackPressed();
	}

	@Override
	public void onPause() {
		// The ad is paused before the superclass call and resumed after it, matching the
		// activity's own order.
		adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	public void onDestroy() {
		// Audio is released before the ad view is destroyed, so no player outlives the activity.
		stopPlaying();
		adView.destroy();
		super.onDestroy();
	}
}
