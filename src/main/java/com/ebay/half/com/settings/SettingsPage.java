/*
 * Shows two lists, one for sharing accounts and one for about items, each backed by a
 * SettingsListAdapter. onCreate sets each ListView's height from a computed value before attaching
 * its adapter and click listener. A sharing click toggles the account: when a token exists, it
 * rewrites the static label, puts in a fresh adapter and clears the session; otherwise it opens a
 * login dialog. An about click opens the terms page, the legal page or an email composer. The
 * public static sharingOpts array is shared state: this class and TwitterLogin write to it, and
 * the adapters read it by reference.
 */
package com.ebay.half.com.settings;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ebay.half.com.EbayHalfComApp;
import com.ebay.half.com.R;
import com.ebay.half.com.common.BaseActivity;
import com.ebay.half.com.facebook.FacebookLogin;
import com.ebay.half.com.facebook.SessionStore;
import com.ebay.half.com.factory.IntentFactory;
import com.ebay.half.com.share.TwitterLogin;
import com.ebay.half.com.utils.CommonUtils;
import com.ebay.half.com.utils.SettingsListUtils;
import com.facebook.android.Facebook;
import com.twitter.android.TwitterSession;

import java.io.IOException;
import java.net.MalformedURLException;

public class SettingsPage extends BaseActivity {
	/**
	 * Mutable and shared across instances. Both adapters and TwitterLogin use this exact array, so
	 * a changed entry changes the label everywhere it is shown.
	 */
	public static String[] sharingOpts = {"Connect to Facebook", "Connect to Twitter"};
	public static String[] aboutOpts = { "Terms of Use/Privacy Policy", "Legal" , "Contact Half.com support" , "Version"};
	ListView sharingOptionsList, miscOptionsList;
	SettingsListAdapter sharingSettingsListAdapter, miscSettingsListAdapter;
	TwitterSession checkSession; 
	Facebook mFacebook = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_page);
		super.setClickListeners();
		// Reuses the Facebook instance held by the application object, so logout acts on the
		// app-wide session.
		mFacebook = ((EbayHalfComApp)getApplicationContext()).facebook;
		sharingOptionsList = (ListView)findViewById(R.id.sharing_settings_list);
		miscOptionsList = (ListView)findViewById(R.id.misc_settings_list);
		miscSettingsListAdapter = new SettingsListAdapter(aboutOpts, this);
		sharingSettingsListAdapter = new SettingsListAdapter(sharingOpts, this);
		// Each height is computed from the adapter before it is attached, and the sharing list
		// gets 40 extra pixels on top of that value.
		int computedShareListHeight = SettingsListUtils.computeListHeight(sharingSettingsListAdapter, sharingOptionsList, null, null, this);
		ViewGroup.LayoutParams param = sharingOptionsList.getLayoutParams();
		param.height = computedShareListHeight + 40;
		sharingOptionsList.setLayoutParams(param);
		sharingOptionsList.setAdapter(sharingSettingsListAdapter);
		int computedMiscListHeight = SettingsListUtils.computeListHeight(miscSettingsListAdapter, miscOptionsList,	null, null, this);
		ViewGroup.LayoutParams lparam = miscOptionsList.getLayoutParams();
		lparam.height = computedMiscListHeight;
		miscOptionsList.setLayoutParams(lparam);
		miscOptionsList.setAdapter(miscSettingsListAdapter);
		sharingOptionsList.setOnItemClickListener(sharingListClick);
		miscOptionsList.setOnItemClickListener(miscListClick);
		checkSession = new TwitterSession(this);
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// The settings menu entry is disabled and given its normal icon while this page is open.
		MenuItem item = menu.findItem(R.id.settings_menu);
		if(item!=null){
			item.setEnabled(false);
			item.setIcon(R.drawable.ic_menu_settings_normal);
		} 
		return true; 
	}

	AdapterView.OnItemClickListener sharingListClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View child, int position, long id) {

			// A new adapter over the same static array. It is only attached in the logout
			// branches; in the login branches, only notify is called on it.
			SettingsListAdapter settingsAdapter = new SettingsListAdapter(sharingOpts, SettingsPage.this);
			
			if (position == 0) { 
				if(EbayHalfComApp.getFacebookAuthToken() != null){
					// The label keeps the word "Connect", so the adapter still draws this row as
					// the Facebook share row.
					SettingsPage.sharingOpts[0] = "Connect to Facebook ";
					sharingOptionsList.setAdapter(settingsAdapter);
					settingsAdapter.notifyDataSetChanged();
					// The token, the user name and the stored session are all cleared before
					// logout is called, so the local state is reset even if logout throws below.
					EbayHalfComApp.setFacebookAuthToken(null);
					EbayHalfComApp.setFacebookUserName(null);
					SessionStore.clear(SettingsPage.this);
					try {
						mFacebook.logout(SettingsPage.this);
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} 
				}
				else{
					// The adapter is notified right after the dialog opens, not when the login
					// finishes.
					new FacebookLogin(SettingsPage.this, SettingsPage.this, null).showLoginDialog();
					settingsAdapter.notifyDataSetChanged();
				}
			} else if (position ==1){
				if(checkSession.getAccessToken() != null){
					SettingsPage.sharingOpts[1] = "Connect to Twitter";
					sharingOptionsList.setAdapter(settingsAdapter);
					settingsAdapter.notifyDataSetChanged();
					// The access token is reset after the label and adapter are refreshed. The
					// adapter reads the token when rows are drawn.
					checkSession.resetAccessToken();
				} else {
					new TwitterLogin(SettingsPage.this, null).showLoginDialog();
					settingsAdapter.notifyDataSetChanged();
				}
			}
		}
	};

	AdapterView.OnItemClickListener miscListClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View child, int position, long id) {
			// Positions map to terms, legal and email support. Position 3 (Version) has no click
			// action.
			if (position == 0) { 
				startActivity(IntentFactory.getMiscActivityIntent(SettingsPage.this, MiscActivity.TERMS_OF_USE));
			} else if (position == 1){
				startActivity(IntentFactory.getMiscActivityIntent(SettingsPage.this, MiscActivity.LEGAL));
			} else if (position == 2) { 
				CommonUtils.launchEmailer(SettingsPage.this);
			}
		}
	};

}
