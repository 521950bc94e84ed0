/*
 * Activity that lists the signed-in user's wish list one category and one page at a time.
 * loadCategory goes back to page 1 and requests the list. parseWishListResponse then shows the
 * container, stores the page count and passes the rows to setExpandableListViewAdapter, which
 * replaces the rows for page 1 and appends them for later pages. The scroll listener asks for the
 * next page when the last row comes into view during a drag. Remove and extend requests answer
 * through updateResponse; on success the screen shows updateMessage and reloads the category from
 * page 1.
 */
package com.ebay.half.com.wishlist;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ebay.half.com.EbayHalfComApp;
import com.ebay.half.com.R;
import com.ebay.half.com.common.BaseActivity;
import com.ebay.half.com.common.Constants;
import com.ebay.half.com.common.WishListCategory;
import com.ebay.half.com.custom.CustomProgressDialog;
import com.ebay.half.com.factory.IntentFactory;
import com.ebay.half.com.factory.RequestFactory;
import com.ebay.half.com.model.DeleteWishListModel;
import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.model.WishListDataModel;
import com.ebay.half.com.model.WishListModel;
import com.ebay.half.com.network.NetworkServiceResponseInterface;
import com.ebay.half.com.network.NetworkTaskManager;
import com.ebay.half.com.parser.observer.XMLParserObserver;
import com.ebay.half.com.tracking.Tracker;
import com.ebay.half.com.tracking.TrackingData;
import com.ebay.half.com.utils.CommonUtils;
import com.ebay.half.com.utils.SignInTimeoutTimer;
import com.ebay.half.com.view.adapter.WishListViewAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Displays the user's wish list for one category, with the category filter, paging, buy, edit,
 * extend and remove
 */
public class WishListView extends BaseActivity implements
		NetworkServiceResponseInterface,
		WishListViewAdapter.onBuyButtonClickListener,
		WishListViewAdapter.OncloseButtonClickListener,
		WishListViewAdapter.OnlongChildClickListener {
	/**
	 * The category sent with the request: "All" or one of the WishListCategory labels.
	 */
	private String category = Constants.ALL;
	/**
	 * One-based number of the page last requested. It is raised before the next-page request, so
	 * the response handling knows whether to append or replace.
	 */
	private volatile int currentPage = 1;
	/**
	 * Page count from the latest response; while it is still 0, no next page is ever requested.
	 */
	private int pageMaxCount = 0;
	private CustomProgressDialog pbar = null;
	private NetworkTaskManager connector = null;
	/**
	 * True while a next-page request is pending, so onScroll does not ask twice. It is cleared
	 * when parsing succeeds or the progress dialog is cancelled.
	 */
	boolean isLoadingFlag = false;
	/**
	 * True between an ACTION_MOVE and the next ACTION_UP, so only a drag by the finger can trigger
	 * paging; a fling that ends at the bottom after the finger lifts does not.
	 */
	boolean touchFlag;
	/** Message shown when a remove or extend request succeeds. */
	private int updateMessage;
	/**
	 * Hidden until a list response succeeds; the cancel listener also uses its visibility to tell
	 * whether anything has been shown yet.
	 */
	View view_container;
	/**
	 * The category dialog now open; the click listeners dismiss it through this field.
	 */
	Dialog dialog;
	Tracker tracker = Tracker.getInstance();

	/*
	 * Loads the next page when the last row shows while the user drags the list
	 */
	AbsListView.OnScrollListener wishListOnScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Example: 20 rows with 5 visible from row 15 give 15+5 = 20, so the last row is
			// showing; on page 1 of 3, page 2 is then requested.
			if (firstVisibleItem + visibleItemCount == totalItemCount
					&& !isLoadingFlag && touchFlag && currentPage < pageMaxCount) {
				currentPage = currentPage + 1;
				processWishListRequest();
				isLoadingFlag = true;
			}
		}
	};

	View.OnTouchListener wishListTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_MOVE)
				touchFlag = true;
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				touchFlag = false;
			}
			// Returns false so the list still gets the touch and scrolls.
			return false;
		}
	};

	/*
	 * Listens for the category filter dialog's choices
	 */
	View.OnClickListener categorySelectorListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.radio_button1:
				tracker.callTrackingOperation(TrackingData.EBAYHALF_WISHLIST_REFINE_ALL_CATEGORY);
				loadCategory(Constants.ALL);
				break;
			case R.id.radio_button2:
				tracker.callTrackingOperation(TrackingData.EBAYHALF_WISHLIST_REFINE_BOOKS);
				loadCategory(WishListCategory.CATEGORY_BOOKS);
				break;
			case R.id.radio_button3:
				tracker.callTrackingOperation(TrackingData.EBAYHALF_WISHLIST_REFINE_MUSIC);
				loadCategory(WishListCategory.CATEGORY_MUSIC);
				break;
			case R.id.radio_button4:
				tracker.callTrackingOperation(TrackingData.EBAYHALF_WISHLIST_REFINE_MOVIES);
				loadCategory(WishListCategory.CATEGORY_MOVIES);
				break;
			case R.id.radio_button5:
				tracker.callTrackingOperation(TrackingData.EBAYHALF_WISHLIST_REFINE_GAMES);
				loadCategory(WishListCategory.CATEGORY_GAMES);
				break;
			}
			// Any click in the dialog closes it, including an id none of the cases match.
			dialog.dismiss();
		}
	};

	/*
	 * Answers of the remove and extend requests
	 */
	NetworkServiceResponseInterface updateResponse = new NetworkServiceResponseInterface() {

		@Override
		public void onPreExecute() {
			// Update requests reuse the screen's progress dialog and its cancel listener, which
			// cancels whatever connector holds.
			WishListView.this.onPreExecute();
		}

		@Override
		public void onPostExecute() {
			WishListView.this.onCancelled();
		}

		@Override
		public void onNetworkServiceResponse(Object response, Object request) {
			// Remove and extend answers both go through the delete-response parser.
			parseUpdateResponse((String) response);
		}

		@Override
		public void onErrorResponse() {
			WishListView.this.onCancelled();
		}

		@Override
		public void onCancelled() {
			WishListView.this.onCancelled();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wish_list);

		view_container = findViewById(R.id.wishlist_view_container);
		// The content stays hidden until the first successful response.
		view_container.setVisibility(View.GONE);
		setClickListeners();
		tracker.callTrackingOperation(TrackingData.EBAYHALF_WISHLIST_VIEW);

		// A missing extra falls back to "All" inside loadCategory.
		loadCategory(getIntent().getStringExtra(Constants.WISHLIST_CATEGORY));
	}

	/**
	 * Started with REORDER_TO_FRONT, so an add or edit brings this screen back here: reload the
	 * list for the category of the new intent.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stored so that later getIntent calls see the new category.
		setIntent(intent);
		loadCategory(intent.getStringExtra(Constants.WISHLIST_CATEGORY));
	}

	/**
	 * Sets listeners to the views
	 */
	@Override
	public void setClickListeners() {
		super.setClickListeners();
		findViewById(R.id.category_selector_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showCategorySelector();
					}
				});
		// The app keeps a single timeout listener, so this replaces whatever the previous screen
		// registered.
		EbayHalfComApp.setListener(new SignInTimeoutTimer.timeoutListener() {
			@Override
			public void onSignInTimeOut() {
				// When sign-in times out, this screen returns to the home view.
				WishListView.super.launchHomeView();
			}
		});
	}

	/*
	 * Shows the given category ("All" when none is given) and loads its first page
	 */
	private void loadCategory(String selectedCategory) {
		// The header shows WishListCategory.CATEGORY_ALL for the "All" value, and the category
		// string itself for any other category.
		category = (selectedCategory != null) ? selectedCategory : Constants.ALL;
		TextView categoryText = (TextView) findViewById(R.id.allcategoriestextview);
		categoryText.setText(category.equals(Constants.ALL) ? WishListCategory.CATEGORY_ALL
				: category);
		// Going back to page 1 makes the response replace the rows instead of appending to them.
		currentPage = 1;
		processWishListRequest();
	}

	private void processWishListRequest() {
		// connector is overwritten every time, so the cancel listener only stops the newest
		// request.
		connector = RequestFactory.processGetWishListRequest(this, this,
				category, currentPage);
	}

	/*
	 * Displays the category filter dialog, the current category marked
	 */
	private void showCategorySelector() {
		tracker.callTrackingOperation(TrackingData.EBAYHALF_WISHLIST_REFINE_SELECTED);
		// A new dialog is built on every open and kept in dialog so the click listeners can close
		// it.
		dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.wishlist_categoryselector_dialog);
		// categories and buttons are parallel arrays: entry i of one belongs to entry i of the
		// other, in the same order as the cases in categorySelectorListener.
		String[] categories = { Constants.ALL, WishListCategory.CATEGORY_BOOKS,
				WishListCategory.CATEGORY_MUSIC, WishListCategory.CATEGORY_MOVIES,
				WishListCategory.CATEGORY_GAMES };
		int[] buttons = { R.id.radio_button1, R.id.radio_button2,
				R.id.radio_button3, R.id.radio_button4, R.id.radio_button5 };
		for (int i = 0; i < buttons.length; i++) {
			RadioButton button = (RadioButton) dialog.findViewById(buttons[i]);
			button.setOnClickListener(categorySelectorListener);
			// Only the matching button gets the selected drawable; the others keep the one from
			// the layout.
			if (categories[i].equals(category))
				button.setButtonDrawable(R.drawable.ic_radio_selected);
		}
		dialog.findViewById(R.id.closebtn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	/*
	 * Sets or updates the adapter of the wish list view
	 */
	private void setExpandableListViewAdapter(ArrayList<WishListDataModel> data) {
		ExpandableListView wishListView = (ExpandableListView) findViewById(R.id.wishlist_expandable_list_view);
		// The adapter is created with the first response and reused after that, so the listeners
		// are attached only once.
		WishListViewAdapter adapter = (WishListViewAdapter) wishListView
				.getExpandableListAdapter();
		if (adapter == null) {
			adapter = new WishListViewAdapter(this, this, data);
			adapter.setListener(this);
			adapter.setCloseClickListener(this);
			adapter.setLongClickListener(this);
			wishListView.setAdapter(adapter);
			wishListView.setGroupIndicator(null);
			wishListView.setOnScrollListener(wishListOnScrollListener);
			wishListView.setOnTouchListener(wishListTouchListener);
		} else {
			// Page 1 replaces the rows, so a new category or a reload does not keep the old ones.
			adapter.setAdapterData(data, currentPage > 1);
			adapter.notifyDataSetChanged();
		}
		// Only a first page expands its first group; appended pages leave the expansion as it is.
		if (currentPage == 1 && data.size() > 0)
			wishListView.expandGroup(0);
	}

	/**
	 * Buy: opens the buying options of the entry's product
	 */
	@Override
	public void onBuyButtonClicked(View v) {
		tracker.callTrackingOperation(TrackingData.EBAYHALF_WISHLIST_BUY_CLICKED);
		// The clicked view's tag has to be the row's WishListDataModel; its product id opens the
		// item list.
		startItemListViewIntent(((WishListDataModel) v.getTag()).getProductId());
	}

	/**
	 * The delete icon removes the entry
	 */
	@Override
	public void onCloseButtonClick(View v) {
		tracker.callTrackingOperation(TrackingData.EBAYHALF_WISHLIST_DELETE_CLICKED);
		// false selects removal rather than extension.
		processUpdateRequest((WishListDataModel) v.getTag(), false);
	}

	/**
	 * A long press on an entry opens its options: edit, extend and remove
	 */
	@Override
	public void onlongChildClick(View v) {
		final WishListDataModel data = (WishListDataModel) v.getTag();
		final Dialog options = new Dialog(this, R.style.FullHeightDialog);
		options.setContentView(R.layout.wishlist_options);
		View.OnClickListener optionsListener = new View.OnClickListener() {

			@Override
			public void onClick(View option) {
				// Dismissed first, so the options dialog closes whichever option is chosen.
				options.dismiss();
				switch (option.getId()) {
				case R.id.edit_text:
					tracker.callTrackingOperation(TrackingData.EBAYHALF_WISHLIST_EDIT_CLICKED);
					// The entry's price limit, feedback score and condition go to the edit screen,
					// together with the current category.
					startActivity(IntentFactory.getEditWishListViewIntent(
							WishListView.this, data.getProductId(), getMaxPrice(data),
							data.getMinFeedbackScore(), data.getMinItemCondition(), category));
					break;
				case R.id.extend_text:
					tracker.callTrackingOperation(TrackingData.EBAYHALF_WISHLIST_EXT_EXPIRATION_CLICKED);
					processUpdateRequest(data, true);
					break;
				case R.id.remove_text:
					tracker.callTrackingOperation(TrackingData.EBAYHALF_WISHLIST_REMOVE);
					processUpdateRequest(data, false);
					break;
				}
			}
		};
		options.findViewById(R.id.edit_text).setOnClickListener(optionsListener);
		options.findViewById(R.id.extend_text).setOnClickListener(optionsListener);
		options.findViewById(R.id.remove_text).setOnClickListener(optionsListener);
		options.show();
	}

	/*
	 * The entry's price limit as the requests take it: "Any" or the price
	 */
	private String getMaxPrice(WishListDataModel data) {
		// A non-null code type wins; only when it is null is the entry's price string used.
		return (data.getMaxPriceCodeType() != null) ? data.getMaxPriceCodeType()
				: data.getWishListPrice();
	}

	/*
	 * Extends the entry's expiry date, or removes the entry
	 */
	private void processUpdateRequest(WishListDataModel data, boolean extend) {
		// updateMessage is chosen when the request is sent, so the success toast names the action
		// that was actually requested.
		if (extend) {
			updateMessage = R.string.wishlist_Extend_Expiration_success;
			// Extend and remove send the same product id, price limit and condition; only the
			// request type differs.
			connector = RequestFactory.processExtendExpirationWishListRequest(this,
					updateResponse, data.getProductId(), getMaxPrice(data),
					data.getMinItemCondition());
		} else {
			updateMessage = R.string.wishlist_deletion_success;
			connector = RequestFactory.processDeleteWishListRequest(this,
					updateResponse, data.getProductId(), getMaxPrice(data),
					data.getMinItemCondition());
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		MenuItem item = menu.findItem(R.id.my_wishlist);
		if (item != null) {
			// This item is disabled and shown as selected while this screen is open.
			item.setEnabled(false);
			item.setIcon(R.drawable.ic_menu_mywishlist_selected);
		}
		// Always true, so the options menu is always displayed.
		return true;
	}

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

	@Override
	public void onCancelled() {
		// Posted to the UI thread because the network callbacks also call it; the dialog is hidden
		// and then dismissed.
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

	@Override
	public void onErrorResponse() {
		// A request error only closes the progress dialog; no message is shown.
		onCancelled();
	}

	@Override
	public void onNetworkServiceResponse(Object networkResponse, Object request) {
		parseWishListResponse((String) networkResponse);
	}

	@Override
	public void onPostExecute() {
		onCancelled();
	}

	@Override
	public void onPreExecute() {
		// Only one progress dialog is kept: a request started while it is showing keeps it and
		// only replaces the cancel listener.
		if (pbar == null) {
			pbar = CustomProgressDialog.getInstance(this);
			pbar.show();
		}
		pbar.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (connector != null) {
					// Cancelling stops the newest request, closes the dialog and clears
					// isLoadingFlag so that scrolling can request a page again.
					connector.cancel(true);
					onCancelled();
					isLoadingFlag = false;
					// Leaves the screen if nothing has been shown yet.
					if (view_container.getVisibility() != View.VISIBLE)
						finish();
				}
			}
		});
	}

	/*
	 * Shows the server's message in the error dialog
	 */
	private void showParseError(final ErrorDataModel data) {
		// Posted to the UI thread, where the error dialog is created.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CommonUtils.showErrorDialog(WishListView.this, WishListView.this,
						data.getLongMessage(), false);
			}
		});
	}

	/*
	 * Parses the wish list and shows it, or the no-entries message
	 */
	private void parseWishListResponse(String response) {
		try {
			XMLParserObserver.startWishListResponseParsing(response,
					new XMLParserObserver.XMLParserResultInterface<WishListModel, ErrorDataModel>() {

						@Override
						public void onParseError(ErrorDataModel data) {
							showParseError(data);
						}

						@Override
						public void onParseSuccessful(final WishListModel data) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Shows the content on the first success; it stays visible
									// after that.
									view_container.setVisibility(View.VISIBLE);
									// Refreshed with every page, so the scroll check always uses
									// the latest count.
									pageMaxCount = data.getPageMaxCount();
									setExpandableListViewAdapter(data.getWishList());
									// An empty page shows the no-entries dialog, whether it is the
									// first page or a later one.
									if (data.getWishList().size() == 0) {
										CommonUtils.showErrorDialog(WishListView.this,
												WishListView.this,
												getString(R.string.no_wishlist_available), false);
									}
									// Cleared only once the rows are in place, so the scroll
									// listener cannot request the next page before this one is
									// shown.
									isLoadingFlag = false;
								}
							});
						}
					});
		} catch (XmlPullParserException e) {
			// A malformed response is only logged; the screen keeps whatever it was showing.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/*
	 * Parses the answer of a remove or extend request; on success shows its message and reloads
	 */
	private void parseUpdateResponse(String response) {
		try {
			XMLParserObserver.startDeleteWishListResponseParsing(response,
					new XMLParserObserver.XMLParserResultInterface<DeleteWishListModel, ErrorDataModel>() {

						@Override
						public void onParseError(ErrorDataModel data) {
							showParseError(data);
						}

						@Override
						public void onParseSuccessful(DeleteWishListModel data) {
							// updateMessage holds the remove or extend text chosen when the
							// request was sent.
							CommonUtils.showToast(WishListView.this, WishListView.this,
									null, updateMessage);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Reloads from page 1 so the list shows the entries as they
									// are after the change.
									loadCategory(category);
								}
							});
						}
					});
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
