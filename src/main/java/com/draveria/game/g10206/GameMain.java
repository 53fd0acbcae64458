/*
 * Runs the game in a full-screen WebView that loads a bundled SWF asset, with a banner ad overlaid
 * at the bottom centre. onCreate checks for an installed Flash player first, then builds the ad
 * request, starts a one-second timer and lays out the views. Each timer tick posts a message to
 * mHandler, which uses the shared mTime counter to hide and re-show the banner. The back key opens
 * the exit dialog in FTAADlg instead of closing directly, and onDestroy stops the timer and ends
 * the process.
 */
package com.draveria.game.g10206;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class GameMain extends Activity  implements AdListener {
	private WebView mWebView;

	 private AdView adView;
	 private AdRequest adRequest;
	 private String adsId = "YOUR_ADMOB_PUBLISHER_ID";
	 private Timer mTimer;
	 private TimerTask mTask;
	 private int mTime;
	 
	 // Ticks once a second: shows the banner for 30 s, then hides it for 8 s
	 private Handler mHandler = new Handler() {
	    	// Runs on the main thread because the Handler was created while the activity was being
	    	// built, so it may touch adView even though the timer thread sends the messages.
	    	// Trace: the banner hides when mTime is 30, the counter keeps rising through the
	    	// hidden ticks 31 to 37, and at 38 the ad reloads and mTime resets to 0, becoming 1
	    	// after the increment below.
	    	public void handleMessage(Message msg){	    		
		    	   if (adView.getVisibility() == View.VISIBLE) {
		    		   if (mTime == 30) {
		    			   adView.setVisibility(View.INVISIBLE);
		    			   adView.stopLoading();		    			   
		    		   }
		    	   } else {
		    		   if (mTime == 38) {
		    			   adView.setVisibility(View.VISIBLE);
		    			   adView.loadAd(adRequest);
		    			   mTime = 0;
		    		   }		    		  
		    	   }		    	     
		    	     mTime++;		        
	        }
	    }; 
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    CheckFlash();
	    
	    
	    
	    adView = new AdView(this, AdSize.BANNER, adsId);
	    adView.setAdListener(this);	    
	    // Initiate a generic request to load it with an ad
	    adRequest = new AdRequest();
	    adRequest.setTesting(false);
	    // The same request object, keywords included, is reused for every later reload in
	    // mHandler.
	    adRequest.setKeywords(GetKeyWords());	    
	    
	    // The timer runs on a daemon thread, so on its own it does not keep the process alive.
	    mTimer = new Timer(true); 
	    mTask =  new TimerTask() {
	    	@Override
	    	public void run() {
	    		mHandler.sendMessage(new Message());
	    	}
	    };
	    // First tick after 1 s, then every 1 s; each tick posts one message to mHandler.
	    mTimer.schedule(mTask, 1000, 1000);
	    
	    FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
		            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
	    
	    adView.loadAd(adRequest);
	    
	    FrameLayout.LayoutParams webViewParams=new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
	    mWebView = new WebView(this);
    	WebSettings webSetting = mWebView.getSettings();
    	webSetting.setJavaScriptEnabled(true);
    	webSetting.setPluginsEnabled(true);
    	webSetting.setPluginState(WebSettings.PluginState.ON);
    	mWebView.setWebChromeClient(new WebChromeClient());    	
    	mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    	mWebView.clearCache(true);
    	mWebView.loadUrl("file:///android_asset/main.swf");
    	
    	FrameLayout frameLayout = new FrameLayout(this);
    	FrameLayout.LayoutParams frameLayoutParams=new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
    	frameLayout.addView(mWebView, webViewParams);
    	setContentView(frameLayout, frameLayoutParams);
    	
    	// Added after the WebView, so the FrameLayout draws the banner on top of the game.
    	frameLayout.addView(adView, adLayoutParams);
    	
	}
	

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
	}
 
	private Set<String> GetKeyWords() {
		    Set<String> keywords = new HashSet<String>();
		    keywords.add("sex");
		    keywords.add("sexy");
		    keywords.add("car");
		    keywords.add("game");
		    keywords.add("happy");
		    keywords.add("video");
		    keywords.add("mobile");
		    keywords.add("app");	    
		    keywords.add("buy");
		    keywords.add("web");
		    keywords.add("download");	    
	    return keywords;	    
	} 
	
	protected void onPause() {
		super.onPause(); 				 
	} 
	
	protected void onResume() {
	    super.onResume();
	   
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes Back so the activity stays open; it finishes only if Yes is
		// chosen in the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {		 
			FTAADlg.ExitDlg(GameMain.this);
			
		    return(true);
		} 
		
		return super.onKeyDown(keyCode, event);
	} 
	
	protected void onDestroy() {
		// Cancelling the timer first stops further ticks from reaching mHandler while the views
		// are torn down.
		mTimer.cancel();
		mTask.cancel();
		adView.stopLoading();
		mWebView.freeMemory();
		super.onDestroy();
		
		// Ends the whole process once the activity's teardown has run.
		android.os.Process.killProcess(android.os.Process.myPid());
	} 
	
   
	public void onDismissScreen(Ad ad) {
		Log.d("MY_TEST_LOG", "onDismissScreen"); 
	}

	public void onLeaveApplication(Ad ad) {
		Log.d("MY_TEST_LOG", "onLeaveApplication"); 
	}

	public void onPresentScreen(Ad ad) {
		Log.d("MY_TEST_LOG", "onPresentScreen"); 
	}

	public void onReceiveAd(Ad ad) {
		Log.d("MY_TEST_LOG", "Did Receive Ad");
	}

	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		Log.d("MY_TEST_LOG", "failed to receive ad (" + errorCode + ")");
	} 

	// Shows a tip dialog unless Flash Player 10.2 or newer is installed
	protected void CheckFlash() { 		
		PackageManager packageManager = GameMain.this.getPackageManager();
		boolean works = false;
		
		List<PackageInfo> infoList = packageManager.getInstalledPackages(0);
		// works ends true only if the player package is present with a versionCode at or above the
		// threshold. An older version sets it false and stops the scan. If the package is absent,
		// works stays false. In both false cases the tip dialog is shown.
		for (int i = 0; i < infoList.size(); i++) {
			PackageInfo info = infoList.get(i);
			// Packages with no versionName are skipped before the name check.
			if (info.versionName == null) {
				continue;
			}
			
			if (info.packageName.equals("com.adobe.flashplayer")) {
				if (info.versionCode>= 102000000) {	
					works = true;							 
				}  else {
					works = false;					
					break;
				}
			}	
		} 
		
		if (works == false) {
			FTAADlg.DisplayDlg(GameMain.this);				
		}
	}
}
