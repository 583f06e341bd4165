/*
 * Plays one of five sound clips when the matching text view is tapped, and loads a banner ad into
 * the layout's reklam container. Each handler stops and releases the current player through
 * stopPlaying, creates a new MediaPlayer from its raw resource into ses, and passes it to
 * startPlaying, which attaches a completion listener and starts it. The listener releases a
 * finished player and clears ses, so back press and onDestroy have nothing left to stop. The ad
 * view is created and loaded in onCreate, and the other callbacks here deal with sound alone.
 */
package com.melnevel.kussounds;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Cycle extends Activity {
	

	/**
	 * Null after stopPlaying or after a clip finishes; otherwise it holds the player most recently
	 * started.
	 */
	MediaPlayer ses;
	private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cycle);
		
		// reklam
		//AdMob
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.SMART_BANNER);
		
		LinearLayout layout = (LinearLayout)findViewById(R.id.reklam);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
	    TextView la1 =  (TextView) findViewById(R.id.button1);
	    la1.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	     // Stopping first means a second tap replaces the running clip instead of playing over it.
	     stopPlaying();
	     ses = MediaPlayer.create(Cycle.this,R.raw.birdsounds10);
	     startPlaying();
	      } });	
	  
	    
	    TextView la2 =  (TextView) findViewById(R.id.button2);
			    la2.setOnClickListener(new OnClickListener() {
			    @Override
			    public void onClick(View v) {
				     stopPlaying();
				     ses = MediaPlayer.create(Cycle.this,R.raw.birdsounds11);
				     	     
				     startPlaying();
				      } });	
			    TextView la3 =  (TextView) findViewById(R.id.button3);
			    la3.setOnClickListener(new OnClickListener() {
			    @Override
			    public void onClick(View v) {
				     stopPlaying();
				     ses = MediaPlayer.create(Cycle.this,R.raw.birdsounds12);
				     startPlaying();
				      } });	
			    
			    TextView la4 =  (TextView) findViewById(R.id.button4);
			    la4.setOnClickListener(new OnClickListener() {
			    @Override
			    public void onClick(View v) {
				     stopPlaying();
				     ses = MediaPlayer.create(Cycle.this,R.raw.birdsounds13);
				     startPlaying();
				      } });	
			    TextView la5 =  (TextView) findViewById(R.id.button5);
			    la5.setOnClickListener(new OnClickListener() {
			    @Override
			    public void onClick(View v) {
				     stopPlaying();
				     ses = MediaPlayer.create(Cycle.this,R.raw.birdsounds14);
				     startPlaying();
				      } });	
			    
			  
			    
	

	}
	
	protected void startPlaying(){
        // mp is the player that completed, so release acts on the right instance even if ses has
        // since changed.
        ses.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // a released player must not be stopped again on back press
                if (ses == mp) {
                    ses = null;
                }
                mp.release();    
            }
        });
        ses.start();
    }
	private void stopPlaying(){
	       // The null guard lets back press and onDestroy both call this without stopping a player
	       // that was already released.
	       if(ses!=null){
	    	   ses.stop();
	    	   ses.release();
	    	   ses=null;
	       }
	      
	   }
	@Override
	public void onBackPressed(){
		stopPlaying();
		super.onBackPressed(); //  normal bir biçimde davranışını korur. 
	               			   // yapılan işlemin aslında orijinal halinin korunmasını sağlar,
	                           // arkadaki başka bir method veya class çağırılıyor ve gerekli işlemler yapılıyor. 
	} 
	@Override
	public void onDestroy(){
		stopPlaying();
		super.onDestroy();
	}
			    
}
