/*
 * Runs Twitter authorization for a calling activity and reports the outcome. showLoginDialog
 * creates the TwitterApp, attaches the listener and calls authorize; the listener then handles the
 * result. A non-empty user name counts as success: it shows a toast, calls the callback with
 * "TWITTER", and, when the caller is the settings page, rewrites sharingOpts[1] and refreshes that
 * list. Otherwise, the access token is reset.
 */
package com.ebay.half.com.share;

import android.app.Activity;
import android.widget.ListView;
import android.widget.Toast;

import com.ebay.half.com.R;
import com.ebay.half.com.settings.SettingsListAdapter;
import com.ebay.half.com.settings.SettingsPage;
import com.twitter.android.TwitterApp;

public class TwitterLogin { 
	Activity callingActivity ;
	TwitterApp mTwitter ; 
	SharingServiceInterface callBack;
	
	public TwitterLogin(Activity activity, SharingServiceInterface sharingInterface){
		callingActivity = activity;
		callBack = sharingInterface;
	}
 
	/**
	 * The listener uses mTwitter, which is assigned only in showLoginDialog, so that method must
	 * run before any callback arrives.
	 */
	TwitterApp.TwitterDialogListener loginDialogListener = new TwitterApp.TwitterDialogListener() {
		// Errors reported here only toast and reset the token; the callback is not told.
		public void onError(String value) {
			Toast.makeText(callingActivity, "Twitter Login Failed", Toast.LENGTH_SHORT).show();
			mTwitter.resetAccessToken();
		}

		public void onComplete(String value) {
			if(!"".equals(mTwitter.getUsername())){
				Toast.makeText(callingActivity, 
						"Logged in as:  " + mTwitter.getUsername(),	2000).show();
				if(callBack!=null){
					callBack.onShareServiceResponse("TWITTER");
				}
				// The settings page is recognised from the activity's toString text. Its sharing
				// list is then found by id and its adapter refreshed against the rewritten static
				// label.
				if(callingActivity.toString().contains("SettingsPage")){ 
					SettingsPage.sharingOpts[1] = "Connected as "+ mTwitter.getUsername() + ",Click to Logout"; 
					ListView settingsListView = (ListView) callingActivity.findViewById(R.id.sharing_settings_list);
					SettingsListAdapter settingsAdapter = (SettingsListAdapter) settingsListView.getAdapter();
					settingsAdapter.notifyDataSetChanged();

				}
			}
			else{
				Toast.makeText(callingActivity, "Twitter Login Failed", 2000).show();
				mTwitter.resetAccessToken();
				// The callback may be null, as when the settings page starts the login.
				if(callBack!=null){
					callBack.onShareErrorResponse("TWITTER");
				}
			}
		}
	};
	
	public void showLoginDialog() {
		mTwitter = new TwitterApp(callingActivity, TwitterSharing.CONSUMER_KEY,TwitterSharing.CONSUMER_SECRET);
		mTwitter.setListener(loginDialogListener);
		mTwitter.authorize(); 
	}
	
	
}
