/*
 * Shows the buy page for one item and starts checkout. onCreate fills fields from the item list
 * and item details parcels, then populateUI writes them to the layout, including price, seller
 * feedback and a shipping method label. That label depends on whether the first shipping option is
 * expedited. Checkout sends the user to sign-in when there is no auth token or the elapsed session
 * time has reached its limit, and otherwise straight to the order summary. onActivityResult opens
 * the summary after a successful sign-in and closes this page once the summary started from here
 * returns OK.
 */
package com.ebay.half.com.product.items;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ebay.half.com.EbayHalfComApp;
import com.ebay.half.com.R;
import com.ebay.half.com.common.BaseActivity;
import com.ebay.half.com.common.Constants;
import com.ebay.half.com.common.ImageCache;
import com.ebay.half.com.common.SignInView;
import com.ebay.half.com.custom.CustomProgressDialog;
import com.ebay.half.com.factory.IntentFactory;
import com.ebay.half.com.model.CartModel;
import com.ebay.half.com.model.ItemDetailsModel;
import com.ebay.half.com.model.ItemListDataModel;
import com.ebay.half.com.model.ItemShippingDetailsModel;
import com.ebay.half.com.tracking.Tracker;
import com.ebay.half.com.utils.CommonUtils;
import com.ebay.half.com.utils.URLManipulator;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemOrderViewPage extends BaseActivity {

	private CustomProgressDialog pbar = null;
	private String imageURL = null;
	private String isbnNo10 = null;
	private String isbnNo13 = null;
	private String shippingString = null;
	private String positiveFeedback = null;
	private String feedBackScore = null;
	private String shipsFrom = null;
	/**
	 * Slot 0 holds the cost of the option that is not listed first as expedited, and slot 1 the
	 * expedited cost. Slot 1 stays null when the first option is not expedited.
	 */
	String[] shippingPrice = null;
	private ArrayList<ItemShippingDetailsModel> shippingDet = null;
	HashMap<String, String> valueMap = null;
	String[] items = { "Media Mail", "Expedited" };
	String conditionText;
	View wholeView;
	private String cartId = null;
	String itemPrice;
	CartModel cm = null;
	ItemListDataModel itemListDataModel = null;
	ItemDetailsModel itemDetailsModel = null;
	String sellerName = null;
	String otherDetailsType = null;
	String otherDetailsValue = null;
	String itemTitle = null;
	/**
	 * True when the first shipping entry is expedited; it drives both the shippingPrice order and
	 * the label from getShippingMethod.
	 */
	boolean isHavingExpeditied = false;
	AlertDialog alert = null;
	EditText coupon_field = null;
	Tracker tracker = Tracker.getInstance();
	Dialog dialog = null;
	String selectedPrice = null;
	boolean medSelectedFlag = false;
	boolean expSelectedFlag = false;
	String sellerComments;
	String incCode = null;
	String redeemedAmt = null;
	InputMethodManager imm = null;
	String lineItemId = null;
	TextView redeemAmtDisp = null;
	LinearLayout redeemLayout = null;
	private String itemId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_buy_page);
		wholeView = findViewById(R.id.prod_buy_page_container);
		// Listeners are set before the extras are read. populateUI needs the fields that
		// fetchBundledData fills, so those two keep this order.
		setClickListeners();
		fetchBundledData(getIntent().getExtras());
		populateUI();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result from the summary returns early; every other case, including a handled
		// sign-in, reaches super at the end.
		if (RESULT_OK == resultCode) {

			if (requestCode == SignInView.ORDER_SIGN_IN_REQUEST_CODE) {

				Bundle dataExtras = data.getExtras();
				if (dataExtras != null) {
					// Sign-in reports its outcome in a Status extra, compared without regard to
					// case, and the item details under PARCEL_DATA.
					String status = (String) dataExtras.get("Status");
					if (status != null && status.equalsIgnoreCase("Success")) {

						ItemDetailsModel itemDetails = (ItemDetailsModel) dataExtras.get("PARCEL_DATA");
						if (itemDetails != null && itemListDataModel != null) {

							// Opens the summary with the item details returned by sign-in. It is
							// not started for ORDER_SUMMARY_REQUEST_CODE, so finishing it does not
							// close this page.
							startActivity(IntentFactory.getItemOrderSummaryIntent(this, itemDetails, itemListDataModel));
						}

					}
				}

			} else if (requestCode == Constants.ORDER_SUMMARY_REQUEST_CODE) {
				// This is the summary started from onCheckOutClicked; an OK result closes this
				// page and skips super.
				finish();
				return;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * onCheckOutClicked launched when the user clicks in the checkout
	 * 
	 * 
	 * @param v
	 *            takes the view on which the clicks happens
	 * 
	 */
	public void onCheckOutClicked(View v) {

		// A null token is treated as not signed in.
		String authTokenString = EbayHalfComApp.getAuthToken();

		// A missing token and an elapsed time of 900000 or more both send the same sign-in
		// request; its result comes back through onActivityResult.
		if (authTokenString == null) {
			startActivityForResult(IntentFactory.getSignInIntent(this, itemDetailsModel), SignInView.ORDER_SIGN_IN_REQUEST_CODE);
		} else if (EbayHalfComApp.getElapsedTime() >= 900000L) {
			// session has expired, so the user signs in again

			startActivityForResult(IntentFactory.getSignInIntent(this, itemDetailsModel), SignInView.ORDER_SIGN_IN_REQUEST_CODE);
		} else {

			// This request code lets onActivityResult close the page when the summary finishes
			// with OK.
			startActivityForResult(IntentFactory.getItemOrderSummaryIntent(this, itemDetailsModel, itemListDataModel), Constants.ORDER_SUMMARY_REQUEST_CODE);
		}
	}

	@Override
	public void setClickListeners() {

		super.setClickListeners();

	}

	/**
	 * Both parcels are read by key; with no extras every field stays null.
	 */
	private void fetchBundledData(Bundle extras) {
		if (extras != null) {
			itemListDataModel = (ItemListDataModel) extras.getParcelable("ItemListObject");
			itemDetailsModel = (ItemDetailsModel) extras.getParcelable("ItemDetailsObject");

			if (itemDetailsModel != null) {
				itemId = itemDetailsModel.getItemId();
				positiveFeedback = itemDetailsModel.getFeedBackPercentage();
				feedBackScore = itemDetailsModel.getFeedBackScore();
				shipsFrom = itemDetailsModel.getShippingLocation();
				sellerComments = itemDetailsModel.getItemComments();
				itemPrice = itemDetailsModel.getItemMinPrice();
			}
			if (itemListDataModel != null) {
				imageURL = itemListDataModel.getStockPhotoURL();
				itemTitle = itemListDataModel.getProductTitle();
				valueMap = itemListDataModel.getProductDetails();
				otherDetailsType = itemListDataModel.getMiscDetailType();
				otherDetailsValue = itemListDataModel.getMiscDetailValue();
				sellerName = itemDetailsModel.getSellerName();
				// A missing ISBN10 key and the literal text "null" are treated the same below.
				isbnNo10 = valueMap.get("ISBN10");
				conditionText = itemListDataModel.getItemCondition();
				// display ISBN10 or, failing that, UPC
				if (isbnNo10 == null || "null".equals(isbnNo10)) {
					isbnNo13 = "";
					isbnNo10 = valueMap.get("UPC");
					if (isbnNo10 != null && !"null".equals(isbnNo10)) {
						// Unlike the order result screen, a space separates label and value here:
						// the upc string, a space, then the UPC value.
						isbnNo10 = getString(R.string.upc) + " " + isbnNo10;
					} else {
						isbnNo10 = "";
					}
				} else {
					isbnNo13 = valueMap.get("ISBN13");
					isbnNo10 = (getString(R.string.ISBNdashcolon10) + " " + isbnNo10);

					if (isbnNo13 != null && !"null".equals(isbnNo13) && !"".equals(isbnNo13)) {
						isbnNo13 = (getString(R.string.ISBNdashcolon13) + " " + isbnNo13);
					} else {
						isbnNo13 = "";
					}

				}

				shippingDet = itemDetailsModel.getShippingDetList();
				if (shippingDet != null) {
					shippingPrice = new String[2];
					// The list needs at least one entry, and two when the first is expedited,
					// since index 1 is read in that case.
					isHavingExpeditied = (shippingDet.get(0).getIsExpedited());
					if (isHavingExpeditied) {
						// For example, entries [expedited 5.99, other 3.99] give {3.99, 5.99}, and
						// a single non-expedited entry of 3.99 gives {3.99, null}.
						shippingPrice[0] = shippingDet.get(1).getShippingCost();
						shippingPrice[1] = shippingDet.get(0).getShippingCost();
					} else {
						shippingPrice[0] = shippingDet.get(0).getShippingCost();
					}

				}
			}

		}

	}

	/**
	 * Reads only the fields set by fetchBundledData; no parcel is consulted here.
	 */
	private void populateUI() {
		ImageView imageView = (ImageView) findViewById(R.id.thumbnailImageView);
		TextView titleText = (TextView) findViewById(R.id.title_text);
		TextView isbn10 = (TextView) findViewById(R.id.misc_detail);
		TextView isbn10_number = (TextView) findViewById(R.id.isbn10_number);
		TextView isbn13_number = (TextView) findViewById(R.id.isbn13_number);
		TextView seller_text = (TextView) findViewById(R.id.seller_text);
		TextView ship_location = (TextView) findViewById(R.id.ship_location);
		TextView total_value = (TextView) findViewById(R.id.cost);
		TextView shipping_method = (TextView) findViewById(R.id.methods_text);
		TextView feedback_text = (TextView) findViewById(R.id.feedback_text);
		TextView score_text = (TextView) findViewById(R.id.score_text);
		TextView comments_text = (TextView) findViewById(R.id.comments_text);
		TextView condition_text = (TextView) findViewById(R.id.condition_text);

		// show a placeholder image when there is no image URL
		if (imageURL != null) {
			imageURL = URLManipulator.convertUrl(imageURL, URLManipulator.stockPhotoImageType_96x96);
			ImageCache cache = new ImageCache(this);
			cache.setImage(imageView, imageURL, R.drawable.ic_loadingthumbnail, false);
		} else {
			imageView.setBackgroundResource(R.drawable.no_image_small);
		}
		titleText.setText(CommonUtils.removeExtras(itemTitle));
		// Without a misc detail type, the misc row keeps whatever text the layout gives it.
		if (otherDetailsType != null) {
			isbn10.setText(CommonUtils.removeExtras(otherDetailsType) + ": " + CommonUtils.removeExtras(otherDetailsValue));
		}
		// A row is hidden when fetchBundledData set it to the "" literal.
		if (isbnNo10 != "") {
			isbn10_number.setText(isbnNo10);
		} else {
			isbn10_number.setVisibility(View.GONE);
		}
		if (isbnNo13 != "") {
			isbn13_number.setText(CommonUtils.removeExtras(isbnNo13));
		} else {
			isbn13_number.setVisibility(View.GONE);
		}
		seller_text.setText(CommonUtils.removeExtras(sellerName));
		ship_location.setText(CommonUtils.getFormattedString(shipsFrom, "ShippingLocation"));
		comments_text.setText("Comments: " + CommonUtils.removeExtras(sellerComments));
		condition_text.setText(CommonUtils.getFormattedString(conditionText, "ConditionText"));
		// Unlike the order result screen, the minimum price is shown without a dollar prefix; 9.5
		// is padded to 9.50 by the check below.
		String price = CommonUtils.removeExtras(itemPrice);
		// pad a single decimal digit to two
		if (price.substring(price.length() - 2, price.length()).contains(".")) {
			total_value.setText(price + "0");
		} else {
			total_value.setText(price);
		}
		shipping_method.setText(getShippingMethod());
		// Feedback shows the percentage followed by the percentage string; the score is shown as
		// it arrived.
		feedback_text.setText(positiveFeedback + getString(R.string.percentage));
		score_text.setText(feedBackScore);

	}

	/**
	 * Returns both method names when the first shipping entry was expedited, and only Media Mail
	 * otherwise.
	 */
	private String getShippingMethod() {

		final String shipMethodString;
		if (isHavingExpeditied) {
			shipMethodString = "Media Mail/Expedited";
		} else {
			shipMethodString = "Media Mail";
		}

		return shipMethodString;

	}

}
