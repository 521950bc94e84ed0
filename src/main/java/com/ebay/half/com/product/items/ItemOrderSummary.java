/*
 * Runs the checkout screen for a single item. It reads the item and listing models from the
 * launching intent, creates a cart on the server, and shows the returned cart once it parses:
 * price, shipping, address, card and incentive. Shipping-method changes and incentive codes go
 * through an update-cart request that redraws the screen. Purchase and cancel go through a
 * purchase-or-cancel request whose response ends the screen. All requests share one progress
 * dialog, and an order timer started in setClickListeners opens sign-in when it expires, while
 * most exits stop it and clear its listener.
 */
package com.ebay.half.com.product.items;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ebay.half.com.EbayHalfComApp;
import com.ebay.half.com.R;
import com.ebay.half.com.common.BaseActivity;
import com.ebay.half.com.common.Constants;
import com.ebay.half.com.common.ImageCache;
import com.ebay.half.com.common.SignInView;
import com.ebay.half.com.custom.CustomProgressDialog;
import com.ebay.half.com.factory.IntentFactory;
import com.ebay.half.com.factory.RequestFactory;
import com.ebay.half.com.model.CartModel;
import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.model.ItemDetailsModel;
import com.ebay.half.com.model.ItemListDataModel;
import com.ebay.half.com.model.ItemShippingDetailsModel;
import com.ebay.half.com.network.NetworkServiceResponseInterface;
import com.ebay.half.com.parser.observer.XMLParserObserver;
import com.ebay.half.com.tracking.Tracker;
import com.ebay.half.com.tracking.TrackingData;
import com.ebay.half.com.utils.CommonUtils;
import com.ebay.half.com.utils.OrderTimeoutTimer;
import com.ebay.half.com.utils.SignInTimeoutTimer;
import com.ebay.half.com.utils.URLManipulator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

public class ItemOrderSummary extends BaseActivity {
	/**
	 * One progress dialog shared by every request on this screen; it is set back to null after
	 * each dismissal, so the next request gets a fresh one from CustomProgressDialog.getInstance.
	 */
	private CustomProgressDialog pbar = null;
	/**
	 * Root container, kept hidden from onCreate until a cart response parses with a non-null
	 * model.
	 */
	View wholeView;

	/* Fields to be sent to Order Summary */
	private String itemId, imageURL = null, isbnNo10 = null, isbnNo13 = null, shippingString = null,
			positiveFeedback = null, feedBackScore = null, shipsFrom = null;
	/**
	 * Shipping prices indexed like shippingMethods: slot 0 is the standard price, slot 1 the
	 * expedited one. Filled in fetchBundledData; slot 1 stays null when the item has no expedited
	 * option.
	 */
	String[] shippingPrice = null;
	private ArrayList<ItemShippingDetailsModel> shippingDet = null;
	/**
	 * Product details from the listing model, read only for the ISBN10, ISBN13 and UPC keys.
	 */
	HashMap<String, String> valueMap = null;
	String[] shippingMethods = { "Media Mail", "Expedited" };
	/**
	 * Null until the create-cart response parses; the cancel and purchase paths check it before
	 * sending anything.
	 */
	private String cartId = null;
	CartModel cm = null;
	ItemListDataModel itemListDataModel = null;
	ItemDetailsModel itemDetailsModel = null;
	String sellerName = null, otherDetailsType = null, otherDetailsValue = null, itemTitle = null;
	/**
	 * True when the first shipping detail is expedited; it drives the shipping change button, the
	 * method label and whether the shipping dialog can open.
	 */
	boolean isHavingExpeditied = false;
	AlertDialog alert = null;
	EditText coupon_field = null;
	Tracker tracker = Tracker.getInstance();
	Dialog dialog = null;
	/**
	 * Shipping price in effect, as a string: null until the first cart response or a pick in the
	 * shipping dialog sets it.
	 */
	String selectedPrice = null;
	/**
	 * Remember which radio button was picked, so showShippingDialog can redraw the selection when
	 * reopened.
	 */
	boolean medSelectedFlag = false;
	boolean expSelectedFlag = false;
	/**
	 * Incentive code and its redeemed amount from the latest cart response; redeemedAmt becomes
	 * "0" when no code is applied, so the total still receives a number.
	 */
	String incCode = null, redeemedAmt = null;
	InputMethodManager imm = null;
	/**
	 * Cart line item identifier from the latest cart response, sent with every update-cart
	 * request.
	 */
	String lineItemId = null;
	TextView redeemAmtDisp = null;
	LinearLayout redeemLayout = null;
	/**
	 * Kept as fields because showSpeedyCheckoutDialog copies their text into the confirmation
	 * dialog; they stay null until populateUI runs.
	 */
	TextView visa_text = null;
	TextView address_text = null;
	TextView total_value = null;

	/**
	 * The order of steps matters: timers and listeners start first, then the intent extras fill
	 * itemId before the create-cart request reads it. The content stays hidden until a cart
	 * arrives.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_product_buy_page);
		wholeView = findViewById(R.id.prod_buy_page_container);
		wholeView.setVisibility(View.GONE);
		setClickListeners();
		fetchBundledData(getIntent().getExtras());
		processCreateCart(itemId);
		setShippingSelectorListener();
	}

	@Override
	public void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {

		if (RESULT_OK == resultCode) {
			// The results screen launched with this code reports success, so this screen closes as
			// well.
			if (requestCode == Constants.ORDER_SUMMARY_REQUEST_CODE) {
				finish();
				return;
			} else if (requestCode == BARCODE_REQ_CODE) {
				// A barcode result first asks whether to abandon the purchase; the base class
				// handles the result only after Yes, and otherwise it is dropped.
				navigateAwayListener listenerImpl = new navigateAwayListener() {
					@Override
					public void onNavigationAway(final int opCode) {
						if (opCode == YES_BUTTON) {
							ItemOrderSummary.super.onActivityResult(
									requestCode, resultCode, data);
						}
					}
				};
				showCancelPurchaseDialog(listenerImpl);
				return;
			} else if (requestCode == SignInView.ORDER_SIGN_IN_REQUEST_CODE) {
				// After a successful sign-in, the order timer is restarted from the beginning; any
				// other status falls through to the base handling at the end.
				Bundle dataExtras = data.getExtras();
				if (dataExtras != null) {
					String status = (String) dataExtras.get("Status");
					if (status != null
							&& status.equalsIgnoreCase("Success")) {
						EbayHalfComApp.cancelOrderTimer();
						EbayHalfComApp.startOrderTimer();
						return;
					}
				}
			}
		} else if (RESULT_CANCELED == resultCode) {
			if (requestCode == Constants.ORDER_SUMMARY_REQUEST_CODE) {
				// Reinstalls this screen's order timeout listener when a child screen comes back
				// cancelled, so a later expiry again opens sign-in from here.
				setOrderTimeoutListener();
				return;
			} else if (requestCode == SignInView.ORDER_SIGN_IN_REQUEST_CODE) {
				// Backing out of the order sign-in reopens it, so the order cannot be resumed
				// without signing in again.
				startActivityForResult(IntentFactory
						.getSignInIntent(ItemOrderSummary.this, null),
						SignInView.ORDER_SIGN_IN_REQUEST_CODE);
				return;
			}
		}
		// Every result not returned above, including a failed sign-in status, goes to the base
		// class.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Method to add event listener to shipping selector
	 *
	 */
	private void setShippingSelectorListener() {

		ImageButton Shippingbtn = (ImageButton) findViewById(R.id.changeShippingbtn);
		Shippingbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// The dialog needs both prices, so it opens only when an expedited option exists
				// and prices were read from the extras; otherwise a toast is shown.
				if (isHavingExpeditied && shippingPrice != null) {
					showShippingDialog(shippingMethods, shippingPrice);
				} else {
					CommonUtils
							.showToast(
									ItemOrderSummary.this,
									ItemOrderSummary.this,
									"No Shipping Options available",
									-1);
				}
			}
		});
	}

	@Override
	public void setClickListeners() {
		super.setClickListeners();
		// A sign-in timeout goes straight to the base home view, bypassing this class's
		// launchHomeView override and its cancel-purchase dialog.
		EbayHalfComApp.setListener(new SignInTimeoutTimer.timeoutListener() {
			@Override
			public void onSignInTimeOut() {
				ItemOrderSummary.super.launchHomeView();
			}
		});
		// Called from onCreate, so the order timer starts with this screen; its expiry listener is
		// installed right after.
		EbayHalfComApp.startOrderTimer();
		setOrderTimeoutListener();

	}

	/**
	 * Common method for setting Order Timeout Listener
	 */
	private void setOrderTimeoutListener() {
		// On expiry, sign-in opens for a result; onActivityResult restarts the timer on success
		// and reopens sign-in on cancel.
		EbayHalfComApp.setOrderTimeoutListener(new OrderTimeoutTimer.orderTimeoutListener() {
			@Override
			public void onOrderTimeOut() {
				startActivityForResult(IntentFactory
						.getSignInIntent(ItemOrderSummary.this, null),
						SignInView.ORDER_SIGN_IN_REQUEST_CODE);
			}
		});

	}

	/**
	 *
	 * fetchBundledData - Helper method to get and parse out data sent by
	 * previous activity
	 *
	 * @param extras
	 *            - Expected bundle data
	 */
	private void fetchBundledData(final Bundle extras) {
		// With no extras, every item field stays null and the create-cart request is sent with a
		// null itemId.
		if (extras != null) {
			itemListDataModel = (ItemListDataModel) extras
					.getParcelable("ItemListObject");
			itemDetailsModel = (ItemDetailsModel) extras
					.getParcelable("ItemDetailsObject");

			if (itemDetailsModel != null) {
				itemId = itemDetailsModel.getItemId();
				positiveFeedback = itemDetailsModel.getFeedBackPercentage();
				feedBackScore = itemDetailsModel.getFeedBackScore();
				shipsFrom = itemDetailsModel.getShippingLocation();
			}

			if (itemListDataModel != null) {
				imageURL = itemListDataModel.getStockPhotoURL();
				itemTitle = itemListDataModel.getProductTitle();
				valueMap = itemListDataModel.getProductDetails();
				otherDetailsType = itemListDataModel.getMiscDetailType();
				otherDetailsValue = itemListDataModel.getMiscDetailValue();
				sellerName = itemDetailsModel.getSellerName();
				isbnNo10 = valueMap.get("ISBN10");
				// The literal text "null" counts as absent, the same as a real null. When there is
				// no ISBN10, the UPC is shown in the ISBN10 slot and the ISBN13 row is hidden.
				if (isbnNo10 != null && !"null".equals(isbnNo10)) {
					isbnNo13 = valueMap.get("ISBN13");
					// For example an ISBN10 value X becomes the ISBNdashcolon10 string, a space,
					// then X; ISBN13 is formatted the same way, or set to "" when missing, "null"
					// or empty.
					isbnNo10 = getString(R.string.ISBNdashcolon10) + " " + isbnNo10;
					if (isbnNo13 != null && !"null".equals(isbnNo13) && !"".equals(isbnNo13)) {
						isbnNo13 = getString(R.string.ISBNdashcolon13)
								+ " "
								+ isbnNo13;
					} else isbnNo13 = "";
				} else {
					isbnNo13 = "";
					// Falls back to the UPC; with neither value, both strings end up as "" and
					// populateUI hides both rows.
					isbnNo10 = valueMap.get("UPC");
					if (isbnNo10 != null && !"null".equals(isbnNo10)) {
						isbnNo10 = getString(R.string.upc)
								+ " " + isbnNo10;
					} else isbnNo10 = "";
				}
				shippingDet = itemDetailsModel.getShippingDetList();
				if (shippingDet != null) {
					// Worked case: details [expedited at 4.99, standard at 3.99] give {"3.99",
					// "4.99"}, while a non-expedited first entry gives {its cost, null}. Whenever
					// the first entry is expedited, the list must hold a second entry.
					shippingPrice = new String[2];
					isHavingExpeditied = shippingDet.get(0).getIsExpedited();
					if (isHavingExpeditied) {
						shippingPrice[0] = shippingDet.get(1)
								.getShippingCost();
						shippingPrice[1] = shippingDet.get(0)
								.getShippingCost();
					} else {
						shippingPrice[0] = shippingDet.get(0)
								.getShippingCost();
					}
				}
			}
		}
	}

	/**
	 * @param itemId
	 *            - ItemId passed
	 *
	 *            Calls the create cart API
	 */
	private void processCreateCart(final String itemId) {
        // The response returns through cartResponse, which parses it with stayFlag false.
        RequestFactory.processCreateCartRequest(this, cartResponse, itemId);
	}

	/**
	 * Network Service response object for the create cart request
	 *
	 * onNetworkServiceResponse - Called once a response from server is
	 * received - Parses the cart response
	 *
	 * onErrorResponse - Called in case server error encountered
	 */
	NetworkServiceResponseInterface cartResponse = new NetworkServiceResponseInterface() {
		@Override
		public void onPreExecute() {

			onCommonPreExecute();
		}

		// Progress is hidden after the request in every outcome through onCancelled.
		@Override
		public void onPostExecute() {
			onCancelled();
		}

		@Override
		public void onNetworkServiceResponse(final Object response,
				final Object request) {
			parseResponse((String) response, false); // parse network response
		}

		@Override
		public void onErrorResponse() {
			// A failed create-cart leaves nothing to show, so the timer stops, its listener is
			// cleared and the screen closes.
			onCancelled();
			EbayHalfComApp.cancelOrderTimer();
			EbayHalfComApp.setOrderTimeoutListener(null);
			ItemOrderSummary.this.finish();
		}

		@Override
		public void onCancelled() {
			onCommonCancelled();
		}
	};

	/**
	 * onCommonCancelled - Method which handles Progress bar once network call
	 * is finished either successfully or erroneously
	 *
	 */
	public void onCommonCancelled() {
		// Posted to the UI thread so it can be called from any callback; dismissing a dialog whose
		// window is already gone can throw IllegalArgumentException, which is only logged.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					if (pbar != null && pbar.isShowing()) {
						pbar.hide();
						pbar.dismiss();
					}
				} catch (final IllegalArgumentException iae) {
					iae.printStackTrace();
				}
				// Cleared even when dismissal failed, so onCommonPreExecute builds a new dialog
				// next time.
				pbar = null;
			}
		});
	}

	/**
	 * onCommonPreExecute - Method which handles Progress bar before a network
	 * call is made
	 *
	 */
	public void onCommonPreExecute() {
		// An existing dialog is reused when requests overlap; it is non-cancelable so it cannot be
		// dismissed mid-request.
		if (pbar == null) {
			pbar = CustomProgressDialog.getInstance(this);
		}
		pbar.setCancelable(false);
		pbar.show();
	}

	/**
	 *
	 * parseResponse - Helper method which parses the XML response from the
	 * server
	 *
	 * @param response
	 *            - XML response from the create or update cart request
	 * @param stayFlag
	 */

	private void parseResponse(final String response, final boolean stayFlag) {
		// stayFlag is false for create-cart responses and true for update-cart responses.
		try {
			XMLParserObserver.startProductBuyResponseParsing(
					response,
					new XMLParserObserver.XMLParserResultInterface<CartModel, ErrorDataModel>() {

						@Override
						public void onParseError(final ErrorDataModel data) {

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// A create-cart error also stops the order timer and removes its
									// listener, since the screen closes; after an update-cart error
									// the user stays, and so does the timer.
									tracker.callTrackingOperation(TrackingData.EBAYHALF_SPEEDY_CHECKOUT_NOT_SET_ERROR_MSG);
									onCommonCancelled();
									if (!stayFlag) {
										EbayHalfComApp.cancelOrderTimer();
										EbayHalfComApp
												.setOrderTimeoutListener(null);
									}
									// The last showErrorDialog argument is true only for
									// create-cart errors.
									if (!stayFlag)
										CommonUtils
												.showErrorDialog(
														ItemOrderSummary.this,
														ItemOrderSummary.this,
														CommonUtils
																.getCustomErrorMessage(
																		ItemOrderSummary.this,
																		data.getErrorCode(),
																		data.getLongMessage()),
														true);
									else
										CommonUtils
												.showErrorDialog(
														ItemOrderSummary.this,
														ItemOrderSummary.this,
														CommonUtils
																.getCustomErrorMessage(
																		ItemOrderSummary.this,
																		data.getErrorCode(),
																		data.getLongMessage()),
														false);

								}
							});

						}

						@Override
						public void onParseSuccessful(final CartModel data) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// A null model changes nothing and leaves the content hidden
									// if this was the first response.
									if (data != null) {
										wholeView.setVisibility(View.VISIBLE);
										populateUI(data);
									}
								}
							});
						}
					});
		} catch (final XmlPullParserException e1) {
			e1.printStackTrace();
		} catch (final IOException e1) {
			e1.printStackTrace();
		} catch (final Exception e1) {

		}
	}

	/**
	 *
	 * populateUI - Helper method to set values to respective UI controls on
	 * initial launch
	 *
	 *
	 * @param data
	 *            - Cart response
	 */
	private void populateUI(final CartModel data) {
		// Runs for both create and update responses, so each view is rewritten from the newest
		// cart every time.
		cm = data;

		// cartId and lineItemId are refreshed from each response and used by later update, cancel
		// and purchase requests.
		cartId = data.getCartId();
		lineItemId = data.getCartLineItemIdentifier();
		// Load Image
		final ImageView imageView = (ImageView) findViewById(R.id.thumbnailImageView);
		// Load title
		final TextView titleText = (TextView) findViewById(R.id.title_text);
		// Load isbn10
		final TextView isbn10 = (TextView) findViewById(R.id.misc_detail);
		// Load corresponding isbn10 number
		final TextView isbn10_number = (TextView) findViewById(R.id.isbn10_number);
		// Load corresponding isbn13 number
		final TextView isbn13_number = (TextView) findViewById(R.id.isbn13_number);

		// Load Sellername
		final TextView seller_text = (TextView) findViewById(R.id.seller_text);
		// Load shipping location
		final TextView ship_location = (TextView) findViewById(R.id.ship_location);

		// Load selected price details
		final TextView price_text = (TextView) findViewById(R.id.totalPrice_text);
		// Load the shipping cost values
		final TextView shipping_cost = (TextView) findViewById(R.id.shipping_cost_value);
		// Load total value
		total_value = (TextView) findViewById(R.id.cost);
		// Load the shipping methods
		final TextView shipping_method = (TextView) findViewById(R.id.methods_text);
		// Load feedback details
		final TextView feedback_text = (TextView) findViewById(R.id.feedback_text);
		// Load Score
		final TextView score_text = (TextView) findViewById(R.id.score_text);
		// Load shipping button
		final ImageButton shippingButton = (ImageButton) findViewById(R.id.changeShippingbtn);
		// Load shipping details
		final TextView name_text = (TextView) findViewById(R.id.name_text);
		address_text = (TextView) findViewById(R.id.address_text);
		visa_text = (TextView) findViewById(R.id.visa_text);

		coupon_field = (EditText) findViewById(R.id.coupon_field);

		redeemLayout = (LinearLayout) findViewById(R.id.redeemlayout);

		redeemAmtDisp = (TextView) findViewById(R.id.redeemamt);

		incCode = data.getIncentiveCode();
		// With an applied code, the field is locked, the keyboard hidden and the redeem row shown;
		// tapping that row sends REMOVEINCENTIVE. Without a code, the field is editable again for
		// a new entry.
		if (incCode != null) {
			coupon_field.setText(incCode);
			redeemedAmt = data.getRedeemedAmount();
			redeemAmtDisp.setText(getString(R.string.dollar_negative)
					+ redeemedAmt);

			redeemLayout.setVisibility(View.VISIBLE);

			redeemLayout.setOnClickListener(redeemClickListener);

			coupon_field.setEnabled(false);
			coupon_field.setFocusableInTouchMode(false);
			coupon_field.clearFocus();

			imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(
					coupon_field.getApplicationWindowToken(), 0);
		} else {
			coupon_field.setText("");
			redeemedAmt = "0";
			redeemLayout.setVisibility(View.GONE);
			coupon_field.setEnabled(true);
			coupon_field.setFocusableInTouchMode(true);
		}

		if (imageURL != null) {
			// The stock photo URL is rewritten to the 96x96 image type before loading through
			// ImageCache with a loading placeholder.
			imageURL = URLManipulator.convertUrl(imageURL,
					URLManipulator.stockPhotoImageType_96x96);
			new ImageCache(this).setImage(imageView, imageURL,
					R.drawable.ic_loadingthumbnail, false);
		} else {
			imageView.setBackgroundResource(R.drawable.no_image_small);
		}

		titleText.setText(CommonUtils.removeExtras(itemTitle));
		isbn10.setText(otherDetailsType + ": " + otherDetailsValue);
		// fetchBundledData stores the literal "" when there is no number, which this comparison
		// catches to hide the row.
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
		ship_location.setText(CommonUtils.getFormattedString(shipsFrom,
				"ShippingLocation"));
		String price = getString(R.string.dollar)
				+ CommonUtils.removeExtras(data.getItemSubTotal());
		// Pads a single decimal digit to two: "$12.5" ends in ".5" and becomes "$12.50", while
		// "$12.50" and "$12" are shown unchanged.
		if (price.substring(price.length() - 2, price.length()).contains("."))
			price_text.setText(price + "0");
		else
			price_text.setText(price);
		// On the first response, the server's shipping subtotal is taken as the selection. After a
		// pick in the shipping dialog, the chosen price overrides the model's shipping subtotal,
		// so the display and the total follow the choice.
		if (selectedPrice == null) {
			selectedPrice = data.getShippingHandlingSubTotal();
		} else {
			data.setShippingHandlingSubTotal(selectedPrice);
		}
		if (isHavingExpeditied) {
			shippingButton.setVisibility(View.VISIBLE);
		} else {
			shippingButton.setVisibility(View.INVISIBLE);
		}
		shipping_cost.setText(getString(R.string.dollar)
				+ CommonUtils.removeExtras(selectedPrice));
		// The total is computed locally from item subtotal, chosen shipping and redeemed amount,
		// then written back into the model as its all-total value.
		float totalValue = CommonUtils.getTotalValue(
				CommonUtils.removeExtras(data.getItemSubTotal()),
				CommonUtils.removeExtras(selectedPrice),
				CommonUtils.removeExtras(redeemedAmt));
		total_value.setText(totalValue + "");
		data.setAllTotalValue(String.valueOf(totalValue));
		shipping_method.setText(getShippingMethod());
		feedback_text.setText(positiveFeedback + getString(R.string.percentage));
		score_text.setText(feedBackScore);

		// Hide keyboard on pressing enter on Incentive code entry
		coupon_field.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(final View v, final int keyCode,
					final KeyEvent event) {
				// Only Enter on key-down is consumed. An update is sent only when no code is
				// applied yet and the field is non-empty; the keyboard is hidden either way.
				if ((keyCode == KeyEvent.KEYCODE_ENTER)
						&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
					if (incCode == null && coupon_field.getText() != null
							&& coupon_field.getText().toString() != null
							&& !("".equals(coupon_field.getText().toString()))) {
						// shippingString is null here unless a method was picked in the shipping
						// dialog.
						callUpdateCartDetails(shippingString, coupon_field
								.getText().toString(), "ADDINCENTIVE",
								lineItemId);
					}
					imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(coupon_field
							.getApplicationWindowToken(), 0);
					return true;
				}
				return false;
			}
		});

		name_text.setText(CommonUtils.removeExtras(data
				.getShippingAddressName()));
		// The address reads street1, street2 and city separated by spaces, then a comma and line
		// break, then state, two spaces and postal code.
		address_text
				.setText(CommonUtils
						.removeExtras(data
								.getShippingAddressStreet1())
						+ " "
						+ CommonUtils
								.removeExtras(data
										.getShippingAddressStreet2())
						+ " "
						+ CommonUtils
								.removeExtras(data
										.getShippingAddressCity())
						+ ", \n"
						+ CommonUtils
								.removeExtras(data
										.getShippingAddressStateOrProvince())
						+ " "
						+ " "
						+ CommonUtils
								.removeExtras(data
										.getShippingAddresspostalCode()));
		// The card line shows the card type and the removeMaskedValues result of the stored
		// number.
		visa_text.setText(data.getCreditCardType() + " ending with "
				+ CommonUtils.removeMaskedValues(data.getCreditCardNumber()));
	}

	/**
	 * Method to get the available shipping methods
	 *
	 * @return
	 */
	private String getShippingMethod() {
		String shipMethodString;
		// Lists both methods only when an expedited option exists.
		if (isHavingExpeditied) {
			shipMethodString = "Media Mail/Expedited";
		} else {
			shipMethodString = "Media Mail";
		}
		return shipMethodString;
	}

	/**
	 * Method to show the dialog for choosing the shipping method
	 *
	 * @param shipping
	 * @param price
	 */
	private void showShippingDialog(final String[] shipping,
			final String[] price) {
		tracker.callTrackingOperation(TrackingData.EBAYHALF_SHIPPING_METHOD_CHG_VIEW);
		// Replaces the dialog field on each open, so shippingChangeListener and the cancel button
		// dismiss the dialog currently shown.
		dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.shipping_selection_dialog);
		dialog.setCancelable(true);
		dialog.show();
		final TextView mediaCost = (TextView) dialog
				.findViewById(R.id.media_cost);
		final TextView expeditedCost = (TextView) dialog
				.findViewById(R.id.expedited_cost);
		final Button cancelButton = (Button) dialog
				.findViewById(R.id.shipCancel);
		final RadioButton shippingMediaMailButton = (RadioButton) dialog
				.findViewById(R.id.media_radio_button);
		final RadioButton shippingExpeditedButton = (RadioButton) dialog
				.findViewById(R.id.expedited_radio_button);

		// Both flags are false on the first open, so the layout's default radio drawables stay as
		// they are.
		if (medSelectedFlag) {
			shippingMediaMailButton.setSelected(true);
			shippingMediaMailButton
					.setButtonDrawable(R.drawable.ic_radio_selected);
			shippingExpeditedButton
					.setButtonDrawable(R.drawable.ic_radio_normal);
		}
		// Each radio button carries its method name and price under its own tag keys;
		// shippingChangeListener reads both price keys and keeps the one matching the clicked id.
		shippingMediaMailButton.setTag(R.string.mediaMail_text, shipping[0]);
		shippingMediaMailButton.setTag(R.string.mediaMail_price, price[0]);
		mediaCost.setText(getString(R.string.dollar) + price[0]);
		shippingMediaMailButton.setOnClickListener(shippingChangeListener);

		if (expSelectedFlag) {
			shippingExpeditedButton.setSelected(true);
			shippingMediaMailButton
					.setButtonDrawable(R.drawable.ic_radio_normal);
			shippingExpeditedButton
					.setButtonDrawable(R.drawable.ic_radio_selected);
		}
		shippingExpeditedButton.setTag(R.string.expedited_text, shipping[1]);
		shippingExpeditedButton.setTag(R.string.expedited_price, price[1]);
		expeditedCost.setText(getString(R.string.dollar) + price[1]);
		shippingExpeditedButton.setOnClickListener(shippingChangeListener);

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Method to handle the click listener
	 *
	 * @param view
	 */
	public void onShipCancelClicked(final View view) {
		// Acts only on the alert field, which is separate from the dialog that showShippingDialog
		// builds.
		if (alert != null) {
			alert.dismiss();
		}
	}

	/**
	 * Call updatecart API with the selected shipping option
	 *
	 * @param shipping
	 * @param incentiveCode
	 * @param action
	 * @param lineItemId
	 */
	private void callUpdateCartDetails(final String shipping,
			final String incentiveCode, final String action,
			final String lineItemId) {
		// The response returns through updateCartResponse and redraws the screen with stayFlag
		// true. The incentive redeem tracking event is sent for every update, shipping changes
		// included.
		RequestFactory.processUpdateCartRequest(ItemOrderSummary.this, updateCartResponse,
				cartId, shipping, incentiveCode, action, lineItemId);
		tracker.callTrackingOperation(TrackingData.EBAYHALF_INCENTIVE_REDEEM_VIEW);
	}

	/**
	 * clickListener to respond to the click on shipping button to select other
	 * methods from shipping options
	 */
	private View.OnClickListener shippingChangeListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			// Each button sets only its own price key, so one of these two is always null; the
			// switch below takes the one matching the clicked id.
			final String tempMailPrice = (String) v
					.getTag(R.string.mediaMail_price);
			final String tempExpdPrice = (String) v
					.getTag(R.string.expedited_price);
			switch (v.getId()) {
			case R.id.media_radio_button:
				shippingString = "ShippingMethodStandard";
				selectedPrice = tempMailPrice;
				medSelectedFlag = true;
				expSelectedFlag = false;
				// Shipping updates pass no incentive code or action. selectedPrice is set before
				// the response, so populateUI applies it to the refreshed cart.
				callUpdateCartDetails(shippingString, null, null, lineItemId);
				dialog.dismiss();
				break;
			case R.id.expedited_radio_button:
				shippingString = "ShippingMethodExpress";
				selectedPrice = tempExpdPrice;
				medSelectedFlag = false;
				expSelectedFlag = true;
				callUpdateCartDetails(shippingString, null, null, lineItemId);
				dialog.dismiss();
				break;
			}
		}
	};

	/**
	 * listener to the redeem button click to clear the redeem incentive code
	 */
	private View.OnClickListener redeemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			CommonUtils.showToast(ItemOrderSummary.this, ItemOrderSummary.this,
					getString(R.string.gift_coupon) + incCode,
					0);
			// Remove the redeemed incentive code and update cart
			callUpdateCartDetails(shippingString, incCode, "REMOVEINCENTIVE",
					lineItemId);
		}
	};

	/**
	 * Network Service response object for the update cart request
	 *
	 * onNetworkServiceResponse - Called once a response from server is
	 * received - Parses the updated cart response
	 *
	 * onErrorResponse - Called in case server error encountered
	 */
	NetworkServiceResponseInterface updateCartResponse = new NetworkServiceResponseInterface() {
		@Override
		public void onPreExecute() {
			onCommonPreExecute();
		}

		@Override
		public void onPostExecute() {
			onCancelled();
		}

		@Override
		public void onNetworkServiceResponse(final Object response,
				final Object request) {
			parseResponse((String) response, true); // parse network response
		}

		@Override
		public void onErrorResponse() {
			// Update failures only hide progress; the screen, the cart and the timer stay as they
			// were.
			onCancelled();
		}

		@Override
		public void onCancelled() {
			onCommonCancelled();
		}
	};

	// -----------

	private void showCancelPurchaseDialog(
			final navigateAwayListener listenerImpl) {
		// Built on the UI thread and non-cancelable, so Yes or No must be picked. Yes dismisses
		// before calling the listener, No calls it first, and every caller here ignores NO_BUTTON.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				tracker.callTrackingOperation(TrackingData.EBAYHALF_CANCEL_CART_FROM_PMO);
				final Dialog dialog = new Dialog(ItemOrderSummary.this,
						R.style.FullHeightDialog);
				dialog.setContentView(R.layout.cancel_order_dialog_layout);
				dialog.setCancelable(false);
				dialog.show();

				final TextView alertText = (TextView) dialog
						.findViewById(R.id.alert_message);
				alertText.setText(R.string.navigation_alert_message);

				final Button Yes = (Button) dialog.findViewById(R.id.yes_btn);
				Yes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						dialog.dismiss();
						if (listenerImpl != null) {
							listenerImpl.onNavigationAway(YES_BUTTON);
						}
					}
				});
				final Button No = (Button) dialog.findViewById(R.id.no_btn);
				No.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						if (listenerImpl != null) {
							listenerImpl.onNavigationAway(NO_BUTTON);
						}
						dialog.dismiss();
					}
				});
			}
		});
	}

	@Override
	protected void launchHomeView() {
		// Home asks first, then cancels the cart; the base home view runs only once the cancel
		// request succeeds. With no cart yet, Yes just closes the dialog.
		final navigateAwayListener listenerImpl = new navigateAwayListener() {
			@Override
			public void onNavigationAway(final int opCode) {
				if (opCode == YES_BUTTON && cartId != null)
					processCancelCartRequest();
			}
		};
		showCancelPurchaseDialog(listenerImpl);
	}

	/**
	 * callback to the purchase dialog
	 *
	 *
	 */
	public interface navigateAwayListener {
		/**
		 * Receives YES_BUTTON or NO_BUTTON from showCancelPurchaseDialog.
		 */
		void onNavigationAway(int opCode);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Consumes every menu selection and defers its action until the cart is cancelled;
		// processCancelCartRequest(item) then runs the base handling or opens home.
		final navigateAwayListener listenerImpl = new navigateAwayListener() {
			@Override
			public void onNavigationAway(final int opCode) {
				if (opCode == YES_BUTTON && cartId != null)
					processCancelCartRequest(item);
			}
		};
		showCancelPurchaseDialog(listenerImpl);
		return true;
	}

	@Override
	protected void handleSearchButtonClick(final View v) {
		final navigateAwayListener listenerImpl = new navigateAwayListener() {
			@Override
			public void onNavigationAway(final int opCode) {
				// On Yes, search runs its base action and this screen closes without sending a
				// cancel-cart request.
				if (opCode == YES_BUTTON) {
					ItemOrderSummary.super.handleSearchButtonClick(v);
					EbayHalfComApp.cancelOrderTimer();
					EbayHalfComApp.setOrderTimeoutListener(null);
					ItemOrderSummary.this.finish();
				}
			}
		};
		showCancelPurchaseDialog(listenerImpl);
	}

	@Override
	protected void startItemListViewIntent(final String productID) {
		final navigateAwayListener listenerImpl = new navigateAwayListener() {
			@Override
			public void onNavigationAway(final int opCode) {
				// Same as search: the base action runs, the timer stops and the screen closes,
				// with no cancel-cart request.
				if (opCode == YES_BUTTON) {
					ItemOrderSummary.super.startItemListViewIntent(productID);
					EbayHalfComApp.cancelOrderTimer();
					EbayHalfComApp.setOrderTimeoutListener(null);
					ItemOrderSummary.this.finish();
				}
			}
		};
		showCancelPurchaseDialog(listenerImpl);
	}

	@Override
	protected void handleSeeAllClick(final int category) {
		final navigateAwayListener listenerImpl = new navigateAwayListener() {
			@Override
			public void onNavigationAway(final int opCode) {
				// Same pattern for see-all: base action, timer stopped, screen closed, no
				// cancel-cart request.
				if (opCode == YES_BUTTON) {
					ItemOrderSummary.super.handleSeeAllClick(category);
					EbayHalfComApp.cancelOrderTimer();
					EbayHalfComApp.setOrderTimeoutListener(null);
					ItemOrderSummary.this.finish();
				}
			}
		};
		showCancelPurchaseDialog(listenerImpl);
	}

	@Override
	public void onBackPressed() {
		final navigateAwayListener listenerImpl = new navigateAwayListener() {
			@Override
			public void onNavigationAway(final int opCode) {
				// Back cancels the cart before leaving; with no cartId, Yes leaves the user on
				// this screen.
				if (opCode == YES_BUTTON && cartId != null)
					RequestFactory.processPurchaseOrCancelCartRequest(ItemOrderSummary.this,
							new NetworkServiceResponseInterface() {
								@Override
								public void onPreExecute() {
									onCommonPreExecute();
								}

								@Override
								public void onPostExecute() {
									onCancelled();
								}

								@Override
								public void onNetworkServiceResponse(final Object response,
										final Object request) {
									onCancelled();
									EbayHalfComApp.cancelOrderTimer();
									EbayHalfComApp.setOrderTimeoutListener(null);
									// A successful cancel uses the base back handling, on the UI
									// thread that it needs. A failure just finishes the screen.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											ItemOrderSummary.super.onBackPressed();
										}
									});
								}

								@Override
								public void onErrorResponse() {
									onCancelled();
									EbayHalfComApp.cancelOrderTimer();
									EbayHalfComApp.setOrderTimeoutListener(null);
									ItemOrderSummary.this.finish();
								}

								@Override
								public void onCancelled() {
									onCommonCancelled();
								}
							}, cartId, "CancelCart");
			}
		};
		showCancelPurchaseDialog(listenerImpl);
	}

	private void processCancelCartRequest() {
		// Success opens the base home view and failure just closes this screen; the order timer
		// stops in both cases.
		RequestFactory.processPurchaseOrCancelCartRequest(ItemOrderSummary.this,
				new NetworkServiceResponseInterface() {
					@Override
					public void onPreExecute() {
						onCommonPreExecute();
					}

					@Override
					public void onPostExecute() {
						onCancelled();
					}

					@Override
					public void onNetworkServiceResponse(final Object response,
							final Object request) {
						onCancelled();
						EbayHalfComApp.cancelOrderTimer();
						EbayHalfComApp.setOrderTimeoutListener(null);
						// Just pass the home view launching implementation to base class
						ItemOrderSummary.super.launchHomeView();
					}

					@Override
					public void onErrorResponse() {
						onCancelled();
						EbayHalfComApp.cancelOrderTimer();
						EbayHalfComApp.setOrderTimeoutListener(null);
						ItemOrderSummary.this.finish();
					}

					@Override
					public void onCancelled() {
						onCommonCancelled();
					}

				}, cartId, "CancelCart");
	}

	private void processCancelCartRequest(final MenuItem item) {
		RequestFactory.processPurchaseOrCancelCartRequest(ItemOrderSummary.this,
				new NetworkServiceResponseInterface() {
					@Override
					public void onPreExecute() {
						onCommonPreExecute();
					}

					@Override
					public void onPostExecute() {
						onCancelled();
					}

					@Override
					public void onNetworkServiceResponse(final Object response,
							final Object request) {
						onCancelled();
						EbayHalfComApp.cancelOrderTimer();
						EbayHalfComApp.setOrderTimeoutListener(null);
						// The home menu item goes to the base home view; any other item gets the
						// base menu handling, then this screen closes.
						if (item.getItemId() != R.id.home_menu) {
							ItemOrderSummary.super.onOptionsItemSelected(item);
							ItemOrderSummary.this.finish();
						} else {
							// Just pass the home view launching implementation to base class
							ItemOrderSummary.super.launchHomeView();
						}
					}

					@Override
					public void onErrorResponse() {
						onCancelled();
						EbayHalfComApp.cancelOrderTimer();
						EbayHalfComApp.setOrderTimeoutListener(null);
						ItemOrderSummary.this.finish();
					}

					@Override
					public void onCancelled() {
						onCommonCancelled();
					}
				}, cartId, "CancelCart");
	}

	// -----------------------Purchase Cart

	public void onPurchaseButtonClicked(final View v) {
		// The purchase itself is sent only from the confirmation dialog's OK button.
		tracker.callTrackingOperation(TrackingData.EBAYHALF_PLACEMYORDER_VIEW);
		// report tracking - opening dialog
		showSpeedyCheckoutDialog(cm);
	}

	public void onPurchaseConfirmedClicked(final View v) {
		// Skips the confirmation dialog and purchases directly, but only once a cart exists.
		if (cartId != null)
			processPurchaseCart(cartId);
	}

	private void processPurchaseCart(final String cartId) {
		// The response returns through purchaseCartResponse into the String overload of
		// parseResponse.
		RequestFactory.processPurchaseOrCancelCartRequest(ItemOrderSummary.this,
				purchaseCartResponse, cartId, "PurchaseCart");
		tracker.callTrackingOperation(TrackingData.EBAYHALF_PLACEMYORDER_PRESSED);
	}

	NetworkServiceResponseInterface purchaseCartResponse = new NetworkServiceResponseInterface() {
		@Override
		public void onPreExecute() {
			onCommonPreExecute();
		}

		@Override
		public void onPostExecute() {
			onCancelled();
		}

		@Override
		public void onNetworkServiceResponse(final Object response,
				final Object request) {
			// The "PurchaseCart" flag selects the purchase branch in the overload below.
			parseResponse((String) response, "PurchaseCart"); // parse network
																// response
		}

		@Override
		public void onErrorResponse() {
			onCancelled();
			EbayHalfComApp.cancelOrderTimer();
			EbayHalfComApp.setOrderTimeoutListener(null);
			// A failed purchase request still sets RESULT_OK before closing.
			ItemOrderSummary.this.setResult(RESULT_OK);
			ItemOrderSummary.this.finish();
		}

		@Override
		public void onCancelled() {
			onCommonCancelled();
		}
	};

	/**
	 *
	 * parseResponse - Helper method which parses the XML response from the
	 * server
	 *
	 * @param response
	 *            - XML response from previous PurchaseCart request
	 * @param cartFlag
	 *            - Identifier of the last server request
	 */
	private void parseResponse(final String response,
			final String cartFlag) {
		try {
			// A parse error or a successful "PurchaseCart" parse ends this screen with RESULT_OK;
			// a null model or any other flag leaves the screen as it is.
			XMLParserObserver.startProductBuyResponseParsing(
					response,
					new XMLParserObserver.XMLParserResultInterface<CartModel, ErrorDataModel>() {

						@Override
						public void onParseError(final ErrorDataModel data) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// The toast shows the message that getCustomErrorMessage maps
									// from the error code and long message.
									CommonUtils
											.showToast(
													ItemOrderSummary.this,
													ItemOrderSummary.this,
													CommonUtils
															.getCustomErrorMessage(
																	ItemOrderSummary.this,
																	data.getErrorCode(),
																	data.getLongMessage()),
													-1);
									ItemOrderSummary.this.setResult(RESULT_OK);
									onCommonCancelled();
									EbayHalfComApp.cancelOrderTimer();
									EbayHalfComApp
											.setOrderTimeoutListener(null);
									ItemOrderSummary.this.finish();

								}
							});
						}

						@Override
						public void onParseSuccessful(final CartModel data) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {

									if (data != null) {
										if (cartFlag.equals("PurchaseCart")) {
											// The results screen is started without a request code
											// and receives the item details, the listing data and
											// the purchased cart.
											ItemOrderSummary.this
													.startActivity(IntentFactory
															.getItemOrderSummaryResultIntent(
																	ItemOrderSummary.this,
																	itemDetailsModel,
																	itemListDataModel,
																	data));
											EbayHalfComApp.cancelOrderTimer();
											EbayHalfComApp
													.setOrderTimeoutListener(null);
											ItemOrderSummary.this
													.setResult(RESULT_OK);
											onCommonCancelled();
											ItemOrderSummary.this.finish();
										}
									}
								}
							});
						}
					});
		} catch (final XmlPullParserException e1) {
			e1.printStackTrace();
		} catch (final IOException e1) {
			e1.printStackTrace();
		} catch (final Exception e1) {
		}
	}

	/**
	 * show speedy dialog to get confirmation from user
	 *
	 * @param data
	 */
	private void showSpeedyCheckoutDialog(final CartModel data) {
		// Reads total_value, visa_text and address_text, so populateUI must have run first; the
		// message puts the dollar string before the displayed total.
		final Dialog speedydialog = new Dialog(this, R.style.FullHeightDialog);
		speedydialog.setContentView(R.layout.speedy_checkout_dialog);
		speedydialog.setCancelable(true);
		speedydialog.show();

		final TextView checkoutMsg = (TextView) speedydialog
				.findViewById(R.id.speedy_checkout_message);
		final TextView billedTo = (TextView) speedydialog
				.findViewById(R.id.billed_to_details);
		final TextView shipTo = (TextView) speedydialog
				.findViewById(R.id.ship_to_details);
		final String message = String.format(
				getString(R.string.speedy_checkout_full_message), getString(R.string.dollar)+total_value.getText());
		checkoutMsg.setText(Html.fromHtml(message));
		billedTo.setText(visa_text.getText());
		shipTo.setText(address_text.getText());

		final Button Ok = (Button) speedydialog.findViewById(R.id.okbtn);
		Ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// With no cart, OK does nothing and the dialog stays open.
				if (cartId != null) {
					processPurchaseCart(cartId);
					speedydialog.dismiss();
				}
			}
		});
	}

	/**
	 * Operation codes passed to navigateAwayListener by the cancel-purchase dialog.
	 */
	public static final int YES_BUTTON = 1;

	public static final int NO_BUTTON = 2;

}
