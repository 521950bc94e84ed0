/*
 * Shows the confirmation screen after an order has been placed. onCreate first sends a success
 * tracking event. fetchBundledData then copies the item list, item details and cart parcels from
 * the launching intent into fields, building the ISBN or UPC labels. populateUI reads those fields
 * together with the cart to fill the layout, so it has to run after fetchBundledData. When the
 * cart parcel is missing, none of the views are filled.
 */
package com.ebay.half.com.product.items;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ebay.half.com.R;
import com.ebay.half.com.common.BaseActivity;
import com.ebay.half.com.common.ImageCache;
import com.ebay.half.com.custom.CustomProgressDialog;
import com.ebay.half.com.factory.IntentFactory;
import com.ebay.half.com.model.CartModel;
import com.ebay.half.com.model.ItemDetailsModel;
import com.ebay.half.com.model.ItemListDataModel;
import com.ebay.half.com.tracking.Tracker;
import com.ebay.half.com.tracking.TrackingData;
import com.ebay.half.com.utils.CommonUtils;
import com.ebay.half.com.utils.URLManipulator;

import java.util.HashMap;
import java.util.Locale;

/**
 * Class ItemOrderResult launched to display the order result.
 */
public class ItemOrderResult extends BaseActivity {

	private CustomProgressDialog	pbar							= null;
	private String					imageURL						= null;
	private String					isbnNo10						= null;
	private String					isbnNo13						= null;
	CartModel						cartModel						= null;
	String							cartID							= null;
	private String					shipsFrom						= null;
	private String					condition						= null;
	String							localPurchaseCart				= null;
	ItemListDataModel				itemListDataModel				= null;
	ItemDetailsModel				itemDetailsModel				= null;
	String							sellerName						= null;
	HashMap<String, String>			valueMap						= null;
	String							otherDetailsType				= null;
	String							otherDetailsValue				= null;
	String							incCode							= null;
	String							redeemedAmt						= null;
	/**
	 * Shared tracker instance from Tracker.getInstance, used only for the success event.
	 */
	Tracker							tracker							= Tracker.getInstance();
	private String					itemId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_success_page);
		// The success event is sent each time the activity is created, before any extras are read.
		tracker.callTrackingOperation(TrackingData.EBAYHALF_PLACEMYORDER_SUCCESS);
		// Fetching data from the previous activity
		fetchBundledData(getIntent().getExtras());
		// Populating the UI data for the user to view
		populateUI(cartModel);
		setClickListeners();
	}

	/**
	 * Each parcel is read by its key and may be absent; with no extras every field stays null and
	 * populateUI skips the whole screen because cartModel is null.
	 */
	private void fetchBundledData(Bundle extras) {
		if (extras != null) {
			itemListDataModel = (ItemListDataModel) extras.getParcelable("ItemListObject");
			itemDetailsModel = (ItemDetailsModel) extras.getParcelable("ItemDetailsObject");
			cartModel = (CartModel) extras.getParcelable("CartModel");

			if (itemDetailsModel != null) {
				itemId = itemDetailsModel.getItemId();
				shipsFrom = itemDetailsModel.getShippingLocation();
			}
			if (itemListDataModel != null) {
				imageURL = itemListDataModel.getStockPhotoURL();
				valueMap = itemListDataModel.getProductDetails();
				otherDetailsType = itemListDataModel.getMiscDetailType();
				otherDetailsValue = itemListDataModel.getMiscDetailValue();
				sellerName = itemDetailsModel.getSellerName();
				// A missing ISBN10 key and the literal text "null" are treated the same below.
				isbnNo10 = valueMap.get("ISBN10");

				condition = itemListDataModel.getItemCondition();
				// display ISBN10 or, failing that, UPC
				if (isbnNo10 == null || "null".equals(isbnNo10)) {
					// With no ISBN10, isbnNo10 is reused to hold the UPC: the upc string followed
					// directly by the value with no space, or "" when the UPC is also missing or
					// "null".
					isbnNo13 = "";
					isbnNo10 = valueMap.get("UPC");
					if (isbnNo10 != null && !"null".equals(isbnNo10)) {
						isbnNo10 = getString(R.string.upc) + isbnNo10;
					} else {
						isbnNo10 = "";
					}
				} else {
					// ISBN13 is only read when ISBN10 exists; in the UPC case its row is hidden.
					isbnNo13 = valueMap.get("ISBN13");
					isbnNo10 = (getString(R.string.ISBNdashcolon10) + isbnNo10);

					// A missing, "null" or empty ISBN13 becomes the "" literal, which populateUI
					// reads as a signal to hide that row.
					if (isbnNo13 != null && !"null".equals(isbnNo13) && !"".equals(isbnNo13)) {
						isbnNo13 = (getString(R.string.ISBNdashcolon13) + isbnNo13);
					} else {
						isbnNo13 = "";
					}

				}

			}

		}

	}

	@Override
	public void setClickListeners() {

		super.setClickListeners();

	}

	/**
	 * onViewPurchasesClicked launched when the user clicks in the view purchases
	 * 
	 * @param view
	 *            takes the view on which the clicks happens
	 * 
	 */
	public void onViewPurchasesClicked(View view) {
		startActivity(IntentFactory.getPurchasesListViewIntent(this));
		// Finishing here removes the confirmation from the back stack, so Back from the purchases
		// list does not return to it.
		finish();
	}

	/**
	 * method populateUI() used to populate the UI
	 * 
	 * @param data <CartModel>
	 */
	private void populateUI(CartModel data) {
		if (data != null) {
			// The cart id is kept in a field; the rest of the cart is read straight from the
			// parameter.
			cartID = data.getCartId();
			ImageView imageView = (ImageView) findViewById(R.id.ord_thumbnailImageView);
			TextView titleText = (TextView) findViewById(R.id.ord_title_text);
			TextView isbn10_number = (TextView) findViewById(R.id.ord_isbn10_number);
			TextView isbn13_number = (TextView) findViewById(R.id.ord_isbn13_number);
			TextView seller_text = (TextView) findViewById(R.id.ord_seller_text);
			TextView ship_location = (TextView) findViewById(R.id.ord_ships_from_text);
			TextView condition_text = (TextView) findViewById(R.id.ord_condition_text);
			TextView price_text = (TextView) findViewById(R.id.ord_totalPrice_text);
			TextView shipping_cost = (TextView) findViewById(R.id.ord_shipping_cost_value);
			TextView total_value = (TextView) findViewById(R.id.total_value);

			RelativeLayout redeemLayout = (RelativeLayout) findViewById(R.id.redeem_layout);
			TextView redeemAmt = (TextView) findViewById(R.id.ord_redeemamt);

			TextView other_details = (TextView) findViewById(R.id.ord_publisher_name);
			// The cart's redeemed amount is used only when an incentive code is present. Otherwise
			// the field falls back to "0", which hides the redeem row and is also the amount
			// handed to getTotalValue.
			incCode = data.getIncentiveCode();
			if (incCode != null) {
				redeemedAmt = data.getRedeemedAmount();
			} else {
				if (redeemedAmt == null)
					redeemedAmt = "0";
			}
			if (!"0".equals(redeemedAmt)) {
				redeemLayout.setVisibility(View.VISIBLE);

				// The discount is shown as the dollar_negative string followed by the amount, for
				// example that prefix and 5.00.
				redeemAmt.setText(getString(R.string.dollar_negative) + redeemedAmt);
			} else {
				redeemLayout.setVisibility(View.GONE);

			}

			if (imageURL != null) {
				// The stock photo URL is converted to the 96x96 image type before it is loaded.
				imageURL = URLManipulator.convertUrl(imageURL, URLManipulator.stockPhotoImageType_96x96);
			}
			// A null URL is still passed on, together with the loading thumbnail resource.
			ImageCache cache = new ImageCache(this);
			cache.setImage(imageView, imageURL, R.drawable.ic_loadingthumbnail, false);

			titleText.setText(CommonUtils.removeExtras(data.getItemTitle()));
			// A row is hidden when fetchBundledData set it to the "" literal; any other text is
			// shown as built there.
			if (isbnNo10 != "") {
				isbn10_number.setText(isbnNo10);
			} else {
				isbn10_number.setVisibility(View.GONE);
			}
			if (isbnNo13 != "") {
				isbn13_number.setText(isbnNo13);
			} else {
				isbn13_number.setVisibility(View.GONE);
			}
			seller_text.setText(CommonUtils.removeExtras(sellerName));
			ship_location.setText(CommonUtils.getFormattedString(shipsFrom, "ShippingLocation"));
			condition_text.setText(CommonUtils.getFormattedString(condition, "ConditionText"));
			String price = getString(R.string.dollar) + CommonUtils.removeExtras(data.getItemSubTotal());
			// pad a single decimal digit to two
			if (price.substring(price.length() - 2, price.length()).contains(".")) {
				// For example, $12.5 ends in ".5" and becomes $12.50, while $12.50 and $12 are
				// shown unchanged.
				price_text.setText(price + "0");
			} else {
				price_text.setText(price);
			}
			shipping_cost.setText(getString(R.string.dollar) + CommonUtils.removeExtras(data.getShippingHandlingSubTotal()));
			other_details.setText(otherDetailsType + ": " + otherDetailsValue);
			// The total combines the item subtotal, the shipping subtotal and the redeemed amount
			// chosen above. Locale.US keeps the decimal separator a period, so a total of 12.5
			// prints as 12.50 whatever the device locale.
			float totalValue = CommonUtils.getTotalValue(CommonUtils.removeExtras(data.getItemSubTotal()), CommonUtils.removeExtras(data.getShippingHandlingSubTotal()), redeemedAmt);
			total_value.setText(getString(R.string.dollar) + String.format(Locale.US, "%.2f", totalValue));

		}
	}

}
