/*
 * Composes and posts a tweet about a product. onCreate binds the views and calls setDetails, which
 * shows the product image and title from the extras and shortens the product URL, keeping the raw
 * URL if the shortener throws. The post button shows a progress dialog and checks the token. A
 * background thread then sends the typed message, a newline and the shortened URL, and maps the
 * outcome to a code. postingMessageHandler receives that code on the UI thread, hides the progress
 * dialog, shows a toast, and closes the screen only after a successful post.
 */
package com.ebay.half.com.share;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ebay.half.com.R;
import com.ebay.half.com.common.ImageCache;
import com.ebay.half.com.custom.CustomProgressDialog;
import com.ebay.half.com.model.ItemListDataModel;
import com.ebay.half.com.tracking.Tracker;
import com.ebay.half.com.tracking.TrackingData;
import com.ebay.half.com.utils.URLManipulator;
import com.twitter.android.TwitterApp;
import com.twitter.android.util.URLShortenerService;
import com.twitter.android.util.URLShortenerServiceException;

/**
 * Activity to provide Twitter Sharing services.
 */
public class TwitterSharing extends Activity {

	/**
	 * These static values are shared with TwitterLogin, which builds its TwitterApp from the same
	 * pair.
	 */
	public static String CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY"; 
	public static String CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET"; 
	
	private TwitterApp mTwitter; 
	Button postBtn;
	EditText twitterMessage;
	ImageView twitterProductImage;
	TextView twitterProductTitle;
	ItemListDataModel details;
	String shortenedURL;
	CustomProgressDialog pbar;
	Tracker tracker = Tracker.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.twitter_message_page);
		mTwitter = new TwitterApp(this, CONSUMER_KEY, CONSUMER_SECRET);
		postBtn = (Button) findViewById(R.id.PostButton);
		twitterMessage = (EditText) findViewById(R.id.twitter_message);
		twitterProductImage = (ImageView) findViewById(R.id.twitter__product_img);
		twitterProductTitle = (TextView) findViewById(R.id.twitter_product_title);
		pbar = CustomProgressDialog.getInstance(this);
		// The URL is shortened here, synchronously in onCreate, so shortenedURL is set before any
		// post.
		setDetails(getIntent().getExtras());
		postBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				tracker.callTrackingOperation(TrackingData.EBAYHALF_SHARING_PRODUCT_FACEBOOK_TWITTER_SEND);
				pbar.show();
				if (mTwitter.hasAccessToken()) {
					
					// Posting runs off the UI thread. The outcome returns through
					// postingMessageHandler as what: 1 posted, 0 duplicate status, 2 over 140
					// characters, 3 any other failure.
					Thread postingThread =  new Thread(){
						// Stays 1 unless updateStatus throws.
						int what = 1;
						@Override
						public void run() {
							try {
								mTwitter.updateStatus(twitterMessage.getText()
										.toString() + "\n" + shortenedURL);

							} catch (Exception e) {
								// String.valueOf turns a null exception message into "null", so
								// the checks never throw and such a failure becomes code 3.
								if (String.valueOf(e.getMessage()).contains("duplicate"))
									what = 0;
								else if(String.valueOf(e.getMessage()).contains("over 140")){
									what = 2;
								} else {
									what = 3;
								}
								e.printStackTrace();		
							}

							// The handler was created with the activity on the main thread, so
							// this message is handled there and can touch views and toasts.
							postingMessageHandler.sendMessage(postingMessageHandler
									.obtainMessage(what));
						}
					};
					postingThread.start(); 
				} else {
					Toast.makeText(TwitterSharing.this, "Authorize urself first",
							2000).show();
					// Without a token, the progress dialog is hidden right away and nothing is
					// posted.
					pbar.hide();
				}

			}
		});

	}
  
	  @Override 
	    public void onBackPressed(){
		  try{
			  finish();
		  }
		  catch (Exception e) { 
			  e.printStackTrace();
		  }
	  }
	  
	/**
	 * Only code 1 finishes the activity. Codes 0, 2 and 3 hide the progress dialog and leave the
	 * message screen open.
	 */
	Handler postingMessageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Toast.makeText(TwitterSharing.this, "Posted Successfully",
						1500).show();
				try { 
					
					pbar.hide();
					finish();
				} catch (Exception e) {
					e.printStackTrace();	
				}
			} else if (msg.what == 0) {
				Toast.makeText(TwitterSharing.this,
						R.string.twitter_duplicate_message, 1500).show();
				pbar.hide();
			} else if (msg.what == 2) {
				Toast.makeText(TwitterSharing.this,
						R.string.twitter_long_message, 1500).show();
				pbar.hide();
			} else {
				Toast.makeText(TwitterSharing.this,
						R.string.twitter_posting_failed, 2000).show();
				pbar.hide();
			}
		}
	};

	/**
	 * Method to Set Product details in Twitter Message page. This will set
	 * product name and product image, and shorten the product URL.
	 * 
	 * @param bundle
	 *            Extras with the product image URL, title and product URL.
	 */
	public void setDetails(Bundle bundle) {

		if(bundle!=null){
			ImageCache imgCache = new ImageCache(this);
			// A present image URL is converted to the 70x70 stock photo type and loaded with a
			// loading placeholder. Otherwise, the no-image drawable is shown.
			if(bundle.getString("IMAGEURL")!=null){
				imgCache.setImage(twitterProductImage, URLManipulator.convertUrl(bundle.getString("IMAGEURL"), URLManipulator.stockPhotoImageType_70x70), R.drawable.ic_loadingthumbnail , false);
			}else{
				twitterProductImage.setBackgroundResource(R.drawable.no_image_small);
			}
			if(bundle.getString("PDTTITLE")!=null){
				twitterProductTitle.setText(bundle.getString("PDTTITLE"));
			}
			try {
				URLShortenerService shortenerService = new URLShortenerService(this);
				shortenedURL = shortenerService.shortenUrl(bundle.getString("PRODUCTURL"));
			} catch (URLShortenerServiceException e) {
				shortenedURL = bundle.getString("PRODUCTURL");
			}
		}
		
	}
	
	  
}
