/*
 * Sets up the whole application: at start it initialises OneSignal push handling for opened
 * notifications, then creates the shared interstitial ad and starts its first load. The static
 * mInterstitialAd is only assigned in createWallAd during onCreate, and the static helpers such as
 * requestAdd, showInterstitial, isAdLoaded and checkAddLoaded read it from there. The first
 * request and checkAddLoaded's reload use a request that lists test devices. requestAdd builds a
 * plain request.
 */
package com.valrero.tattodesignsideas;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public class TattoDesignIdeasApplication extends Application {


	
    /**
     * A single ad object serves the whole process and is created in onCreate, before any activity
     * starts.
     */
    public static InterstitialAd mInterstitialAd;
	/**
	 * The request is kept so that checkAddLoaded can reload with the same test-device settings.
	 */
	private static AdRequest adRequest;

	@Override
	public void onCreate() {
		super.onCreate();

		// OneSignal Initialization
		OneSignal.startInit(this)
				.setNotificationOpenedHandler(new ExampleNotificationOpenedHandler())
				.autoPromptLocation(true)
				.init();
		// Loading starts at app launch so that the ad may be ready the first time a screen asks
		// for it.
		createWallAd();
	}
	/**
	 * This is a simple implementation of the NotificationOpenedHandler. It will be called when the user opens a notification.
	 */
	public class ExampleNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

		@Override
		public void notificationOpened(OSNotificationOpenResult result) {
			String launchURL = result.notification.payload.launchURL;
         String smallIcon=result.notification.payload.smallIcon;
         Log.e("smallIcon","---->"+smallIcon);
			Log.e("launchURL","0------->"+launchURL);
			// When the notification has no launch URL, nothing happens beyond logging.
			if (launchURL != null) {
				Log.d("", "Launch URL: " + launchURL);
				try{
					Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
					openURL.setData(Uri.parse(launchURL));
					// NEW_TASK is required because the activity is started from the Application
					// context rather than from an activity.
					openURL.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(openURL);
				}catch (ActivityNotFoundException e){
					// No app opens the URL, so the notification opens this app instead.
					Intent openURL = getPackageManager().getLaunchIntentForPackage(getPackageName());
					openURL.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(openURL);
				}

	}}}
	public void createWallAd() {
		mInterstitialAd = new InterstitialAd(this);
		// The ad unit ID comes from a string resource.
		mInterstitialAd.setAdUnitId(getResources().getString(
                R.string.interstitial_full_screen));


		 adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("A2BFB66C454550C5AD9422505F53BA39")
                .addTestDevice("2E50AF7A17EDB2E031D2EB06C44F887C")
                .addTestDevice("74787213CBDC03CEFED445EF306E7E85")
                .addTestDevice("77DCF04A1E996B34360C3A579D795B3F")
                .addTestDevice("0DA0C97B7E34F5EA478A29F58FE85D89")
                .addTestDevice("1E73F54E74B86DA0C6E8AFDE0D39B48C")
                .addTestDevice("53AC93A1198DF2A328A67CC77CDD21B3")
                .addTestDevice("8A94CA9171022196B0608087C0B988E1")
                .addTestDevice("73893F462E2453E4A8EFF91AEB5CC7A6")
                .addTestDevice("35653FEFADC7EC9C6E4969F2E13AAF9A")
                .addTestDevice("663766D025507419DFE37130505DEFA4")
                .addTestDevice("ECFDD59CB043DBE12F1F5BCA2995EA99")
                .addTestDevice("0E5A0FB9D1EC95CEEE7A3A6D4843470E")
                .addTestDevice("E1FEAE2AA54376825DF21134BE035F56")
                .addTestDevice("AFBF65ED7D7A66AB3E872F8601F777E1")
				.build();

	
		mInterstitialAd.loadAd(adRequest);
	}
	
	
	/**
	 * When the ad is loaded, this shows it as a side effect and returns true. Otherwise it returns
	 * false without starting a load.
	 */
	public static boolean isAdLoaded() {
		boolean returns = false;
		if (mInterstitialAd.isLoaded()) {
			showInterstitial();
			returns = true;
		}
		return returns;
	}
	public void displayLoadedAd() {
		Log.e("displayLoadedAd","displayLoadedAd");
		// The ad is shown directly, with no load check of its own.
		mInterstitialAd.show();
		
	}

	
	public static void showInterstitial() {
		// If the ad is ready it is shown. If the object is missing or not loaded, control falls to
		// requestAdd.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			requestAdd();
		}
		
	}

	public static void requestAdd() {
		// Example: while an ad is loading, or already loaded, nothing happens. When it is neither,
		// a plain request starts a new load.
		if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}

	public static boolean checkAddLoaded() {
		// Returns true when an ad is ready. Otherwise it starts a reload with the stored
		// test-device request, whether or not a load is already running, and returns false.
		if(mInterstitialAd.isLoaded()){
			Log.e("Ad loaded","------->");
			return true;
		}
		else {
				mInterstitialAd.loadAd(adRequest);
				Log.e("Ad did not load","------->");
			return false;

		}
	}
}
