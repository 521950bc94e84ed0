package com.ebay.half.com.accounts;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ebay.half.com.EbayHalfComApp;
import com.ebay.half.com.R;
import com.ebay.half.com.common.BaseActivity;
import com.ebay.half.com.custom.CustomProgressDialog;
import com.ebay.half.com.factory.IntentFactory;
import com.ebay.half.com.factory.RequestFactory;
import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.model.PurchaseOrderListDataModel;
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
 * Displays the list of purchases made by the user
 */

public class PurchasesListView extends BaseActivity implements
		NetworkServiceResponseInterface {
	/**
	 * Index order must match persistPeriodSelection and the cases in processPurchasesListRequest
	 * and showPeriodSelector. For example, index 0 is shown as "Last 24 hours" and is requested
	 * with a day count of "1".
	 */
	final String[] itemsvalue = { "Last 24 hours", "Last 7 days",
			"Last 31 days", "Last 60 days", "Last 90 days", "Last 120 days" };
	private int persistPeriodSelection = 0;
	private volatile int currentPage = 1;
	private CustomProgressDialog pbar = null;
	boolean isMoreOrdersAvailable = false;
	boolean isLoadingFlag = false;
	boolean touchFlag; // move flag
	private NetworkTaskManager connector = null;
	/**
	 * Stack of period indexes in the order they were requested. A cancelled first-page load pops
	 * the top entry to restore the previous selection.
	 */
	ArrayList<Integer> previousPeriods = new ArrayList<Integer>();
	View view_container;
	/*
	 * listens for scrolling of items in the list view to fetch next set of list
	 * items from the server
	 */
	AbsListView.OnScrollListener purchaseListOnScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			int lastItem = firstVisibleItem + visibleItemCount;
			// Loads the next page only when the last row is visible, the user is dragging, no
			// request is in flight and the server reported more orders. touchFlag stops the first
			// layout pass from triggering a fetch before the user has scrolled.
			if (lastItem == totalItemCount && !isLoadingFlag && touchFlag
					&& isMoreOrdersAvailable) {
				// The page is advanced before the request is made, so currentPage always names the
				// page being fetched.
				currentPage = currentPage + 1;
				processPurchasesListRequest(persistPeriodSelection,
						currentPage);

				// Blocks further page requests until a response, an error or a cancel clears the
				// flag.
				isLoadingFlag = true;
			}
		}
	};

	boolean isPurchasedItemsAvailable = false;
	private TextView twentyFourHrs;
	private TextView sevenDays;
	private TextView thirtyoneDays;
	private TextView sixtyDays;
	private TextView ninetyDays;
	private TextView onetwentyDays;
	private RadioButton twentyfourHrsRdBtn;
	private RadioButton sevenDaysRdBtn;
	private RadioButton thirtyoneDaysRdBtn;
	private RadioButton sixtyDaysRdBtn;
	private RadioButton ninetyDaysRdBtn;
	private RadioButton onetwentyDaysRdBtn;
	int periodSelectionPosition;
	Dialog dialog;

	/*
	 * listens for the click events on the list view to invoke the detailed
	 * orders view intent
	 */
	ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			PurchaseOrderModel data = (PurchaseOrderModel) v.getTag();
			if (data != null)
				startActivity(IntentFactory.getPurchasesDetailsViewIntent(
						v.getContext(), data));

			return true;
		}
	};
	/*
	 * Listens for the click on the period selector drop down
	 */
	View.OnClickListener periodSelectListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			showPeriodSelector(v);

		}
	};
	/*
	 * Listens for the click on the period selection drop down list items
	 */
	View.OnClickListener periodSelectorListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.radio_button1:
				// code for radio button1
				showSelectedPeriod(itemsvalue[0]);

				// A new period restarts paging at page 1 and is pushed onto previousPeriods so
				// that a cancel can roll it back.
				persistPeriodSelection = 0;
				currentPage = 1;
				processPurchasesListRequest(persistPeriodSelection, currentPage);

				dialog.dismiss();
				previousPeriods.add(persistPeriodSelection);
				break;

			case R.id.radio_button2:
				showSelectedPeriod(itemsvalue[1]);

				persistPeriodSelection = 1;
				currentPage = 1;
				processPurchasesListRequest(persistPeriodSelection, currentPage);

				dialog.dismiss();
				previousPeriods.add(persistPeriodSelection);
				break;

			case R.id.radio_button3:
				showSelectedPeriod(itemsvalue[2]);

				persistPeriodSelection = 2;
				currentPage = 1;
				processPurchasesListRequest(persistPeriodSelection, currentPage);
				periodSelectionPosition = 3;

				dialog.dismiss();
				previousPeriods.add(persistPeriodSelection);
				break;

			case R.id.radio_button4:
				showSelectedPeriod(itemsvalue[3]);
				persistPeriodSelection = 3;
				currentPage = 1;
				processPurchasesListRequest(persistPeriodSelection, currentPage);

				dialog.dismiss();
				previousPeriods.add(persistPeriodSelection);
				break;

			case R.id.radio_button5:
				showSelectedPeriod(itemsvalue[4]);
				persistPeriodSelection = 4;
				currentPage = 1;
				processPurchasesListRequest(persistPeriodSelection, currentPage);

				dialog.dismiss();
				previousPeriods.add(persistPeriodSelection);

				break;

			case R.id.radio_button6:
				showSelectedPeriod(itemsvalue[5]);
				persistPeriodSelection = 5;
				currentPage = 1;
				processPurchasesListRequest(persistPeriodSelection, currentPage);

				dialog.dismiss();
				previousPeriods.add(persistPeriodSelection);
				break;

			// click to cancel
			case R.id.closebtn:

				if (dialog != null)

					dialog.dismiss();
				break;
			}
		}

	};
	/*
	 * Listens for list view touch events
	 */
	View.OnTouchListener purchasesListTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Any gesture that ends with ACTION_UP clears the flag, so only a drag that is still
			// in progress can start a page fetch.
			if (event.getAction() == MotionEvent.ACTION_MOVE)
				touchFlag = true;
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				touchFlag = false;
			}
			// Returning false lets the list handle the event itself, so scrolling still works.
			return false;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.purchase_list);

		view_container = findViewById(R.id.middle_panel);

		// The content panel stays hidden until the first successful response.
		view_container.setVisibility(View.GONE);
		setClickListeners();

		processPurchasesListRequest(persistPeriodSelection, currentPage);
		// Records the initial period so that a cancel can pop it.
		previousPeriods.add(persistPeriodSelection);

	}

	/**
	 * Sets listeners to the views
	 */
	@Override
	public void setClickListeners() {
		super.setClickListeners();
		setPeriodSelectorListener();
		EbayHalfComApp.setListener(new SignInTimeoutTimer.timeoutListener() {
			@Override
			public void onSignInTimeOut() {
				// When sign-in times out, this screen returns to the home view.
				PurchasesListView.super.launchHomeView();
			}
		});

	}

	/**
	 * Sets or updates the adapter of the purchases list view
	 * 
	 * @param data
	 *            Purchases listView data model
	 * 
	 */
	private void setExpandableListViewAdapter(
			ArrayList<PurchaseOrderModel> data) {

		ExpandableListView purchasesListView = (ExpandableListView) findViewById(R.id.purchases_list_view);
		if (purchasesListView != null) {
			PurchasesListViewAdapter adapter = (PurchasesListViewAdapter) purchasesListView
					.getExpandableListAdapter();
			if (adapter == null) {
				purchasesListView.setAdapter(new PurchasesListViewAdapter(this,
						data));

				// Only the first group is expanded, and only when there is at least one order.
				if (data.size() > 0)
					purchasesListView.expandGroup(0);

			} else {
				// Pages after the first pass true; page 1 passes false, so a new period or a
				// reload does not keep the previous rows.
				adapter.setAdapterData(data, (currentPage > 1) ? true : false);
				adapter.notifyDataSetChanged();
			}
			// Listeners are attached again on every update; setting them twice has no further
			// effect.
			purchasesListView.setGroupIndicator(null);
			purchasesListView.setOnChildClickListener(childClickListener);
			purchasesListView
					.setOnScrollListener(purchaseListOnScrollListener);
			purchasesListView.setOnTouchListener(purchasesListTouchListener);

		}
	}

	/*
	 * Sets listeners on to the views in title bar
	 */
	private void setPeriodSelectorListener() {
		ImageButton periodSelector = (ImageButton) findViewById(R.id.period_selector);
		if (periodSelector != null) {
			periodSelector.setOnClickListener(periodSelectListener);
		}
		TextView periodSelectorText = (TextView) findViewById(R.id.period_title);
		periodSelectorText.setOnClickListener(periodSelectListener);
	}

	/*
	 * Displays the period drop down
	 * 
	 * @param periodSelectorBtn - which displays the pull down items
	 */
	public void showPeriodSelector(View periodSelectorBtn) {
		// A new dialog is built each time; the current period is marked by swapping that radio
		// button's drawable.
		dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.mypurchases_periodselector_dialog);
		final Button closeButton;
		closeButton = (Button) dialog.findViewById(R.id.closebtn);
		twentyfourHrsRdBtn = (RadioButton) dialog.findViewById(R.id.radio_button1);
		twentyFourHrs = (TextView) dialog.findViewById(R.id.period1_text);
		sevenDaysRdBtn = (RadioButton) dialog.findViewById(R.id.radio_button2);
		sevenDays = (TextView) dialog.findViewById(R.id.period2_text);
		thirtyoneDaysRdBtn = (RadioButton) dialog.findViewById(R.id.radio_button3);
		thirtyoneDays = (TextView) dialog.findViewById(R.id.period3_text);
		sixtyDaysRdBtn = (RadioButton) dialog.findViewById(R.id.radio_button4);
		sixtyDays = (TextView) dialog.findViewById(R.id.period4_text);
		ninetyDaysRdBtn = (RadioButton) dialog.findViewById(R.id.radio_button5);
		ninetyDays = (TextView) dialog.findViewById(R.id.period5_text);
		onetwentyDaysRdBtn = (RadioButton) dialog.findViewById(R.id.radio_button6);
		onetwentyDays = (TextView) dialog.findViewById(R.id.period6_text);
		twentyfourHrsRdBtn.setOnClickListener(periodSelectorListener);
		sevenDaysRdBtn.setOnClickListener(periodSelectorListener);
		thirtyoneDaysRdBtn.setOnClickListener(periodSelectorListener);
		sixtyDaysRdBtn.setOnClickListener(periodSelectorListener);
		ninetyDaysRdBtn.setOnClickListener(periodSelectorListener);
		onetwentyDaysRdBtn.setOnClickListener(periodSelectorListener);
		closeButton.setOnClickListener(periodSelectorListener);
		switch (this.persistPeriodSelection) {
		case 0:
			twentyfourHrsRdBtn.setButtonDrawable(R.drawable.ic_radio_selected);
			break;
		case 1:
			sevenDaysRdBtn.setButtonDrawable(R.drawable.ic_radio_selected);
			break;
		case 2:
			thirtyoneDaysRdBtn.setButtonDrawable(R.drawable.ic_radio_selected);
			break;
		case 3:
			sixtyDaysRdBtn.setButtonDrawable(R.drawable.ic_radio_selected);
			break;
		case 4:
			ninetyDaysRdBtn.setButtonDrawable(R.drawable.ic_radio_selected);
			break;
		case 5:
			onetwentyDaysRdBtn.setButtonDrawable(R.drawable.ic_radio_selected);
			break;

		}
		dialog.show();
	}

	/*
	 * Displays the selected period in the title bar
	 * 
	 * @param Period - which holds the selected period
	 */
	private void showSelectedPeriod(String Period) {
		TextView period = (TextView) findViewById(R.id.period_title);
		period.setText(Period);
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
			// This item is disabled and shown as selected while this screen is open.
			item.setEnabled(false);
			item.setIcon(R.drawable.ic_menu_myaccount_selected);
		}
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
	 * Makes the request to server based on the selection of period
	 * 
	 * @param selectionType
	 *            current persisted selection
	 * @param pageNumber
	 *            page number to fetch
	 * 
	 * 
	 */
	private void processPurchasesListRequest(int selectionType, int pageNumber) {
		// Each index maps to a day count: 0 to "1", 1 to "7", 2 to "31", 3 to "60", 4 to "90" and
		// 5 to "120". Any other value sends no request and leaves connector unchanged.
		switch (selectionType) {
		case 0:

			connector = RequestFactory.processGetOrdersRequest(this, this,
					EbayHalfComApp.getAuthToken(), pageNumber,
					CommonUtils.getDateDifference("1"));

			break;

		case 1:

			connector = RequestFactory.processGetOrdersRequest(this, this,
					EbayHalfComApp.getAuthToken(), pageNumber,
					CommonUtils.getDateDifference("7"));

			break;
		case 2:

			connector = RequestFactory.processGetOrdersRequest(this, this,
					EbayHalfComApp.getAuthToken(), pageNumber,
					CommonUtils.getDateDifference("31"));

			break;
		case 3:

			connector = RequestFactory.processGetOrdersRequest(this, this,
					EbayHalfComApp.getAuthToken(), pageNumber,
					CommonUtils.getDateDifference("60"));

			break;
		case 4:

			connector = RequestFactory.processGetOrdersRequest(this, this,
					EbayHalfComApp.getAuthToken(), pageNumber,
					CommonUtils.getDateDifference("90"));

			break;
		case 5:

			connector = RequestFactory.processGetOrdersRequest(this, this,
					EbayHalfComApp.getAuthToken(), pageNumber,
					CommonUtils.getDateDifference("120"));

			break;

		}
	}

	/**
	 * Specifies the action to be taken when a request is cancelled
	 * 
	 */
	@Override
	public void onCancelled() {
		// Callers include network callbacks, so the dialog is dismissed on the UI thread. Clearing
		// pbar lets onPreExecute create a new one for the next request.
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
	 * Specifies the action to be taken when a request error occurs
	 * 
	 */
	@Override
	public void onErrorResponse() {
		onCancelled();
		// The failed page is asked for again on the next scroll.
		runOnUiThread(new Runnable() {
			public void run() {
				isLoadingFlag = false;
				if (currentPage > 1)
					currentPage--;
			}
		});
	}

	/**
	 * Specifies the action to be taken when a response is received
	 * 
	 * @param networkResponse
	 *            response body
	 * 
	 * @param request
	 *            original request
	 */
	@Override
	public void onNetworkServiceResponse(Object networkResponse, Object request) {
		parsePurchaseListResponse((String) networkResponse);
	}

	/**
	 * Specifies the action to be taken after request is processed,like parse
	 * 
	 * 
	 */
	@Override
	public void onPostExecute() {
		onCancelled();
	}

	/**
	 * Specifies the action to be taken before the request begins
	 * 
	 */
	@Override
	public void onPreExecute() {
		// One progress dialog is shared across requests. The cancel listener is attached again
		// each time so that it acts on the current connector.
		if (pbar == null) {
			pbar = CustomProgressDialog.getInstance(this);
			pbar.show();
		}
		pbar.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (connector != null) {
					connector.cancel(true);
					onCancelled();
					// Leaves the screen if no purchases have been shown yet, so the user is not
					// left on an empty view.
					if (!isPurchasedItemsAvailable)
						finish();
					isLoadingFlag = false;
					// A cancelled first-page request rolls the period back: the period just
					// pushed is popped and the one before it is shown again. If the initial
					// request is cancelled, the list becomes empty and nothing is restored. A
					// cancelled later page rolls the page back, so the next scroll asks for it again.
					if (currentPage == 1 && previousPeriods.size() != 0) {
						previousPeriods.remove(previousPeriods.size() - 1);
						if (previousPeriods.size() > 0) {

							int previousPeriod;
							previousPeriod = previousPeriods.get((previousPeriods.size() - 1));
							showSelectedPeriod(itemsvalue[previousPeriod]);
							persistPeriodSelection = previousPeriod;

						}
					} else if (currentPage > 1) {
						currentPage--;
					}
				}
			}
		});

	}

	/**
	 * Parses the response received from the server
	 * 
	 * @param response
	 *            response body
	 * 
	 */
	private void parsePurchaseListResponse(String response) {
		try {
			XMLParserObserver.startPurchaseListResponseParsing(response,
					new XMLParserObserver.XMLParserResultInterface<PurchaseOrderListDataModel, ErrorDataModel>() {

						@Override
						public void onParseError(final ErrorDataModel data) {

							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									CommonUtils.showErrorDialog(
											PurchasesListView.this,
											PurchasesListView.this,
											data.getLongMessage(), false);
									// The failed page is asked for again on the next scroll.
									isLoadingFlag = false;
									if (currentPage > 1)
										currentPage--;
								}
							});

						}

						@Override
						public void onParseSuccessful(
								final PurchaseOrderListDataModel data) {

							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									view_container.setVisibility(View.VISIBLE);
									// Paging continues only when the flag reads "true", ignoring
									// case and surrounding spaces; any other value ends infinite
									// scroll.
									isMoreOrdersAvailable = data
											.getHasMoreOrders().trim()
											.equalsIgnoreCase("true") ? true
											: false;
									setTitleText(data.getTotalResults());
									if (data.getOrderList() != null
											&& data.getOrderList().size() > 0) {
										isPurchasedItemsAvailable = true;
										setExpandableListViewAdapter(data
												.getOrderList());
									} else {

										ExpandableListView purchasesListView = (ExpandableListView) findViewById(R.id.purchases_list_view);
										if (purchasesListView != null) {
											PurchasesListViewAdapter adapter = (PurchasesListViewAdapter) purchasesListView
													.getExpandableListAdapter();
											if (adapter != null) {
												// An empty result clears rows left over from an
												// earlier period before the no-purchases message is
												// shown.
												adapter.setAdapterData(null,
														false);
												adapter.notifyDataSetChanged();

											}
										}
										CommonUtils
												.showErrorDialog(
														PurchasesListView.this,
														PurchasesListView.this,
														getString(R.string.no_purchases_available),
														false);
									}
									// Cleared on the UI thread once the rows are in, so the next
									// page cannot be requested before this one is shown.
									isLoadingFlag = false;
								}
							});
						}
					});

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			onErrorResponse();
			CommonUtils.showToast(this, this, null, R.string.network_error);
		} catch (IOException e) {
			e.printStackTrace();
			onErrorResponse();
			CommonUtils.showToast(this, this, null, R.string.network_error);
		}

	}

	/**
	 * Sets the total number of items in the current list
	 * 
	 * @param totalResultsCount
	 *            number of items in the current view
	 * 
	 */
	private void setTitleText(String totalResultsCount) {
		TextView totalResults = (TextView) findViewById(R.id.purchases_result_count);
		if (totalResults != null) {
			// The count sits between the two bracket strings, e.g. "12" becomes left_close + "12"
			// + right_close.
			totalResults.setText(new StringBuilder(
					getString(R.string.left_close)).append(totalResultsCount)
					.append(getString(R.string.right_close)).toString());
		}
	}
}
