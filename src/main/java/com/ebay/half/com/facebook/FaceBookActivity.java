/*
 * Screen for sharing a product on the user's Facebook wall. onCreate reads the image URL, product
 * URL and title from the intent extras, shows the image and title, and wires up the post button.
 * If EbayHalfComApp holds a token, the button shows a spinner and posts the message, picture and
 * link to me/feed asynchronously. Without a token it starts Facebook authorization, and
 * onActivityResult forwards the result to the client. The nested listeners turn login outcomes
 * into SessionEvents calls, save or clear the stored session, and report post results with a toast
 * before closing the screen.
 */
package com.ebay.half.com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ebay.half.com.EbayHalfComApp;
import com.ebay.half.com.R;
import com.ebay.half.com.common.ImageCache;
import com.ebay.half.com.custom.CustomProgressDialog;
import com.ebay.half.com.tracking.Tracker;
import com.ebay.half.com.tracking.TrackingData;
import com.ebay.half.com.utils.CommonUtils;
import com.ebay.half.com.utils.URLManipulator;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceBookActivity extends Activity {
	/**
	 * Application id given to the Facebook client created in onCreate.
	 */
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";

	Context ctx;
	/**
	 * mFb and mHandler are assigned only by init; LogoutRequestListener posts to mHandler.
	 */
	private Facebook mFb;
	private Handler mHandler;
	
	private Facebook mFacebook;
	private AsyncFacebookRunner mAsyncRunner;
	
	Button mPostButton = null;
	Button mDeleteButton = null;
	TextView mText = null;
	private SessionListener mSessionListener = new SessionListener();
	/**
	 * Permissions requested by authorize when no token is available; init replaces this list.
	 */
	private String[] mPermissions = {"status_update", "offline_access", "publish_stream", "read_stream", "video_upload", "share_item"};
	
	private ImageView facebookProductImage=null; 
	private TextView facebookProductTitle=null;
	String imageUrl=null;
	String productUrl=null;
	String productTitle=null;
	boolean shareButtonClicked = false; 
	Tracker tracker =Tracker.getInstance();
	/**
	 * Created lazily on the first post and set to null after dismissal, so each later post creates
	 * a fresh one.
	 */
	private CustomProgressDialog mSpinner=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// remove the title bar from the Window
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.facebook_post_message_page);
		// Extras are read before setDetails runs, because it shows the fields they fill; with no
		// extras, all three fields stay null and nothing is shown.
		fetchBundledData(getIntent().getExtras());
		ctx = this.getApplicationContext();
		mText = (TextView) this.findViewById(R.id.facebook_message);
		mPostButton = (Button) this.findViewById(R.id.PostButton);
		facebookProductImage = (ImageView) findViewById(R.id.facebook_product_img);
		facebookProductTitle = (TextView) findViewById(R.id.facebook_product_title);
		setDetails();
		mFacebook = new Facebook(APP_ID);
		// Any saved session is loaded into the client before the async runner is built on it.
		SessionStore.restore(mFacebook, this);
		mAsyncRunner = new AsyncFacebookRunner(mFacebook);
		
		mPostButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The token is taken from the app, not from the restored session, and is copied
				// into the client just before the request.
				if (EbayHalfComApp.getFacebookAuthToken() != null){
					if(mSpinner ==null){
						mSpinner=CustomProgressDialog.getInstance(FaceBookActivity.this);
					}
					mSpinner.setCancelable(false);
					mSpinner.show();
					tracker.callTrackingOperation(TrackingData.EBAYHALF_SHARING_PRODUCT_FACEBOOK_TWITTER_SEND);
					Bundle parameters = new Bundle();
					parameters.putString("message", mText.getText().toString());
					parameters.putString("picture", imageUrl);
					parameters.putString("link", productUrl);
					mFacebook.setAccessToken(EbayHalfComApp.getFacebookAuthToken());
					// Completion arrives in WallPostRequestListener, which shows a toast,
					// dismisses the spinner and finishes the activity.
					mAsyncRunner.request("me/feed",
					               parameters, 
					               "POST", 
					               new WallPostRequestListener(), 
					               0);

				} else {
					// No post is sent on this path; the login outcome goes to LoginDialogListener.
					mFacebook.authorize(FaceBookActivity.this, 
										mPermissions, new 
										LoginDialogListener());
				}
			}
		});
	
	}
	
	
	/**
	 * Keys are IMAGEURL, PRODUCTURL and PDTTITLE; a missing key leaves its field null.
	 */
	private void fetchBundledData(Bundle extras) {
		if(extras!=null){
		imageUrl = extras.getString("IMAGEURL");
		productUrl = extras.getString("PRODUCTURL");
		productTitle = extras.getString("PDTTITLE");
		}

	}
	
	public void setDetails(){
		if(imageUrl!=null){
			
		ImageCache imgCache = new ImageCache(this);
		// The image URL is rewritten to the 70x70 stock photo form, and a loading thumbnail is
		// shown until the image arrives.
		imgCache.setImage(facebookProductImage, URLManipulator.convertUrl(imageUrl, URLManipulator.stockPhotoImageType_70x70), R.drawable.ic_loadingthumbnail, false); 		}
		if(productTitle!=null){
			facebookProductTitle.setText(productTitle);
		}	
	}
	public void init(Activity context, Facebook fb) {
		// The empty permission array replaces the default list held in mPermissions.
		init(context, fb, new String[] {});
	}

	public void init(Activity context, Facebook fb, String[] permissions) {
		mFb = fb;
		mPermissions = permissions;
		mHandler = new Handler();
		// One SessionListener handles both auth and logout events, saving or clearing the stored
		// session.
		SessionEvents.addAuthListener(mSessionListener);
		SessionEvents.addLogoutListener(mSessionListener);
	}
	
	@Override  
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {  
       // Lets the Facebook client complete an authorize flow started by the post button.
       mFacebook.authorizeCallback(requestCode, resultCode, data);  
    }  

	/**
	 * A cancel is reported as a login error with the text "Action Canceled"; a success only
	 * signals SessionEvents and stores nothing here.
	 */
	public class LoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			SessionEvents.onLoginSuccess();
		}
		
		public void onFacebookError(FacebookError error) {
			SessionEvents.onLoginError(error.getMessage());
		}
		
		public void onError(DialogError error) {
			SessionEvents.onLoginError(error.getMessage());
		}
	
		public void onCancel() {
			SessionEvents.onLoginError("Action Canceled");
		}
	}
	
	public class PostDialogListener extends BaseDialogListener {
		public void onComplete(Bundle values) {
			// handle a successful post
			if(	mSpinner !=null){
				mSpinner.dismiss();
				mSpinner = null;
			}
			// Only a result with a post_id triggers a fetch of that post and shows the delete
			// button, wired to delete the same post.
			final String postId = values.getString("post_id");
		    if (postId != null) {
		        Log.d("Facebook", "Dialog Success! post_id=" + postId);
		        mAsyncRunner.request(postId, new WallPostRequestListener());
		        mDeleteButton.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						mAsyncRunner.request(postId, new Bundle(), "DELETE", new WallPostDeleteListener(), null);
					}
				});
		        mDeleteButton.setVisibility(View.VISIBLE);
		    } else {
		        Log.d("Facebook", "No wall post made");
		    }
		}
	}
	
	
	public class LogoutRequestListener extends BaseRequestListener {
		public void onComplete(String response, final Object state) {
			// callback should be run in the original thread, 
			// not the background thread
			mHandler.post(new Runnable() {		
				public void run() {
					SessionEvents.onLogoutFinish();
				}
			});
		}
	}
	
	public class SessionListener implements SessionEvents.AuthListener, SessionEvents.LogoutListener {
		public void onAuthSucceed() {
			// Saves the client's session using the application context.
			SessionStore.save(mFacebook, ctx);
		}
		
		public void onAuthFail(String error) {
		}

		public void onLogoutBegin() {
		}
		
		public void onLogoutFinish() {
			SessionStore.clear(ctx);
		}
	}
	
	public class WallPostDeleteListener extends BaseRequestListener {
		public void onComplete(final String response, final Object state) {
		    // Only the literal response "true" counts as a deletion; the view changes go through
		    // runOnUiThread because this callback comes from the request runner.
		    if (response.equals("true")) {
		        Log.d("Facebook", "Successfully deleted wall post");
		        FaceBookActivity.this.runOnUiThread(new Runnable() {
				    public void run() {
				    	mDeleteButton.setVisibility(Button.INVISIBLE);
				    	mText.setText("Deleted Wall Post");
				    }
		        });
		    } else {
		        Log.d("Facebook", "Could not delete wall post");
		    }
		}
	}
	
	public class WallPostRequestListener extends BaseRequestListener {
		public void onComplete(final String response, final Object state) {
		    Log.d("Facebook", "Got response: " + response);
		    String error = null;
		    // error is set when the parsed JSON has both a message key and an error key, or when
		    // parsing raises FacebookError. A JSONException, such as one from a missing message
		    // key, is only logged and leaves error null, so the success toast is shown.
		    try {
		        JSONObject json = Util.parseJson(response);
		        json.getString("message");
		        error =  json.getString("error");
		    } catch (JSONException e) {
		        Log.w("Facebook", "JSON Error in response");
		    } catch (FacebookError e) {
		        Log.w("Facebook", "Facebook Error: " + e.getMessage());
		        error = String.valueOf(e.getMessage());
		    }
		    if(error!=null){
		    	CommonUtils.showToast(FaceBookActivity.this,FaceBookActivity.this,"Error occured while posting the message",Toast.LENGTH_SHORT);	
		    }
		    else{
		    	CommonUtils.showToast(FaceBookActivity.this,FaceBookActivity.this,"Message posted successfully",Toast.LENGTH_SHORT);
		    	
		    }
		    
		    // Whether the post succeeded or failed, the spinner is dismissed and the activity
		    // closes.
		    if(	mSpinner !=null){
				mSpinner.dismiss();
				mSpinner = null;
			}
		      finish();
		}
	}
	
}
