/*
 * Activity that shows a single purchase. onCreate reads the PurchaseOrderModel parcelable and
 * draws it straight away. It then sends an order-details request with the current auth token, item
 * id and transaction id. Through the NetworkServiceResponseInterface callbacks, onPreExecute shows
 * a progress dialog and onNetworkServiceResponse parses the XML reply, putting the seller and
 * tracking number in place on the UI thread. onPostExecute, onErrorResponse and onCancelled all
 * close that dialog. Cancelling the dialog cancels the request kept in connector, and a sign-in
 * timeout sends the screen back to the home view.
 */
package com.ebay.half.com.accounts;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ebay.half.com.EbayHalfComApp;
import com.ebay.half.com.R;
import com.ebay.half.com.common.BaseActivity;
import com.ebay.half.com.common.Constants;
import com.ebay.half.com.custom.CustomProgressDialog;
import com.ebay.half.com.factory.RequestFactory;
import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.model.PurchaseOrderModel;
import com.ebay.half.com.network.NetworkServiceResponseInterface;
import com.ebay.half.com.network.NetworkTaskManager;
import com.ebay.half.com.parser.observer.XMLParserObserver;
import com.ebay.half.com.utils.CommonUtils;
import com.ebay.half.com.utils.SignInTimeoutTimer;
import com.ebay.half.com.view.adapter.PurchasesListViewAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Displays one purchase: the order passed by the purchases list, with its seller and tracking
 * number fetched from the server
 */
public class PurchasesDetailsView extends BaseActivity implements
		NetworkServiceResponseInterface {

	/**
	 * Set once in onCreate from the intent; showOrder and the details request both read it.
	 */
	private PurchaseOrderModel order = null;
	/**
	 * Non-null only while the progress dialog is up; onCancelled sets it back to null, so a second
	 * close does nothing.
	 */
	private CustomProgressDialog pbar = null;
	/**
	 * Kept so that the progress dialog's cancel listener can stop the running request.
	 */
	private NetworkTaskManager connector = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.purchase_details);
		// Registers this screen's sign-in timeout listener, replacing whichever screen registered
		// before it.
		setClickListeners();

		order = (PurchaseOrderModel) getIntent().getParcelableExtra(
				Constants.PURCHASE_DETAILS);
		// The order is drawn before the request is sent, so it stays visible while the seller and
		// tracking number load.
		showOrder();
		connector = RequestFactory.processGetOrderDetailsRequest(this, this,
				EbayHalfComApp.getAuthToken(), order.getItemID(),
				order.getTransactionId());
	}

	/**
	 * Sets listeners to the views
	 */
	@Override
	public void setClickListeners() {
		super.setClickListeners();
		EbayHalfComApp.setListener(new SignInTimeoutTimer.timeoutListener() {
			@Override
			public void onSignInTimeOut() {
				// When sign-in times out, this screen returns to the home view.
				PurchasesDetailsView.super.launchHomeView();
			}
		});
	}

	/**
	 * Shows the order as the purchases list draws it (date, title, attributes, prices), then its
	 * status, shipping method and where it ships from
	 */
	private void showOrder() {
		// The list adapter is reused with a one-element list so the order looks the same here as
		// in the purchases list.
		ArrayList<PurchaseOrderModel> data = new ArrayList<PurchaseOrderModel>();
		data.add(order);
		PurchasesListViewAdapter adapter = new PurchasesListViewAdapter(this, data);
		LinearLayout container = (LinearLayout) findViewById(R.id.purchase_details_container);
		// Group 0 is the order row and child 0 of group 0 is its expanded part. Both are built
		// fresh with a null convertView and added in that order.
		container.addView(adapter.getGroupView(0, true, null, container));
		container.addView(adapter.getChildView(0, 0, true, null, container));

		((TextView) findViewById(R.id.status)).setText(order.getOrderStatus());
		((TextView) findViewById(R.id.shipping_methods)).setText(order
				.getShippingServiceName());
		((TextView) findViewById(R.id.ships_from)).setText(order
				.getShipsFromCity() + ", " + order.getShipsFromState());
	}

	/**
	 * Prepares the options menu before it is displayed
	 * 
	 * @param menu
	 *            options menu object
	 * 
	 * @return boolean to display the menu or not
	 * 
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		MenuItem item = menu.findItem(R.id.my_account_menu);
		if (item != null) {
			// This screen belongs to My Account, so the item is shown as selected.
			item.setEnabled(false);
			item.setIcon(R.drawable.ic_menu_myaccount_selected);
		}
		// Always true, so the options menu is always displayed.
		return true;
	}

	/**
	 * Captures click event on the menu item
	 * 
	 * @param item
	 *            options menu item
	 * 
	 * @return whether the menu item click was handled
	 * 
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays false for the sign-in item while signed out, so that item is reported as not
		// handled.
		boolean result = false;
		switch (item.getItemId()) {
		case R.id.sign_in_menu:
			// Only handled while the user is signed in; then return to the home view
			if (EbayHalfComApp.getAuthToken() != null) {
				result = super.onOptionsItemSelected(item);
				launchHomeView();
			}
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	/**
	 * Closes the progress dialog
	 */
	@Override
	public void onCancelled() {
		// Posted to the UI thread because this also runs from the network callbacks, and the
		// dialog must only be touched there.
		runOnUiThread(new Runnable() {
			public void run() {
				if (pbar != null) {
					pbar.dismiss();
					pbar = null;
				}
			}
		});
	}

	/**
	 * Specifies the action to be taken when a request error occurs
	 */
	@Override
	public void onErrorResponse() {
		// A request error only closes the progress dialog; no message is shown.
		onCancelled();
	}

	/**
	 * Parses the response received from the server
	 */
	@Override
	public void onNetworkServiceResponse(Object networkResponse, Object request) {
		// The response body is the XML string that the order-details parser reads.
		parseOrderDetailsResponse((String) networkResponse);
	}

	/**
	 * Specifies the action to be taken after the request is processed
	 */
	@Override
	public void onPostExecute() {
		onCancelled();
	}

	/**
	 * Shows the progress dialog; cancelling it cancels the request
	 */
	@Override
	public void onPreExecute() {
		// A new dialog is fetched on every request and replaces any earlier reference in pbar.
		pbar = CustomProgressDialog.getInstance(this);
		pbar.show();
		pbar.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// The order stays on screen without its seller and tracking number.
				if (connector != null) {
					// Stops the request, then closes the dialog through the same path the network
					// callbacks use.
					connector.cancel(true);
					onCancelled();
				}
			}
		});
	}

	/**
	 * Parses the response and shows the seller and the tracking number
	 * 
	 * @param response
	 *            response body
	 * 
	 */
	private void parseOrderDetailsResponse(String response) {
		try {
			// The parser reports through the callbacks below, the server's error or the parsed
			// order, instead of returning a value.
			XMLParserObserver.startOrderDetailsResponseParsing(response,
					new XMLParserObserver.XMLParserResultInterface<PurchaseOrderModel, ErrorDataModel>() {

						@Override
						public void onParseError(final ErrorDataModel data) {
							// Both callbacks post to the UI thread because they touch views.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									CommonUtils.showErrorDialog(
											PurchasesDetailsView.this,
											PurchasesDetailsView.this,
											data.getLongMessage(), false);
								}
							});
						}

						@Override
						public void onParseSuccessful(final PurchaseOrderModel data) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									((TextView) findViewById(R.id.seller_name))
											.setText(data.getSellerName());
									((TextView) findViewById(R.id.tracking_number))
											.setText(data.getTrackingID());
								}
							});
						}
					});
		} catch (XmlPullParserException e) {
			// A malformed response is only logged, and the seller and tracking number stay empty.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
