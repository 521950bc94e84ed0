/*
 * Lets the user change a wish-list entry's maximum price, minimum condition and minimum seller
 * feedback, then sends the change to the server. onCreate takes the current values from the intent
 * extras and shows them in two labels, a pair of price radio buttons and an amount box. Tapping a
 * label opens a dialog that writes the chosen option back into that label. processEditWishlist
 * reads the labels, checks the price and passes everything to processEditWishListRequest, which
 * either opens sign-in or starts the network request. The network callbacks show and dismiss the
 * progress dialog pbar, and the XML reply is parsed; on success the wish-list view opens and this
 * screen finishes.
 */
package com.ebay.half.com.wishlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ebay.half.com.EbayHalfComApp;
import com.ebay.half.com.R;
import com.ebay.half.com.common.BaseActivity;
import com.ebay.half.com.common.SignInView;
import com.ebay.half.com.custom.CustomProgressDialog;
import com.ebay.half.com.factory.IntentFactory;
import com.ebay.half.com.factory.RequestFactory;
import com.ebay.half.com.model.EditWishListModel;
import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.network.NetworkServiceResponseInterface;
import com.ebay.half.com.network.NetworkTaskManager;
import com.ebay.half.com.parser.observer.XMLParserObserver;
import com.ebay.half.com.tracking.Tracker;
import com.ebay.half.com.tracking.TrackingData;
import com.ebay.half.com.utils.CommonUtils;
import com.ebay.half.com.utils.SignInTimeoutTimer;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class EditWishList extends BaseActivity implements NetworkServiceResponseInterface {

	/**
	 * Set to the live instance in onCreate, and cleared in onDestroy only while it still points at
	 * that instance.
	 */
	public static Activity activity = null;

	/**
	 * Progress dialog for the running request; null whenever none is showing, which is how
	 * onPreExecute avoids opening a second one.
	 */
	private CustomProgressDialog pbar = null;

	/**
	 * From the "productID" extra; while it is null the condition label is never read, so the
	 * request gets a null minimum condition.
	 */
	private String productID = null;

	/**
	 * Read from the two labels on submit; the feedback value loses its trailing "+", so "8+" is
	 * sent as "8".
	 */
	String minConditionSpinnerValue = null;
	String sellerFeedbackSpinnerValue = null;

	private EditText editbox;
	/**
	 * Starts as the "maxPrice" extra, where "Any" selects the first radio button; on submit it
	 * becomes that button's text or the typed amount.
	 */
	String maxPrice = null;

	/**
	 * Initial label texts, taken from the "minCondition" and "minFeedback" extras.
	 */
	String min_condition = null;
	String seller_feedback = null;
	private TextView spinner_min_condition;

	private TextView spinner_seller_feedback;

	private RadioButton radiobtn_One;
	private RadioButton radiobtn_Two;

	private Button editwishlist;
	private TextView text_seller_feedback;
	private TextView text_min_condition;

	private AlertDialog alertDialog = null;
	private AlertDialog.Builder builder;
	/**
	 * Passed to the wish-list view that is opened after a successful edit.
	 */
	private String category = null;
	/**
	 * The typed amount is kept as text, so the request carries exactly what was typed rather than
	 * the parsed float.
	 */
	private String editTextValue;
	/**
	 * Task returned by RequestFactory; the progress dialog's cancel listener cancels it.
	 */
	private NetworkTaskManager connector = null;
	
	Tracker tracker = Tracker.getInstance();

	/**
	 * Chooses "no price limit": the amount box is disabled, greyed and emptied, and the keyboard
	 * is hidden. Each radio listener unchecks the other button itself, so the two always behave as
	 * a pair.
	 */
	OnClickListener radioOneListener = new OnClickListener() {
		public void onClick(View v) {
			radiobtn_Two.setChecked(false);
			editbox.setEnabled(false);
			Drawable edit = getResources().getDrawable(R.drawable.bg_searchfield_disabled);
			editbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dollar_sign_disabled,0,0,0);
			editbox.setBackgroundDrawable(edit);
			editbox.setFocusableInTouchMode(false);
			editbox.clearFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editbox.getWindowToken(), 0);
			editbox.setText("");
		}
	};

	/**
	 * Chooses a typed limit: the amount box is enabled, restyled and focused, and the keyboard is
	 * shown for it.
	 */
	OnClickListener radioTwoListener = new OnClickListener() {
		public void onClick(View v) {
			editbox.setEnabled(true);
			editbox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dollar_sign,0,0,0);
			editbox.setFocusableInTouchMode(true);
			Drawable edit = getResources().getDrawable(R.drawable.bg_searchfield_default);
			editbox.setBackgroundDrawable(edit);
			radiobtn_One.setChecked(false);
			editbox.setFocusable(true);
			editbox.requestFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);	
			imm.showSoftInput(editbox,0);
		}
	};
	
	OnClickListener textListener = new OnClickListener() {
		public void onClick(View v) {
			processSellerFeedback(v);
		}
	};
	
	OnClickListener minimumConditionListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			minimumConditionSelection(v);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keyboard is visible by default; the "Any" branch below switches it to hidden.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		setContentView(R.layout.edit_wishlist);

		// Only productID is read here; the other extras are read again further down.
		fetchBundledData(getIntent().getExtras());
		setClickListeners();
		// Kept in a static field until onDestroy so this screen can be reached without a
		// reference passed in.
		activity = this;

		// The views must be found before the extras below are applied to them.
		text_min_condition = (TextView)findViewById(R.id.text_min_condition);
		text_seller_feedback = (TextView)findViewById(R.id.text_seller_feedback);
		editbox = (EditText) findViewById(R.id.editbox);
		editwishlist = (Button) findViewById(R.id.editwishlistbtn);
		radiobtn_One = (RadioButton) findViewById(R.id.rd1);
		radiobtn_Two = (RadioButton) findViewById(R.id.rd2);

		Bundle extras = getIntent().getExtras();
		category = (String) extras.get("category");
		seller_feedback = (String) extras.get("minFeedback");
		min_condition = (String) extras.get("minCondition");
		maxPrice = (String) extras.get("maxPrice");

		// Example: a maxPrice of "25.00" fills the box and checks the second button with the box
		// focused; "Any" checks the first button, disables the box and hides the keyboard.
		if (!maxPrice.equals("Any")) {
			editbox.setText(maxPrice);
			editbox.setEnabled(true);
			radiobtn_One.setChecked(false);
			radiobtn_Two.setChecked(true);
			editbox.setFocusable(true);
			editbox.setFocusableInTouchMode(true);
			editbox.requestFocus();
		} else {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editbox.getWindowToken(), 0);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			radiobtn_One.setChecked(true);
			radiobtn_Two.setChecked(false);
			editbox.setEnabled(false);
			editbox.setFocusable(false);
			editbox.setFocusableInTouchMode(false);
			editbox.clearFocus();
		}		

		// The dialogs later compare these label texts to mark the currently chosen option.
		text_min_condition.setText(min_condition);
		text_seller_feedback.setText(seller_feedback);

		radiobtn_One.setOnClickListener(radioOneListener);
		radiobtn_Two.setOnClickListener(radioTwoListener);		
		text_min_condition.setOnClickListener(minimumConditionListener);
		text_seller_feedback.setOnClickListener(textListener);
	}

	@Override
	public void onDestroy() {
		// A newer instance that has already replaced the static reference keeps it.
		if (activity == this)
			activity = null;
		super.onDestroy();
	}

	@Override
	public void setClickListeners() {
		super.setClickListeners();
		// The listener is registered on the application object; when sign-in times out, the base
		// class returns to the home view.
		EbayHalfComApp.setListener(new SignInTimeoutTimer.timeoutListener() {

			public void onSignInTimeOut() {
				EditWishList.super.launchHomeView();

			}
		});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {

		case R.id.sign_in_menu:

			if (EbayHalfComApp.getAuthToken() != null) {
				result=super.onOptionsItemSelected(item);
				super.launchHomeView();
			}
			break;
		default:
			result=super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
	
	/**
	 * Shows a dialog of four feedback thresholds. The option matching the current label text,
	 * ignoring case, gets the selected icon; tapping an option copies its value into the label and
	 * closes the dialog. Nothing is sent until submit.
	 */
	public void processSellerFeedback(View v){
		final CharSequence[] items = new CharSequence[4];
		items[0] = "0+";
		items[1] = "4+";
		items[2] = "8+";
		items[3] = "10+";

		final Dialog dialog = new Dialog(EditWishList.this, R.style.FullHeightDialog);

		dialog.setContentView(R.layout.seller_feedback_selector);
		dialog.setCancelable(true);

		Button closeButton = (Button) dialog.findViewById(R.id.closebtn);

		// if button is clicked, dismiss the dialog
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			} 
		});

		RadioButton myRadioButton = (RadioButton) dialog.findViewById(R.id.radio_button1);
		// The tag is stored under a string resource id as key and holds the option text that the
		// click handler writes back.
		myRadioButton.setTag(R.string.rating1_text, items[0]);

		// Read once before the buttons are set up, so every match compares against the label as it
		// was when the dialog opened.
		String seller_feedbackValue = text_seller_feedback.getText().toString();
		if (seller_feedbackValue.equalsIgnoreCase("0+")) {
			myRadioButton.setButtonDrawable(R.drawable.ic_radio_selected);
		}

		myRadioButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				text_seller_feedback.setText("" + v.getTag(R.string.rating1_text));
				dialog.dismiss();
			}
		});

		RadioButton myRadioButton2 = (RadioButton) dialog.findViewById(R.id.radio_button2);
		myRadioButton2.setTag(R.string.rating2_text, items[1]);
		if (seller_feedbackValue.equalsIgnoreCase("4+")) {
			myRadioButton2.setButtonDrawable(R.drawable.ic_radio_selected);
		}

		myRadioButton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				text_seller_feedback.setText("" + v.getTag(R.string.rating2_text));
				dialog.dismiss();
			}
		});

		RadioButton myRadioButton3 = (RadioButton) dialog.findViewById(R.id.radio_button3);
		myRadioButton3.setTag(R.string.rating3_text, items[2]);
		if (seller_feedbackValue.equalsIgnoreCase("8+")) {
			myRadioButton3.setButtonDrawable(R.drawable.ic_radio_selected);
		}
		myRadioButton3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				text_seller_feedback.setText("" + v.getTag(R.string.rating3_text));
				dialog.dismiss();
			}
		});

		RadioButton myRadioButton4 = (RadioButton) dialog.findViewById(R.id.radio_button4);
		myRadioButton4.setTag(R.string.rating4_text, items[3]);
		if (seller_feedbackValue.equalsIgnoreCase("10+")) {
			myRadioButton4.setButtonDrawable(R.drawable.ic_radio_selected);
		}

		myRadioButton4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				text_seller_feedback.setText("" + v.getTag(R.string.rating4_text));
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	
	/**
	 * Works the same way as the feedback dialog, for six condition values, and also forces the
	 * keyboard hidden while it is open.
	 */
	protected void minimumConditionSelection(View v){
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		final CharSequence[] items = new CharSequence[6];
		items[0] = "Any";
		items[1] = "Brand New";
		items[2] = "Like New";
		items[3] = "Very Good";
		items[4] = "Good";
		items[5] = "Acceptable";

		String minCondition_value = text_min_condition.getText().toString();

		final Dialog dialog = new Dialog(EditWishList.this, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.addwishlist_mincondition_dialog);

		Button cancel = (Button) dialog.findViewById(R.id.minimumcancelbtn);

		RadioButton anyRadioButton = (RadioButton) dialog.findViewById(R.id.any_radio_button);
		RadioButton brandnewRadioButton = (RadioButton) dialog.findViewById(R.id.brandnew_radio_button);
		RadioButton likenewRadioButton = (RadioButton) dialog.findViewById(R.id.likenew_radio_button);
		RadioButton verygoodRadioButton = (RadioButton) dialog.findViewById(R.id.verygood_radio_button);
		RadioButton goodRadioButton = (RadioButton) dialog.findViewById(R.id.good_radio_button);
		RadioButton acceptableRadioButton = (RadioButton) dialog.findViewById(R.id.acceptable_radio_button);

		// The dialog is shown before the tags and listeners are attached; taps are handled on the
		// UI thread only after this method returns, so none are missed.
		dialog.show();
		anyRadioButton.setTag(R.string.any_text, items[0]);
		brandnewRadioButton.setTag(R.string.brandnew_text,items[1]);
		likenewRadioButton.setTag(R.string.likenew_text, items[2]);
		verygoodRadioButton.setTag(R.string.verygood_text, items[3]);
		goodRadioButton.setTag(R.string.good_text, items[4]);
		acceptableRadioButton.setTag(R.string.acceptable_text, items[5]);

		if (minCondition_value.equalsIgnoreCase("Any")) {
			anyRadioButton.setButtonDrawable(R.drawable.ic_radio_selected);
		}
		anyRadioButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				text_min_condition.setText("" + v.getTag(R.string.any_text));
				dialog.dismiss();
			}
		});

		if (minCondition_value.equalsIgnoreCase("Brand New")) {
			brandnewRadioButton.setButtonDrawable(R.drawable.ic_radio_selected);
		}
		brandnewRadioButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				text_min_condition.setText("" + v.getTag(R.string.brandnew_text));
				dialog.dismiss();
			}
		});

		if (minCondition_value.equalsIgnoreCase("Like New")) {
			likenewRadioButton.setButtonDrawable(R.drawable.ic_radio_selected);
		}
		likenewRadioButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				text_min_condition.setText("" + v.getTag(R.string.likenew_text));
				dialog.dismiss();
			}
		});

		if (minCondition_value.equalsIgnoreCase("Very Good")) {
			verygoodRadioButton.setButtonDrawable(R.drawable.ic_radio_selected);
		}
		verygoodRadioButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				text_min_condition.setText("" + v.getTag(R.string.verygood_text));
				dialog.dismiss();
			}
		});

		if (minCondition_value.equalsIgnoreCase("Good")) {
			goodRadioButton.setButtonDrawable(R.drawable.ic_radio_selected);
		}

		goodRadioButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				text_min_condition.setText("" + v.getTag(R.string.good_text));
				dialog.dismiss();
			}
		});

		if (minCondition_value.equalsIgnoreCase("Acceptable")) {
			acceptableRadioButton.setButtonDrawable(R.drawable.ic_radio_selected);
		}

		acceptableRadioButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				text_min_condition.setText("" + v.getTag(R.string.acceptable_text));
				dialog.dismiss();
			}
		});

		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Cancelling records a tracking event before the dialog is dismissed, and the
				// label stays unchanged.
				tracker.callTrackingOperation(TrackingData.EBAYHALF_WISHLIST_EDIT_CANCEL_CLICKED);
				dialog.dismiss();
			}
		});	

	}

	/**
	 * With no extras, productID stays null.
	 */
	private void fetchBundledData(Bundle extras) {
		if (null != extras) {
			productID = extras.getString("productID");
		}
	}

	/**
	 * Sends the edit. Example: feedback "10+", second button checked, box "12.50" sends feedback
	 * "10" and price "12.50"; an empty box only shows the range message.
	 */
	public void processEditWishlist(View v) {
       getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		if (productID != null) {
			minConditionSpinnerValue = text_min_condition.getText().toString();
		}
		sellerFeedbackSpinnerValue = text_seller_feedback.getText().toString();
		// drop the trailing "+"
		sellerFeedbackSpinnerValue = sellerFeedbackSpinnerValue.substring(0,
				sellerFeedbackSpinnerValue.length() - 1);

		String msg = "Product max price should be in between $0.75 to $9999.99";

		// The "no limit" choice sends the button's own label text as the price, with no range
		// check.
		if (radiobtn_One.isChecked()) {			
			maxPrice = radiobtn_One.getText().toString();
			radiobtn_Two.setChecked(false);
			processEditWishListRequest(productID, minConditionSpinnerValue,
					sellerFeedbackSpinnerValue, maxPrice);				
		}

		if (radiobtn_Two.isChecked()) {				
			float value ;
			// An empty box shows the range message and sends nothing.
			if (editbox.getText().toString().equals("")) {
				CommonUtils.showErrorDialog(EditWishList.this,EditWishList.this,msg, false);					
			}else{
				editTextValue = editbox.getText().toString();
				try {
					value = Float.parseFloat(editTextValue);
				} catch (NumberFormatException e) {
					// Text that is no number, such as ".", is out of range.
					value = -1;
				}
				// Accepts 0.75 through 9999.99 inclusive: "0.5" is rejected and the box cleared,
				// while "12.50" is sent as typed.
				if((value < 0.75) || (value > 9999.99f)){
					editbox.setText("");
					CommonUtils.showErrorDialog(EditWishList.this,EditWishList.this,msg, false);				
				}else{
					maxPrice = editTextValue;
					processEditWishListRequest(productID, minConditionSpinnerValue,
							sellerFeedbackSpinnerValue, maxPrice);
				}				
			}
			// Clears the first button again, whether or not the request was sent.
			radiobtn_One.setChecked(false);
		}	
	}


	/**
	 * Restores the keyboard when returning to this screen if the typed-price option is active, and
	 * keeps it hidden otherwise.
	 */
	public void onResume() {
		super.onResume();
		if  (radiobtn_Two.isChecked()){
			InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMgr.showSoftInput(editbox, 0);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}else{
			 getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}

	/**
	 * Without an auth token the sign-in screen opens for a result with
	 * SignInView.SIGN_IN_REQUEST_CODE, and this method sends nothing. With a token, RequestFactory
	 * starts the request with this screen as its callback.
	 */
	private void processEditWishListRequest(String productId,String minConditionSpinnerValue, String sellerFeedbackSpinnerValue,String maxPrice) {

		if (EbayHalfComApp.getAuthToken() == null) {// not signed in yet, sign in first
			startActivityForResult(IntentFactory.getSignInIntent(this,null),SignInView.SIGN_IN_REQUEST_CODE);
		} else {
			connector = RequestFactory.processEditWishListRequest(this, this, productId, minConditionSpinnerValue,sellerFeedbackSpinnerValue, maxPrice);
		}
	}

	/**
	 * Posts the dismissal to the UI thread, so any thread may call it. Nulling pbar lets the next
	 * onPreExecute create a new dialog.
	 */
	public void onCancelled() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (pbar != null) {
					pbar.hide();
					pbar.dismiss();
					pbar = null;
				}
			}
		});
	}

	/**
	 * An error response only closes the progress dialog; no message is shown here.
	 */
	public void onErrorResponse() {
		onCancelled();
	}

	/**
	 * The response is cast to String and parsed as XML.
	 */
	public void onNetworkServiceResponse(Object response, Object request) {

		parseEditWishListResponse((String)response);
	}

	public void onPostExecute() {
		if (pbar != null) {
			pbar.hide();
			pbar.dismiss();
			pbar = null;
		}
	}

	/**
	 * Creates the dialog only when none is showing. Cancelling it, for example with back, cancels
	 * the network task and dismisses the dialog.
	 */
	public void onPreExecute() {
		if (pbar == null) {

			pbar = CustomProgressDialog.getInstance(EditWishList.this);
			pbar.show();

			pbar.setOnCancelListener(new DialogInterface.OnCancelListener() {

				public void onCancel(DialogInterface dialog) {
					if (connector != null) {
						connector.cancel(true);
						onCancelled();
					}

				}
			});
		}
	}

	/**
	 * Both parser callbacks move to the UI thread. On success a toast is shown, the wish-list view
	 * for category opens and this screen finishes, so back does not return to it. On a parse error
	 * the server's long message is shown and the screen stays open for another try.
	 */
	private void parseEditWishListResponse(String response) {
		try {

			XMLParserObserver.startEditWishListResponseParsing(response,new XMLParserObserver.XMLParserResultInterface<EditWishListModel, ErrorDataModel>() {
				public void onParseSuccessful(EditWishListModel data) {
					runOnUiThread(new Runnable() {
						public void run() {
							CommonUtils.showToast(EditWishList.this,
									EditWishList.this, null,
									R.string.wishlist_modified_success);
							startActivity(IntentFactory.getMyWishListViewIntent(
									getApplicationContext(),category));
							EditWishList.this.finish();
						}
					});
				}

				public void onParseError(final ErrorDataModel data) {
					runOnUiThread(new Runnable() {
						public void run() {							
							CommonUtils.showErrorDialog(EditWishList.this,EditWishList.this, data.getLongMessage(), false);
						}
					});
				}
			});
		} catch (XmlPullParserException e) {

			// Parse failures are printed and the user is told that the request failed.
			e.printStackTrace();
			CommonUtils.showToast(this, this, null, R.string.network_error);
		} catch (IOException e) {

			e.printStackTrace();
			CommonUtils.showToast(this, this, null, R.string.network_error);
		}

	}

}
