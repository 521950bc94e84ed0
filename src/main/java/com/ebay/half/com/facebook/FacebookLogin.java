/*
 * Runs a Facebook login and reports the outcome to the sharing screens. showLoginDialog opens the
 * authorize flow, and LoginDialogListener handles the result. On success it shows the spinner,
 * stores the token in the app, tells the callback, sends an async "me" request and raises the
 * login event. UserNameRequestListener then records the user's name, updates the settings sharing
 * row if needed and closes the spinner on the UI thread. SessionListener, registered by init,
 * saves the session through SessionStore or clears it. mHandler exists only after init, which
 * LogoutRequestListener relies on.
 */
package com.ebay.half.com.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.ebay.half.com.EbayHalfComApp;
import com.ebay.half.com.R;
import com.ebay.half.com.custom.CustomProgressDialog;
import com.ebay.half.com.facebook.SessionEvents.AuthListener;
import com.ebay.half.com.facebook.SessionEvents.LogoutListener;
import com.ebay.half.com.settings.SettingsListAdapter;
import com.ebay.half.com.settings.SettingsPage;
import com.ebay.half.com.share.SharingServiceInterface;
import com.ebay.half.com.utils.CommonUtils;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.AsyncFacebookRunner.RequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLogin {
	/**
	 * One instance is registered for both auth and logout events in init.
	 */
	private SessionListener mSessionListener = new SessionListener();
	/**
	 * The constructor sets the full list; init replaces it, and the two-argument init sets an
	 * empty array.
	 */
	private String[] mPermissions;
	/**
	 * Created in init on the calling thread; LogoutRequestListener posts to it, so init must run
	 * before a logout response arrives.
	 */
	private Handler mHandler;
	private String TAG = "FacebookLogin";
	public AsyncFacebookRunner mAsyncRunner;
	private Facebook mFacebook;
	/**
	 * Holds the "name" field of the last parsed "me" response.
	 */
	private String fbName = "";
	private CustomProgressDialog mSpinner = null;
	Activity activity = null;
	Context ctx = null;
	SessionStore fbSessionStore = null;
	private Facebook mFb;
	/**
	 * May be null; every use checks it first.
	 */
	private SharingServiceInterface callback;

	public FacebookLogin(Activity activity, Context mContext,
			SharingServiceInterface sharingInterface) {
		super();
		this.activity = activity;
		this.ctx = mContext;
		mFacebook = new Facebook("213916928670451");
		// The runner wraps the same Facebook object, so the "me" request uses the token that
		// authorize sets on mFacebook.
		mAsyncRunner = new AsyncFacebookRunner(mFacebook);
		// The instance is discarded. The call matters because it fills SessionStore's static
		// preferences and editor, which restore, clear and getAccessToken read.
		new SessionStore(mContext);
		mPermissions = new String[] { "status_update", "offline_access",
				"publish_stream", "read_stream", "video_upload", "share_item" };
		callback = sharingInterface;
		if (mSpinner == null) {
			mSpinner = CustomProgressDialog.getInstance(ctx);
		}
		// The spinner cannot be cancelled by the user. It is dismissed and set to null only in
		// UserNameRequestListener, once the "me" request ends.
		mSpinner.setCancelable(false);
		// Android requires window features to be requested before the dialog is first shown, so
		// this must stay ahead of any show().
		mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void showLoginDialog() {
		// The outcome of the authorize flow arrives in a new LoginDialogListener.
		mFacebook.authorize(activity, mPermissions, new LoginDialogListener());
	}

	public void init(Activity activity, Facebook fb) {
		init(activity, fb, new String[] {});
	}

	/**
	 * Replaces the constructor's permission list, so a later showLoginDialog asks for these. It
	 * also sets mFb and creates mHandler on the calling thread.
	 */
	public void init(Activity activity, Facebook fb, String[] permissions) {

		mFb = fb;
		mPermissions = permissions;

		mHandler = new Handler();
		SessionEvents.addAuthListener(mSessionListener);
		SessionEvents.addLogoutListener(mSessionListener);
	}

	public class SessionListener implements AuthListener, LogoutListener {
		@Override
		public void onAuthSucceed() {
			// Saves mFacebook, the session that showLoginDialog logs in.
			SessionStore.save(mFacebook, ctx);
		}

		@Override
		public void onAuthFail(String error) {

			CommonUtils.showToast(activity, ctx, "Facebook Login Failed",
					Toast.LENGTH_SHORT);

		}

		@Override
		public void onLogoutBegin() {
		}

		@Override
		public void onLogoutFinish() {
			// Wipes the whole session preference file, including token, expiry and stored user
			// name.
			SessionStore.clear(ctx);
		}
	}

	public class LoginDialogListener implements
			Facebook.DialogListener {
		@Override
		public void onComplete(Bundle values) {
			// The spinner stays up until the "me" request ends, whether it succeeds or fails.
			mSpinner.show();
			EbayHalfComApp.setFacebookAuthToken(mFacebook.getAccessToken());
			if (callback != null) {
				// The callback hears of success before the user name is known; the name arrives
				// later through UserNameRequestListener.
				callback.onShareServiceResponse("FACEBOOK");
			}
			// Updating Facebook UserName
			mAsyncRunner.request("me", new UserNameRequestListener());
			SessionEvents.onLoginSuccess();
		}

		@Override
		public void onFacebookError(FacebookError error) {

			CommonUtils.showToast(activity, ctx, "Facebook Login Failed",
					Toast.LENGTH_SHORT);
			if (callback != null) {
				callback.onShareErrorResponse("FACEBOOK");
			}
			SessionEvents.onLoginError(error.getMessage());
		}

		@Override
		public void onError(DialogError error) {

			CommonUtils.showToast(activity, ctx, "Facebook Login Failed",
					Toast.LENGTH_SHORT);
			if (callback != null) {
				callback.onShareErrorResponse("FACEBOOK");
			}
			SessionEvents.onLoginError(error.getMessage());
		}

		/**
		 * Unlike the two error paths, cancel does not call onShareErrorResponse.
		 */
		@Override
		public void onCancel() {
			CommonUtils.showToast(activity, ctx, "Facebook Login Failed",
					Toast.LENGTH_SHORT);
			SessionEvents.onLoginError("Action Canceled");
		}
	}

	public class LogoutRequestListener extends BaseRequestListener {
		@Override
		public void onComplete(String response, final Object state) {
			// The finish event is posted to mHandler so it runs on the thread that called init,
			// not on the request thread.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					SessionEvents.onLogoutFinish();
				}
			});
		}
	}

	private class UserNameRequestListener implements RequestListener {

		@Override
		public void onComplete(final String response, Object state) {
			JSONObject jsonObject;
			try {
				Log.d(TAG, "Response: " + response);
				// A response that Util.parseJson reports as an error is thrown as FacebookError
				// and handled below.
				jsonObject = Util.parseJson(response);
				// A response without "name" throws JSONException, so the spinner is still closed.
				fbName = jsonObject.getString("name");
				EbayHalfComApp.setFacebookUserName(fbName);
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Refresh the sharing list when logging in from the settings screen
						if (activity.toString().contains("SettingsPage")) {
							// For a name X, the first sharing row reads "Connected as X ,Click to
							// Logout".
							SettingsPage.sharingOpts[0] = "Connected as "
									+ EbayHalfComApp.getFacebookUserName()
									+ " ,Click to Logout";
							ListView settingsListView = (ListView) activity
									.findViewById(R.id.sharing_settings_list);
							SettingsListAdapter settingsAdapter = (SettingsListAdapter) settingsListView
									.getAdapter();
							settingsAdapter.notifyDataSetChanged();
						}

						// The null check lets the first dismissal win, because each path sets
						// mSpinner to null after dismissing it.
						if (mSpinner != null) {
							mSpinner.dismiss();
							mSpinner = null;
						}
					}
				});
			} catch (JSONException e) {
				Log.d(TAG, "JSONException: " + e.getMessage());
				dismissSpinner();
			} catch (FacebookError e) {
				Log.d(TAG, "FacebookError: " + e.getMessage());
				dismissSpinner();
			}

		}

		@Override
		public void onFacebookError(FacebookError e, Object state) {
			Log.d(TAG, "FacebookError: " + e.getMessage());
			dismissSpinner();
		}

		@Override
		public void onFileNotFoundException(FileNotFoundException e,
				Object state) {
			// Unlike the other failures, this one does not log the exception.
			dismissSpinner();
		}

		@Override
		public void onIOException(IOException e, Object state) {
			Log.d(TAG, "IOException: " + e.getMessage());
			dismissSpinner();
		}

		@Override
		public void onMalformedURLException(MalformedURLException e,
				Object state) {
			dismissSpinner();
		}

		/**
		 * A failed "me" request leaves the name unset but still closes the spinner, on the UI
		 * thread.
		 */
		private void dismissSpinner() {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (mSpinner != null) {
						mSpinner.dismiss();
						mSpinner = null;
					}
				}
			});
		}
	}
}
