/*
 * Screen for adding a product, identified by the "productID" intent extra, to the wish list with
 * three filters: minimum condition, minimum seller feedback and an optional maximum price. The
 * condition and feedback pickers are custom dialogs that write the chosen label into TextViews,
 * and processAddToWishlist reads those labels back at submission time. After the price passes
 * validation, processAddWishListRequest either starts sign-in when there is no auth token or hands
 * the values to RequestFactory. The network callbacks open and close a shared progress dialog, and
 * the XML response ends in either a success toast that opens the wish list or an error dialog.
 */
package com.ebay.half.com.wishlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.ebay.half.com.model.AddWishListModel;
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

public class AddToWishList extends BaseActivity implements NetworkServiceResponseInterface {

	public static Activity activity = null;
	private CustomProgressDialog pbar = null;
	private TextView text_min_condition = null, text_seller_feedback = null;
	private EditText editbox;
	private RadioButton radiobtn_One, radiobtn_Two;
	private String productID = null;
	String minConditionSpinnerValue = null, sellerFeedbackSpinnerValue = null;
	/**
	 * Default for the no-limit case. It is replaced either by the label of the first radio button
	 * or by the validated typed price before a request is sent.
	 */
	String maxPrice = "Any";
	private String editTextValue;
	// Builder for Dialog
	private AlertDialog.Builder builder;
	// Alert Dialog Object
	private AlertDialog alertDialog = null;
	/**
	 * Task returned by RequestFactory. It is kept so that cancelling the progress dialog can
	 * cancel the request that is in flight.
	 */
	private NetworkTaskManager connector = null;
	private Button addtowishlist;
	Tracker tracker = Tracker.getInstance();

	/* First time creation of the called Activity initial method */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_to_wishlist);

		/* Set all listeners to access global functions */
		setClickListeners();

		// Records the screen launch once per onCreate, before any user input is handled.
		tracker
				.callTrackingOperation(TrackingData.EBAYHALF_WISHLIST_ADD_TO_WISH_LIST_LAUNCHED);

		/* Product ID is getting from the previous intent */
		fetchBundledData(getIntent().getExtras());
		initializeViews();

		// Set after the views are ready, so code reading this field sees an initialized screen.
		// Cleared again in onDestroy.
		activity = this;
	}

	@Override
	public void onDestroy() {
		// The reference is cleared only if it still points to this instance, so a newer instance
		// that has already set itself is not wiped by an older one being destroyed.
		if (activity == this)
			activity = null;
		super.onDestroy();
	}

	/*
	 * Initialize Views by finding their respective Id's and setting access
	 * tracking for touch modes of views
	 */

	private void initializeViews() {

		text_min_condition = (TextView) findViewById(R.id.text_min_condition);
		text_seller_feedback = (TextView) findViewById(R.id.text_seller_feedback);

		editbox = (EditText) findViewById(R.id.editbox);
		radiobtn_One = (RadioButton) findViewById(R.id.rd1);
		radiobtn_Two = (RadioButton) findViewById(R.id.rd2);
		// This only captures the initial box text. processAddToWishlist reads the box again before
		// validating, so this value is not what gets sent.
		editTextValue = editbox.getText().toString();

		addtowishlist = (Button) findViewById(R.id.addtowishlistbtn);
		/* listener for Add to Wish List button */
		addtowishlist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				processAddToWishlist(v);
			}
		});

		/*
		 * Listeners for Radio buttons on Max Price and disable Normal edit text
		 * box setting their touch mode
		 */
		radiobtn_One.setOnClickListener(radioOneListener);
		radiobtn_Two.setOnClickListener(radioTwoListener);
		text_seller_feedback.setOnClickListener(textListener);
		// The price box starts disabled and unfocusable, which matches the no-maximum-price state
		// until the second radio button is clicked.
		editbox.setEnabled(false);
		editbox.setFocusableInTouchMode(false);
		editbox.clearFocus();
		text_min_condition.setOnClickListener(minimumConditionListener);

	}

	/* Base listeners plus returning to the home view on sign-in timeout */
	@Override
	public void setClickListeners() {
		super.setClickListeners();

		EbayHalfComApp.setListener(new SignInTimeoutTimer.timeoutListener() {
			@Override
			public void onSignInTimeOut() {
				AddToWishList.super.launchHomeView();
			}
		});
	}

	/* Menu items */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {

		case R.id.sign_in_menu:
			// With no auth token this case returns false and does nothing. With a token it runs
			// the base handling and then returns to the home view.
			if (EbayHalfComApp.getAuthToken() != null) {
				result = super.onOptionsItemSelected(item);
				super.launchHomeView();
			}
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	private void fetchBundledData(Bundle bundle) {
		if (bundle != null) {
			// If there are no extras or no such key, productID stays null and processAddToWishlist
			// then ignores every submit.
			productID = bundle.getString("productID");
		}
	}

	// On Click listener for NO Max Price radio button
	View.OnClickListener radioOneListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The two radio buttons are not in a group, so each listener unchecks the other by
			// hand to keep them exclusive.
			radiobtn_Two.setChecked(false);

			editbox.setEnabled(false);
			editbox.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.dollar_sign_disabled, 0, 0, 0);
			Drawable d = getResources().getDrawable(
					R.drawable.bg_searchfield_disabled);
			editbox.setBackgroundDrawable(d);
			editbox.setFocusableInTouchMode(false);
			editbox.clearFocus();

			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// The keyboard is hidden through the box's window token because the box has just given
			// up focus.
			imm.hideSoftInputFromWindow(editbox.getWindowToken(), 0);
			// The typed price is cleared, so switching back to a maximum price starts with an
			// empty box, which processAddToWishlist rejects with the warning.
			editbox.setText("");

		}
	};

	// On Click listener for Max Price radio button
	View.OnClickListener radioTwoListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			editbox.setEnabled(true);
			// The box must be focusable in touch mode before requestFocus below, because in touch
			// mode a view without that flag does not take focus and the keyboard would have
			// nothing to attach to.
			editbox.setFocusableInTouchMode(true);
			editbox.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.dollar_sign, 0, 0, 0);
			Drawable d = getResources().getDrawable(
					R.drawable.bg_searchfield_default);
			editbox.setBackgroundDrawable(d);
			radiobtn_One.setChecked(false);
			editbox.requestFocus();

			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.showSoftInput(editbox, 0);
		}
	};

	/* Show Minimum condition dialogue when the minimum condition is clicked */
	View.OnClickListener minimumConditionListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			minimumConditionSelection(v);
		}
	};

	/*
	 * OnItemSelctedListeners for choosing values from the Spinner for minimum
	 * condition dialogue
	 */
	AdapterView.OnItemSelectedListener minconditionListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// processAddToWishlist re-reads this value from text_min_condition before sending, so
			// anything stored here is replaced at submission.
			minConditionSpinnerValue = parent.getItemAtPosition(position)
					.toString();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/*
	 * OnItemSelectedListeners for choosing values from the Spinner for seller
	 * rating dialogue
	 */
	AdapterView.OnItemSelectedListener sellerfeedbacklistener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			sellerFeedbackSpinnerValue = parent.getItemAtPosition(position)
					.toString();
			// The last character is dropped, so a label such as "10+" becomes "10". The same
			// trimming is repeated on the TextView label at submission.
			sellerFeedbackSpinnerValue = sellerFeedbackSpinnerValue.substring(
					0, sellerFeedbackSpinnerValue.length() - 1);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/* OnClickListeners for Seller rating dialogue */

	View.OnClickListener textListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			processSellerFeedback(v);
		}
	};

	/*
	 * Minimum condition selection dialogue which displays list of radio buttons
	 * for the condition selection
	 */
	protected void minimumConditionSelection(View v) {
		// These labels are the values attached to the dialog's buttons, and they are the exact
		// strings written back into text_min_condition.
		final CharSequence[] items = { "Any", "Brand New", "Like New",
				"Very Good", "Good", "Acceptable" };

		// The label currently shown decides which button is drawn as selected. The comparison
		// ignores case, so "any" would still mark the first button.
		String minCondition_value = text_min_condition.getText().toString();

		// Creating and Building the Dialog
		final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.addwishlist_mincondition_dialog);

		Button cancel = (Button) dialog.findViewById(R.id.minimumcancelbtn);
		final RadioButton anyRadioButton = (RadioButton) dialog
				.findViewById(R.id.any_radio_button);
		final RadioButton brandnewRadioButton = (RadioButton) dialog
				.findViewById(R.id.brandnew_radio_button);
		final RadioButton likenewRadioButton = (RadioButton) dialog
				.findViewById(R.id.likenew_radio_button);
		final RadioButton verygoodRadioButton = (RadioButton) dialog
				.findViewById(R.id.verygood_radio_button);
		final RadioButton goodRadioButton = (RadioButton) dialog
				.findViewById(R.id.good_radio_button);
		final RadioButton acceptableRadioButton = (RadioButton) dialog
				.findViewById(R.id.acceptable_radio_button);
		dialog.show();
		// Each label is stored under a string resource ID as the tag key. Android requires keyed
		// tags to use application resource IDs, which these are.
		anyRadioButton.setTag(R.string.any_text, items[0]);
		brandnewRadioButton.setTag(R.string.brandnew_text, items[1]);
		likenewRadioButton.setTag(R.string.likenew_text, items[2]);
		verygoodRadioButton.setTag(R.string.verygood_text, items[3]);
		goodRadioButton.setTag(R.string.good_text, items[4]);
		acceptableRadioButton.setTag(R.string.acceptable_text, items[5]);
		// Set radio button checked for selected minimum condition value
		if (minCondition_value.equalsIgnoreCase("Any")) {
			// Selection is shown by swapping the button drawable instead of calling setChecked.
			// For example, a current label of "Very Good" marks only the fourth button.
			anyRadioButton.setButtonDrawable(R.drawable.ic_radio_selected);
		}
		anyRadioButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Appending "" turns the stored CharSequence tag into the String that setText
				// receives here.
				text_min_condition.setText(v.getTag(R.string.any_text) + "");
				dialog.dismiss();

			}
		});
		if (minCondition_value.equalsIgnoreCase("Brand New")) {
			brandnewRadioButton.setButtonDrawable(R.drawable.ic_radio_selected);
		}
		brandnewRadioButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				text_min_condition.setText(v.getTag(R.string.brandnew_text)
						+ "");
				dialog.dismiss();

			}
		});

		if (minCondition_value.equalsIgnoreCase("Like New")) {
			likenewRadioButton.setButtonDrawable(R.drawable.ic_radio_selected);
		}
		likenewRadioButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				text_min_condition
						.setText(v.getTag(R.string.likenew_text) + "");
				dialog.dismiss();

			}
		});
		if (minCondition_value.equalsIgnoreCase("Very Good")) {
			verygoodRadioButton.setButtonDrawable(R.drawable.ic_radio_selected);
		}
		verygoodRadioButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				text_min_condition
						.setText(v.getTag(R.string.verygood_text) + "");
				dialog.dismiss();

			}
		});

		if (minCondition_value.equalsIgnoreCase("Good")) {
			goodRadioButton.setButtonDrawable(R.drawable.ic_radio_selected);
		}
		goodRadioButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				text_min_condition.setText(v.getTag(R.string.good_text) + "");
				dialog.dismiss();

			}
		});

		if (minCondition_value.equalsIgnoreCase("Acceptable")) {
			acceptableRadioButton
					.setButtonDrawable(R.drawable.ic_radio_selected);
		}
		acceptableRadioButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				text_min_condition.setText(v.getTag(R.string.acceptable_text)
						+ "");
				dialog.dismiss();

			}
		});
		
		/** set an close listener */
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only this cancel button records a tracking event. Picking a condition dismisses
				// the dialog without one.
				tracker.callTrackingOperation(TrackingData.EBAYHALF_WISHLIST_ADD_TO_WISH_LIST_CANCEL);
				dialog.dismiss();
			}
		});
		
	}

	/*
	 * On Click listener for Add to Wish List activity including all the entered
	 * values and sending them in the request with productId
	 */
	public void processAddToWishlist(View v) {

		if (productID != null) {
			// Both filters are taken from the visible labels rather than the spinner fields, so
			// the request matches what the user sees.
			minConditionSpinnerValue = text_min_condition.getText().toString();
			sellerFeedbackSpinnerValue = text_seller_feedback.getText()
					.toString();
			// The trailing "+" of the feedback label is removed. For example, "8+" is sent as "8".
			sellerFeedbackSpinnerValue = sellerFeedbackSpinnerValue.substring(0,
					sellerFeedbackSpinnerValue.length() - 1);

			String msg = "Product max price should be in between $0.75 to $9999.99";

			// The two checks are independent. If neither button is checked, nothing is sent and no
			// warning appears.
			if (radiobtn_One.isChecked()) {

				// The button's own label is sent as the maximum price for the no-limit choice.
				maxPrice = radiobtn_One.getText().toString();
				radiobtn_Two.setChecked(false);

				processAddWishListRequest(productID, minConditionSpinnerValue,
						sellerFeedbackSpinnerValue, maxPrice);

			}

			if (radiobtn_Two.isChecked()) {
				if (editbox.getText().toString().equals("")) {
					// eBayHalf.com warning
					CommonUtils.showErrorDialog(this, this, msg, false);

				} else {
					editTextValue = editbox.getText().toString();

					float value;
					try {
						// Parsing happens only after the empty-string check above, so an empty box
						// shows the warning without going through this parse.
						value = Float.parseFloat(editTextValue);
					} catch (NumberFormatException e) {
						// Unparseable input is treated as out of range
						value = -1;
					}
					// Accepts prices from 0.75 to 9999.99 inclusive. For example, "0.5" and "-1" are
					// rejected, while "12.50" and "9999.99" are accepted. A rejected value clears
					// the box before the warning is shown.
					if (value < 0.75 || value > 9999.99f) {
						editbox.setText("");
						// eBayHalf.com warning
						CommonUtils.showErrorDialog(this, this, msg, false);

					} else {
						maxPrice = editTextValue;
						processAddWishListRequest(productID,
								minConditionSpinnerValue,
								sellerFeedbackSpinnerValue, maxPrice);
					}
				}
				// This runs whether the price was accepted or rejected, which keeps the no-limit
				// button unchecked while a typed price is selected.
				radiobtn_One.setChecked(false);
			}
		}

	}

	/*
	 * Displays the list of seller feedback ratings radio button
	 */
	public void processSellerFeedback(View v) {
		// The dialog offers these four feedback thresholds, and the chosen one is written back
		// into text_seller_feedback with its "+" kept.
		final CharSequence[] items = { "0+", "4+", "8+", "10+" };
		final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.seller_feedback_selector);
		// Being cancelable lets the back key or an outside touch close the dialog without changing
		// the current label.
		dialog.setCancelable(true);
		Button closeButton = (Button) dialog.findViewById(R.id.closebtn);

		// Closing the dialog leaves the current label as it was and records no tracking event.
		closeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		final RadioButton myRadioButton = (RadioButton) dialog
				.findViewById(R.id.radio_button1);
		myRadioButton.setTag(R.string.rating1_text, items[0]);
		String seller_feedbackValue = text_seller_feedback.getText().toString();
		// The current label is matched to one of the four values to draw that button as selected.
		// A label that matches none leaves every button unmarked.
		if (seller_feedbackValue.equalsIgnoreCase("0+")) {
			myRadioButton.setButtonDrawable(R.drawable.ic_radio_selected);
		}
		myRadioButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				text_seller_feedback
						.setText(myRadioButton.getTag(R.string.rating1_text)
								+ "");
				dialog.dismiss();
			}
		});
		final RadioButton myRadioButton2 = (RadioButton) dialog
				.findViewById(R.id.radio_button2);
		myRadioButton2.setTag(R.string.rating2_text, items[1]);
		if (seller_feedbackValue.equalsIgnoreCase("4+")) {
			myRadioButton2.setButtonDrawable(R.drawable.ic_radio_selected);
		}

		myRadioButton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				text_seller_feedback
						.setText(myRadioButton2.getTag(R.string.rating2_text)
								+ "");
				dialog.dismiss();
			}
		});
		final RadioButton myRadioButton3 = (RadioButton) dialog
				.findViewById(R.id.radio_button3);
		myRadioButton3.setTag(R.string.rating3_text, items[2]);
		if (seller_feedbackValue.equalsIgnoreCase("8+")) {
			myRadioButton3.setButtonDrawable(R.drawable.ic_radio_selected);
		}
		myRadioButton3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				text_seller_feedback
						.setText(myRadioButton3.getTag(R.string.rating3_text)
								+ "");
				dialog.dismiss();
			}
		});
		final RadioButton myRadioButton4 = (RadioButton) dialog
				.findViewById(R.id.radio_button4);
		myRadioButton4.setTag(R.string.rating4_text, items[3]);
		if (seller_feedbackValue.equalsIgnoreCase("10+")) {
			myRadioButton4.setButtonDrawable(R.drawable.ic_radio_selected);
		}
		myRadioButton4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				text_seller_feedback
						.setText(myRadioButton4.getTag(R.string.rating4_text)
								+ "");
				dialog.dismiss();
			}
		});
		// Here the dialog is shown only after all its buttons are wired, whereas the condition
		// dialog is shown before its tags and listeners are set.
		dialog.show();
	}

	/* Make the request for Add to Wish List */
	private void processAddWishListRequest(String productId,
			String minConditionSpinnerValue, String sellerFeedbackSpinnerValue,
			String maxPrice) {
		
		// Without an auth token the sign-in screen is started for a result, and no request is sent
		// on this path.
		if (EbayHalfComApp.getAuthToken() == null) {
			startActivityForResult(IntentFactory.getSignInIntent(this, null),
					SignInView.SIGN_IN_REQUEST_CODE);
		} else {
			// The filters are passed in the order product, condition, feedback, maximum price, and
			// the returned task is kept for cancellation.
			connector = RequestFactory.processAddWishListRequest(this, this,
					productId, minConditionSpinnerValue,
					sellerFeedbackSpinnerValue, maxPrice);
		}

	}

	/* Cancelling Progress Dialog when cancelled */
	@Override
	public void onCancelled() {
		// The work is posted to the UI thread so the callback can safely come from another thread.
		// The null check makes repeated calls harmless.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (pbar != null) {
					pbar.hide();
					pbar.dismiss();
					// The field is set to null so the next onPreExecute creates a new progress
					// dialog instead of reusing a dismissed one.
					pbar = null;
				}
			}
		});
	}

	@Override
	public void onErrorResponse() {
		// Error responses and normal completion both just close the progress dialog through
		// onCancelled.
		onCancelled();
	}

	@Override
	public void onNetworkServiceResponse(Object response, Object request) {
		// The response is cast to String, so this handler depends on the network layer delivering
		// the body as text.
		parseAddWishListResponse((String) response);
	}

	@Override
	public void onPostExecute() {
		onCancelled();

	}

	/* Custom Progress Dialog onPreExecute */
	@Override
	public void onPreExecute() {
		// Only one progress dialog exists at a time. If a request starts while one is showing, the
		// existing dialog is kept.
		if (pbar == null) {
			pbar = CustomProgressDialog.getInstance(this);
			pbar.show();
			pbar.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					if (connector != null) {
						// Cancelling the dialog stops the stored task and closes the dialog. If no
						// task has been stored yet, the cancel does nothing more than the dialog's
						// own dismissal.
						connector.cancel(true);
						onCancelled();
					}
				}
			});

		}

	}

	/* Parse Add to Wish List Response */
	private void parseAddWishListResponse(String response) {
		try {
			// The parser reports through exactly one of the two callbacks below. Both post their
			// UI work with runOnUiThread, so they can be called from a background thread.
			XMLParserObserver.startAddWishListResponseParsing(response,
					new XMLParserObserver.XMLParserResultInterface<AddWishListModel, ErrorDataModel>() {

						@Override
						public void onParseError(final ErrorDataModel data) {

							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// The server's long message is shown as is. The final argument
									// here is true, while the price warning passes false.
									CommonUtils.showErrorDialog(
											AddToWishList.this, AddToWishList.this, data
													.getLongMessage(), true);
								}
							});
						}

						@Override
						public void onParseSuccessful(AddWishListModel data) {

							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// The success toast comes before opening the wish list view,
									// which is started with the "All" filter.
									CommonUtils
											.showToast(
													AddToWishList.this,
													AddToWishList.this,
													null,
													R.string.wishlist_addition_success);
									startActivity(IntentFactory
											.getMyWishListViewIntent(
													AddToWishList.this, "All"));
								}
							});

						}
					});
		} catch (XmlPullParserException e) {
			// Parser failures are logged and the user is told that the request failed. The progress
			// dialog is closed by onPostExecute.
			e.printStackTrace();
			CommonUtils.showToast(this, this, null, R.string.network_error);
		} catch (IOException e) {

			// An IOException is handled the same way as a parser failure: the stack trace is
			// logged and the network-error toast is shown.
			e.printStackTrace();
			CommonUtils.showToast(this, this, null, R.string.network_error);
		}
	}
}
