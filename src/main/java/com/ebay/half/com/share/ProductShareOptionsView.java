/*
 * Shows the share options for one product: Facebook, Twitter, email and add to wish list.
 * productID comes from the intent extras, and the share data comes from the nested "DATABUNDLE"
 * bundle. That share data is passed on to the sharing screens and used to build the email body.
 * The Facebook and Twitter buttons go straight to sharing when a token exists; otherwise they
 * start a login with this activity as the SharingServiceInterface, whose two methods then open
 * sharing or show a failure toast. Adding to the wish list requires sign-in: without an auth token
 * it starts sign-in for a result, and onActivityResult resumes the add. The window is moved and
 * resized according to screen density.
 */
package com.ebay.half.com.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ebay.half.com.EbayHalfComApp;
import com.ebay.half.com.R;
import com.ebay.half.com.common.SignInView;
import com.ebay.half.com.facebook.FacebookLogin;
import com.ebay.half.com.factory.IntentFactory;
import com.ebay.half.com.tracking.Tracker;
import com.ebay.half.com.tracking.TrackingData;
import com.ebay.half.com.utils.CommonUtils;
import com.twitter.android.TwitterApp;
import com.twitter.android.TwitterSession;

public class ProductShareOptionsView extends Activity  implements SharingServiceInterface {
	
	Bundle sharingData;
	private String productID = null;
	Tracker tracker;
	TwitterApp mTwitter;
	
	 /**
	  * Takes the tracker singleton at construction, so every click handler can log events.
	  */
	 public ProductShareOptionsView() {
		tracker =  Tracker.getInstance();
	}

	 @Override
	    public void onCreate(Bundle savedInstance){
	    	super.onCreate(savedInstance);  
	    	requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.sharing_options);
	        
	    	// productID is read from the top-level extras, and the share data from the bundle
	    	// nested under "DATABUNDLE".
	    	fetchBundledData(getIntent().getExtras());
	    	fetchData(getIntent().getBundleExtra("DATABUNDLE"));
	        setClickListeners();
	        	
	        final WindowManager.LayoutParams params = getWindow().getAttributes();

			if (params != null) {

				// Low density falls through into the medium case. For example, y gets +28 and then
				// −42, a net −14, and the height becomes 263, the same as for medium.
				switch (EbayHalfComApp.getDensityDpi()) {

				case DisplayMetrics.DENSITY_LOW:
					params.y += 28;

				case DisplayMetrics.DENSITY_MEDIUM:

					params.y -= 42;
					params.height = 263;
					break;

				case DisplayMetrics.DENSITY_HIGH:

					params.y -= 94;
					params.height = 396;
					break;

				// Any other density only shifts y by −20 and keeps the height unchanged.
				default:
					params.y -= 20;
					break;

				}
				getWindow().setAttributes(params);
			}

	    }
	 
	 private void fetchData(Bundle data){
		 sharingData = data;
	 }

	/**
	 * Method used to set On Click Listeners.
	 */
	private void setClickListeners(){
		final ImageButton facebookShare = (ImageButton) findViewById(R.id.facebook_share);
		facebookShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tracker.callTrackingOperation(TrackingData.EBAYHALF_SHARING_PRODUCT_FACEBOOK_TWITTER_VIEW);
				if(EbayHalfComApp.getFacebookAuthToken() != null){
					startActivity(IntentFactory.getFacebookSharingIntent(ProductShareOptionsView.this, sharingData));
					// The Facebook path closes this options screen after starting sharing. The
					// Twitter path below leaves it open.
					finish();
				}
				else{
					// This activity fills every argument, including the SharingServiceInterface
					// role, so a completed login can continue in onShareServiceResponse.
					new FacebookLogin(ProductShareOptionsView.this, ProductShareOptionsView.this, ProductShareOptionsView.this).showLoginDialog();
					
				}
			}
		});

		final ImageButton twitterShare = (ImageButton) findViewById(R.id.twitter_share);
		twitterShare.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				tracker.callTrackingOperation(TrackingData.EBAYHALF_SHARING_PRODUCT_FACEBOOK_TWITTER_VIEW);
				// A new session is built on each click, so the token check reads the current
				// stored value.
				TwitterSession checkSession = new TwitterSession(ProductShareOptionsView.this); 
				if(checkSession.getAccessToken() != null){
					startActivity(IntentFactory.getTwitterSharingIntent(ProductShareOptionsView.this, sharingData));
				}
				else{
					// On a successful login, TwitterLogin calls onShareServiceResponse("TWITTER"),
					// which opens the Twitter sharing screen.
					new TwitterLogin(ProductShareOptionsView.this, ProductShareOptionsView.this).showLoginDialog();
					
				}
			}
		});

		final ImageButton emailShare = (ImageButton) findViewById(R.id.email_share);
		emailShare.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				tracker.callTrackingOperation(TrackingData.EBAYHALF_SHARING_PRODUCT_EMAIL_VIEW);
				Bundle params = new Bundle();
				StringBuffer htmlContent = new StringBuffer();
				
				// The title and URL come from "PDTTITLE" and "PRODUCTURL". A missing value is
				// concatenated as the text "null".
				htmlContent.append("<HTML><BODY><p><font color=#000000><b>"+
				sharingData.getString("PDTTITLE")+"<br></font></p>"+
				"<p><b><font color=#000000>Browser URL:<br></font><a href='"+ sharingData.getString("PRODUCTURL")+"'>"+
				sharingData.getString("PRODUCTURL")+"</a></b></p>");

				params.putString("subject", "Look at this on Half.com");
				params.putString("emailContent", htmlContent.toString());
				CommonUtils.launchSharingEmailer(ProductShareOptionsView.this, params);
				finish();
			}
		});
		
		final Button addToWishList = (Button)findViewById(R.id.add_to_wishlist);
		addToWishList.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Without a productID, the click does nothing.
				if(productID != null){
					if(EbayHalfComApp.getAuthToken() != null){
						startActivity(IntentFactory.getAddToWishListViewIntent(ProductShareOptionsView.this, productID));
						finish();
					}
					else{
						// The request code lets onActivityResult tell this sign-in apart from
						// other results.
						startActivityForResult(IntentFactory.getSignInIntent(ProductShareOptionsView.this, null), SignInView.ADD_WISHLIST_SIGN_IN_REQUEST_CODE);
					}
				}
			}
		});
		
		
	}
	
	private void fetchBundledData(Bundle extras) {
		if(extras != null) {
			productID = extras.getString("productID");
		}
	} 
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The add proceeds only when the sign-in result carries a "Status" string equal to
		// "Success" in any case.
		if(RESULT_OK == resultCode){
			if(requestCode == SignInView.ADD_WISHLIST_SIGN_IN_REQUEST_CODE) {
				Bundle dataExtras = data.getExtras();
				if(null != dataExtras) {
					Object statusExtra = dataExtras.get("Status");
					if(null != statusExtra) {
						final String status = (String)statusExtra;
						if(status.equalsIgnoreCase("Success") && productID !=null) {
							startActivity(IntentFactory.getAddToWishListViewIntent(ProductShareOptionsView.this, productID));
							finish();
						}
					}
				}
			}
		}
	}
	@Override
	public void onShareErrorResponse(String fromFlag) {
		// The constant is compared with equals, so a null flag matches neither branch and shows no
		// toast.
		if("FACEBOOK".equals(fromFlag)){
			CommonUtils.showToast(ProductShareOptionsView.this, ProductShareOptionsView.this, 
					"Facebook Login Failed", Toast.LENGTH_SHORT);
		}
		else if("TWITTER".equals(fromFlag)){
			CommonUtils.showToast(ProductShareOptionsView.this, ProductShareOptionsView.this,
					"Twitter Login Failed", Toast.LENGTH_SHORT);
		}
	}
	@Override
	public void onShareServiceResponse(String fromFlag) {
		// The Facebook flag must match exactly, while the Twitter flag is matched ignoring case.
		if("FACEBOOK".equals(fromFlag)){
			startActivity(IntentFactory.getFacebookSharingIntent(ProductShareOptionsView.this, sharingData));
		}
		else if(fromFlag.equalsIgnoreCase("TWITTER")){
			startActivity(IntentFactory.getTwitterSharingIntent(ProductShareOptionsView.this, sharingData));
		}
	}
}
