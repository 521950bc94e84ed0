/*
 * Routes the app start. It builds a preference key from the prefix eula_ and the installed version
 * code. If that key does not hold true, it sends the user to the license screen with the key.
 * Otherwise it opens HomeView directly. On the license path it also generates a device id through
 * TrackingData, saves it in the DEVICE_ID preferences and hands it to EbayHalfComApp. onCreate
 * calls finish on both paths, so this activity closes once routing is done.
 */
package com.ebay.half.com.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.ebay.half.com.EbayHalfComApp;
import com.ebay.half.com.tracking.TrackingData;

/**
 * The Class LauncherView.
 * Shows the EULA when it has not yet been accepted for the
 * current app version, otherwise opens the home view.
 */
public class LauncherView extends Activity {
	
	private SharedPreferences eulaPrefs;
	
	/** The uniqueDeviceId. */
	private SharedPreferences uniqueDeviceId;
	
	/** The editor. */
	private SharedPreferences.Editor editor;
	
	/** The eula key prefix and key. */
	private String EULA_PREFIX = "eula_";
	private String eulaKey;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		eulaPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		EbayHalfComApp.isNewTrackingSession = true;
		// For example, versionCode 12 gives the key eula_12. A new version code makes the lookup
		// below return false, so the license is shown again.
		eulaKey = EULA_PREFIX + getPackageInfo().versionCode;
		
		boolean hasBeenShown = eulaPrefs.getBoolean(eulaKey, false);
	    if(!hasBeenShown) {
	    	setUniqueDeviceId();
	        Intent eulaIntent = new Intent(LauncherView.this, HalfComEULAActivity.class);
	        eulaIntent.putExtra("EULA_KEY", eulaKey);
			startActivity(eulaIntent);
	    }else {
	    	launchHomeView();
		}
		finish();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(null);
	}
	
	private void launchHomeView() {
		Intent homeView = new Intent(LauncherView.this, HomeView.class);
		// CLEAR_TOP with NEW_TASK makes an existing HomeView in the task come forward, and the
		// activities above it are closed.
		homeView.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		homeView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(homeView);
	}
	
	private PackageInfo getPackageInfo() {
        PackageInfo pi = null;
        try {
             pi = getPackageManager().getPackageInfo(getPackageName(),
                             PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
             e.printStackTrace();
        }
        // Returns null when the package name cannot be found.
        return pi;
	}
	
	/**
	 * Generates a unique id for the device and stores it.
	 */
	private void setUniqueDeviceId(){
		uniqueDeviceId=getSharedPreferences("DEVICE_ID",MODE_PRIVATE);
		editor=uniqueDeviceId.edit();
		String dId=TrackingData.getUniqueDeviceID(TrackingData.US_CALLING_CODE);
		editor.putString("UNIQUE_ID",dId);
		editor.commit();
		EbayHalfComApp.setUniqueDeviceId(uniqueDeviceId.getString("UNIQUE_ID",null));
	}
	
}
