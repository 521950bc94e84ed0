/*
 * Shared base screen that wires up the header (logo, search, scan), the options menu and a search
 * popup with a category picker and live autocomplete. Subclasses call setClickListeners after
 * their layout exists, since it looks up the header views by id. Typing in the popup runs
 * getFilter: performFiltering calls getResponse, which sends the HTTP request and passes the text
 * to parseAutoCompleteResponse. publishResults then stores the result in autoResultsMap and binds
 * a new AutoCompleteExpAdapter to autoCompleteExpListView. The selectedCategory, buttonClick and
 * autocomplete fields are shared by the popup callbacks, the menu and the lifecycle methods. A
 * barcode scan returns through onActivityResult, is searched through categorySearchResponse and is
 * parsed by parseBCScanResponse.
 */
package com.ebay.half.com.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;

import com.ebay.half.com.EbayHalfComApp;
import com.ebay.half.com.R;
import com.ebay.half.com.custom.CustomProgressDialog;
import com.ebay.half.com.custom.SearchQuickAction;
import com.ebay.half.com.error.exception.InsufficientInputException;
import com.ebay.half.com.error.exception.OperationFailedException;
import com.ebay.half.com.external.redlaser.RedLaserSDK;
import com.ebay.half.com.factory.IntentFactory;
import com.ebay.half.com.factory.RequestFactory;
import com.ebay.half.com.home.HomeView;
import com.ebay.half.com.model.AutoCompleteResultModel;
import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.model.ProductDataModel;
import com.ebay.half.com.model.ProductSearchListDataModel;
import com.ebay.half.com.network.HTTPRequestPackage;
import com.ebay.half.com.network.HttpServiceRequester;
import com.ebay.half.com.network.NetworkServiceResponseInterface;
import com.ebay.half.com.parser.observer.XMLParserObserver;
import com.ebay.half.com.settings.SettingsPage;
import com.ebay.half.com.utils.CommonUtils;
import com.ebay.half.com.utils.LoggingUtil;
import com.ebay.half.com.utils.PropertiesUtil;
import com.ebay.half.com.view.adapter.AutoCompleteExpAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Implements Filterable so the search text watcher can call getFilter() on the activity itself.
 */
public class BaseActivity extends Activity implements Filterable {
	/**
	 * Request code for the barcode scanner activity. Passed to startActivityForResult in
	 * performScanButtonClick and matched in onActivityResult.
	 */
	public static final int BARCODE_REQ_CODE = 1000;
	/**
	 * Static, so one value is shared by every screen built on this class. Each time the search
	 * popup opens, the instance field selectedCategory is reset from it.
	 */
	public static int specificCategorySelected = Category.CATEGORY_ALL;

	/**
	 * Category picked in the current popup. It picks the result screen in handleSearchButtonClick,
	 * the extra query filters in getResponse and the selector icon.
	 */
	private int selectedCategory = Category.CATEGORY_ALL;
	/**
	 * Latest published suggestions, keyed by group name. A non-null, non-empty map is the test for
	 * showing the suggestion list again after the category panel closes.
	 */
	private HashMap<String, ArrayList<AutoCompleteResultModel>> autoResultsMap;

	/**
	 * Null means no progress dialog is showing. onPreExecute only creates one when it is null, so
	 * repeated pre-execute calls never stack dialogs.
	 */
	private CustomProgressDialog pbar = null;
	private ExpandableListView autoCompleteExpListView;
	private AutoCompleteExpAdapter autoCompleteAdapter;

	/**
	 * True from a header search click until a popup action item is tapped, the popup is dismissed
	 * or a suggestion is clicked. While true, onPause and onResume toggle the soft keyboard.
	 */
	private boolean buttonClick = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets hide the keyboard by default
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	/**
	 * Must run after setContentView: each handler calls findViewById and then setOnClickListener
	 * directly, so a layout without hdr_logo, hdr_search_btn or hdr_scan_btn throws
	 * NullPointerException here.
	 */
	public void setClickListeners() {
		// logo click listener
		handleHomeLogoClick();
		handleHeaderSearchBtnClick();
		handleHeaderScanBtnClick();
	}

	@Override
	public void onPause() {
		super.onPause();
		// performSearchButtonClick forced the keyboard open with SHOW_FORCED. Toggling it here
		// while the popup is still marked active keeps it from lingering over the next screen.
		if (buttonClick) {
			InputMethodManager lManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			lManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
		}
	}

	@Override
	public void onResume() {

		super.onResume();

		// Mirror of onPause: with the popup still marked active, the keyboard is forced open again
		// when the screen comes back.
		if (buttonClick) {
			InputMethodManager lManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			lManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}
	}

	/**
	 * on activity result
	 * 
	 * @param requestCode
	 *            - requestCode
	 * @param resultCode
	 *            - resultcode
	 * @param data
	 *            - data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled. Each branch then reads data without a null check,
		// so a caller returning RESULT_OK must supply an Intent.
		if (Activity.RESULT_OK == resultCode) {
			// for sign in activity
			if (requestCode == SignInView.PURCHASES_SIGN_IN_REQUEST_CODE) {
				Bundle signInExtras = data.getExtras();
				if (signInExtras != null) {
					String status = (String) signInExtras.get("Status");
					if (status != null && status.equalsIgnoreCase("Success")) {
						startActivity(IntentFactory
								.getPurchasesListViewIntent(BaseActivity.this));
					}
				}
			} else if (requestCode == SignInView.GET_WISHLIST_SIGN_IN_REQUEST_CODE) {
				// Same as the purchases case, but continues to the wishlist with the "All" filter.
				Bundle signInExtras = data.getExtras();
				if (signInExtras != null) {
					String status = (String) signInExtras.get("Status");
					if (status != null && status.equalsIgnoreCase("Success")) {
						startActivity(IntentFactory
								.getMyWishListViewIntent(
										BaseActivity.this, "All"));
					}
				}

			} else if (requestCode == BARCODE_REQ_CODE) {
				// The scanner returns the barcode text as the intent action and its type in the
				// "barcode_type" extra. Both must be present before the product search is sent
				// with categorySearchResponse as callback.
				String barcode = data.getAction();
				String barcodeType = data.getStringExtra("barcode_type");
				if (barcode != null && barcodeType != null) {
					RequestFactory.processAllCategorySearchByProduct(
							BaseActivity.this, categorySearchResponse,
							barcode,
							RedLaserSDK.getTypeString(barcodeType), 1, 20);
				}
			}
		}
	}

	/**
	 * Callback for the barcode product search. It shows a progress dialog before the request and
	 * sends the response text to parseBCScanResponse. Post-execute, error and cancel all funnel
	 * into onCancelled to remove the dialog.
	 */
	NetworkServiceResponseInterface categorySearchResponse = new NetworkServiceResponseInterface() {
		@Override
		public void onPreExecute() {
			if (pbar == null) {
				pbar = CustomProgressDialog.getInstance(BaseActivity.this);
				pbar.show();
			}
		}

		@Override
		public void onPostExecute() {
			// Reuses onCancelled so that success and failure tear down the dialog the same way.
			onCancelled();
		}

		@Override
		public void onNetworkServiceResponse(Object response, Object request) {
			// The response is cast to String; the XML product parse in parseBCScanResponse expects
			// text.
			parseBCScanResponse((String) response);
		}

		@Override
		public void onErrorResponse() {
			onCancelled();
		}

		@Override
		public void onCancelled() {
			// Dialog work is posted to the UI thread, so this callback may be invoked from any
			// thread.
			runOnUiThread(new Runnable() {
				public void run() {
					if (pbar != null) {
						pbar.hide();
						pbar.dismiss();
						// Resetting to null lets the next onPreExecute create a fresh dialog
						// instead of reusing a dismissed one.
						pbar = null;
					}
				}
			});
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Every subclass gets the same options_menu; onPrepareOptionsMenu adjusts the sign-in item
		// each time the menu opens.
		inflater.inflate(R.menu.options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every branch, including unknown ids, returns true, so no selection reaches the
		// superclass handler.
		switch (item.getItemId()) {
		case R.id.home_menu:
			// start the home activity
			launchHomeView();
			break;
		case R.id.my_wishlist:
			// A null auth token means signed out. Sign-in is then started for a result with a
			// request code, so onActivityResult can continue to the wishlist once sign-in
			// succeeds.
			if (EbayHalfComApp.getAuthToken() != null) {
				startActivity(IntentFactory.getMyWishListViewIntent(
						BaseActivity.this, "All"));
			} else {
				startActivityForResult(
						IntentFactory.getSignInIntent(this, null),
						SignInView.GET_WISHLIST_SIGN_IN_REQUEST_CODE);
			}
			break;
		case R.id.my_account_menu:
			// Same pattern for purchases, keyed by PURCHASES_SIGN_IN_REQUEST_CODE.
			if (EbayHalfComApp.getAuthToken() != null) {
				startActivity(IntentFactory
						.getPurchasesListViewIntent(BaseActivity.this));
			} else {
				startActivityForResult(
						IntentFactory.getSignInIntent(this, null),
						SignInView.PURCHASES_SIGN_IN_REQUEST_CODE);
			}
			// start the purchases list activity
			break;
		case R.id.sign_in_menu:
			// One item toggles: with no token it opens sign-in (not for a result, so nothing
			// continues afterwards). Otherwise it drops the token and broadcasts
			// SIGN_IN_OUT_SUCCESS_ACTION for any registered receiver.
			if (EbayHalfComApp.getAuthToken() == null) {
				startActivity(IntentFactory.getSignInIntent(this, null));
			} else {
				// Sign out
				EbayHalfComApp.invalidateToken();
				// Notify the other views that the sign-in state changed
				Intent broadcastIntent = new Intent();
				broadcastIntent
						.setAction("SIGN_IN_OUT_SUCCESS_ACTION");
				sendBroadcast(broadcastIntent);
			}
			break;
		case R.id.help_menu:
			startActivity(IntentFactory
					.getHelpActivityIntent(BaseActivity.this));
			break;
		case R.id.settings_menu:
			Intent settingsPage = new Intent(BaseActivity.this,
					SettingsPage.class);
			startActivity(settingsPage);
			break;
		}
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs before each display of the menu, so the sign-in item's title and icon follow the
		// current token state.
		MenuItem item = menu.findItem(R.id.sign_in_menu);

		if (item != null) {
			if (EbayHalfComApp.getAuthToken() == null) {
				item.setTitle(R.string.sign_in);
				item.setIcon(R.drawable.ic_menu_signout);
			} else {
				item.setTitle(R.string.sign_out);
				item.setIcon(R.drawable.ic_menu_signin);
			}
		}
		return true;
	}

	private void handleHomeLogoClick() {
		// The logo always returns to the home screen through launchHomeView, which clears
		// activities above it.
		ImageButton homeLogoButton = (ImageButton) findViewById(R.id.hdr_logo);
		homeLogoButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				launchHomeView();
			}

		});
	}

	/**
	 * handle header search button click
	 */
	private void handleHeaderSearchBtnClick() {
		final ImageButton headerSearchBtn = (ImageButton) findViewById(R.id.hdr_search_btn);
		headerSearchBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Marked before the popup opens, so that a pause or resume while it is up hides or
				// re-forces the keyboard.
				buttonClick = true;
				// Initialize the quick action.
				performSearchButtonClick(headerSearchBtn, v);
			}
		});
	}

	/**
	 * performSearchButtonClick
	 * 
	 * @param headerSearchBtn
	 *            - headerSearchBtn
	 * @param v
	 *            - v
	 */
	protected void performSearchButtonClick(
			final ImageButton headerSearchBtn, View v) {
		// A new popup is built on every click. Its action-item callback routes taps to the
		// category selector or the search button by view id, and clears buttonClick first. Its
		// container callback wires the text watcher and the initial category icon once the popup's
		// views exist.
		SearchQuickAction search_bar = new SearchQuickAction(this);
		search_bar
				.setOnActionItemClickListener(new SearchQuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(int actionId, View containerView) {
						buttonClick = false;
						if (actionId == R.id.SearchcategoryButton) {
							handleCategorySelectorClick(containerView);
						} else if (actionId == R.id.SearchButton) {
							handleSearchButtonClick(containerView);
						}
					}

					@Override
					public void onContainerAdded(View containerView) {
						handleSearchTextChange(containerView);
						toggleCategorySelectorIconOnLoad((LinearLayout) containerView);
					}
				});

		// Dismissal undoes what opening did: clears the keyboard flag, restores the header search
		// icon and brings the middle panel back to full opacity.
		search_bar.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				buttonClick = false;
				headerSearchBtn.setImageResource(R.drawable.search);
				setBackgroundAnimation(false);
			}

		});

		// Resets the popup's category from the shared static before showing, so each popup starts
		// from the screen-wide default and not from the last popup's choice.
		selectedCategory = specificCategorySelected;
		search_bar.show(v);
		headerSearchBtn.setImageResource(R.drawable.ic_search_active);
		// Dims the middle panel to 40% opacity while the popup is open; see
		// setBackgroundAnimation.
		setBackgroundAnimation(true);
		InputMethodManager lManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Forces the keyboard up so the user can type right away; onPause, onResume and the
		// dismiss listener depend on buttonClick to undo this.
		lManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

	}

	/**
	 * handle header scan button click
	 */
	private void handleHeaderScanBtnClick() {
		ImageButton headerScanBtn = (ImageButton) findViewById(R.id.hdr_scan_btn);
		headerScanBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				performScanButtonClick();
			}

		});
	}

	/**
	 * performScanButtonClick
	 */
	protected void performScanButtonClick() {
		// The scan result comes back through onActivityResult under BARCODE_REQ_CODE.
		Intent scanIntent = new Intent(BaseActivity.this, RedLaserSDK.class);
		startActivityForResult(scanIntent, BARCODE_REQ_CODE);
	}

	/**
	 * This method will handle the event when a category job button will be
	 * clicked.
	 * 
	 * @param v
	 *            View reference
	 */
	private void handleCategorySelectorClick(View v) {
		// v is the category button; its grandparent is taken as the popup container holding
		// category_selector, SearchText and SearchButton. The cast fails if that nesting changes.
		LinearLayout parent = (LinearLayout) v.getParent().getParent();
		if (parent != null) {
			LinearLayout category_selector = ((LinearLayout) parent
					.findViewById(R.id.category_selector));
			if (category_selector != null) {
				// Panel already showing: this click closes it. The active icon for the current
				// category is shown and the search field is re-enabled. Suggestions come back only
				// if a non-empty result set is stored.
				if (category_selector.getVisibility() != View.GONE) {
					category_selector.setVisibility(View.GONE);
					toggleCategorySelectorIcon(parent);
					System.out.println("BaseActivity.handleCategorySelectorClick() parent " + parent);
					setSearchComponentState(true, parent);
					if (autoCompleteExpListView != null && autoResultsMap != null
									&& autoResultsMap.size() > 0) {
								autoCompleteExpListView.setVisibility(View.VISIBLE);
							}
					return;
				}
				// Panel hidden: open it. Suggestions are hidden so they don't overlap it, the
				// current category is highlighted and its buttons are bound. Typing is disabled
				// until a category is chosen or the panel is closed.
				category_selector.setVisibility(View.VISIBLE);
				if (autoCompleteExpListView != null) {
					autoCompleteExpListView.setVisibility(View.GONE);
				}
				
				highlightCurrentCategory(selectedCategory, category_selector);
				handleSelectedCategory(category_selector);
				setSearchComponentState(false, parent);
			}
		}
		((ImageButton) v).setImageResource(R.drawable.category_selector_button);
	}

	/**
	 * This method will handle the action when the search button will be clicked
	 * 
	 * @param v
	 *            View reference
	 */
	protected void handleSearchButtonClick(View v) {
		// v is the search button; its parent RelativeLayout is taken as the row that also holds
		// SearchText.
		final EditText keyword = (EditText) ((RelativeLayout) v.getParent())
				.findViewById(R.id.SearchText);
		if (keyword != null) {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(keyword.getWindowToken(), 0);
			keyword.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						onFocusChange(keyword, false);
					}
				}

			});

			// "All" goes to the all-category results. Any other category goes to the product
			// category results with that category. In both cases the keyword is trimmed, or passed
			// as null if the text is null.
			if (selectedCategory == Category.CATEGORY_ALL) {
				startActivity(IntentFactory.getAllCategoryViewIntent(
						BaseActivity.this,
						keyword.getText() != null ? keyword.getText()
								.toString().trim() : null));
			} else {
				startActivity(IntentFactory
						.getProductCategoryViewIntent(
								BaseActivity.this,
								keyword.getText() != null ? keyword.getText()
										.toString().trim() : null,
								this.selectedCategory));
			}
		}
	}

	/**
	 * This method will toggle the category selector icon with the selected
	 * category
	 */
	private void toggleCategorySelectorIcon(LinearLayout parent) {
		// Used when the panel is closed with the selector button: shows the active variant of the
		// category icon. An unmatched category, including "All", falls back to the global icon.
		// Through setSelectedCategoryDrawable this also re-enables the search field.
		switch (selectedCategory) {
		case Category.CATEGORY_BOOKS:
			setSelectedCategoryDrawable(
					R.drawable.ic_searchcategory_books_active, parent);
			break;
		case Category.CATEGORY_MUSIC:
			setSelectedCategoryDrawable(
					R.drawable.ic_searchcategory_music_active, parent);
			break;
		case Category.CATEGORY_MOVIES:
			setSelectedCategoryDrawable(
					R.drawable.ic_searchcategory_movies_active, parent);
			break;
		case Category.CATEGORY_GAMES:
			setSelectedCategoryDrawable(
					R.drawable.ic_searchcategory_games_active, parent);
			break;
		default:
			setSelectedCategoryDrawable(R.drawable.ic_search_global, parent);
			break;
		}
	}

	/**
	 * This method will toggle the category selector icon with the selected
	 * category on load
	 */
	private void toggleCategorySelectorIconOnLoad(LinearLayout parent) {
		// Used when the popup is first built: shows the plain category icon, or the global one.
		// This also enables the search field through setSelectedCategoryDrawable.
		switch (selectedCategory) {
		case Category.CATEGORY_BOOKS:
			setSelectedCategoryDrawable(R.drawable.ic_search_books, parent);
			break;
		case Category.CATEGORY_MUSIC:
			setSelectedCategoryDrawable(R.drawable.ic_search_music, parent);
			break;
		case Category.CATEGORY_MOVIES:
			setSelectedCategoryDrawable(R.drawable.ic_search_movies, parent);
			break;
		case Category.CATEGORY_GAMES:
			setSelectedCategoryDrawable(R.drawable.ic_search_games, parent);
			break;
		default:
			setSelectedCategoryDrawable(R.drawable.ic_search_global, parent);
			break;
		}
	}

	/**
	 * This method will toggle the selected category cat button with the
	 * selected state
	 * 
	 * @param currentCategory
	 *            String containing the selected category
	 * @param category_selector
	 *            Layout containing the category buttons
	 */
	private void highlightCurrentCategory(int currentCategory,
			LinearLayout category_selector) {
		// Each of the five buttons is styled on its own. The one matching currentCategory gets the
		// active background, white text and active icon; the rest get the normal background,
		// #DB7709 text and normal icon. Buttons missing from the layout are skipped.
		Button everything = (Button) category_selector
				.findViewById(R.id.category_everything);
		if (everything != null) {
			if (currentCategory == Category.CATEGORY_ALL) {
				everything
						.setBackgroundResource(R.drawable.bg_searchcategory_button_large_active);
				everything.setTextColor(Color.parseColor("#FFFFFF"));
				everything.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ic_searchcategory_global_active, 0);
			} else {
				everything
						.setBackgroundResource(R.drawable.bg_searchcategory_button_large_normal);
				everything.setTextColor(Color.parseColor("#DB7709"));
				everything.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ic_searchcategory_global_normal, 0);
			}
		}
		Button books = (Button) category_selector
				.findViewById(R.id.category_books);
		if (books != null) {
			if (currentCategory == Category.CATEGORY_BOOKS) {
				books.setBackgroundResource(R.drawable.bg_searchcategory_button_small_active);
				books.setTextColor(Color.parseColor("#FFFFFF"));
				books.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ic_searchcategory_books_active, 0);
			} else {
				books.setBackgroundResource(R.drawable.bg_searchcategory_button_small_normal);
				books.setTextColor(Color.parseColor("#DB7709"));
				books.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ic_searchcategory_books_normal, 0);
			}
		}
		Button music = (Button) category_selector
				.findViewById(R.id.category_music);
		if (music != null) {
			if (currentCategory == Category.CATEGORY_MUSIC) {
				music.setBackgroundResource(R.drawable.bg_searchcategory_button_small_active);
				music.setTextColor(Color.parseColor("#FFFFFF"));
				music.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ic_searchcategory_music_active, 0);
			} else {
				music.setBackgroundResource(R.drawable.bg_searchcategory_button_small_normal);
				music.setTextColor(Color.parseColor("#DB7709"));
				music.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ic_searchcategory_music_normal, 0);
			}
		}
		Button movies = (Button) category_selector
				.findViewById(R.id.category_movies);
		if (movies != null) {
			if (currentCategory == Category.CATEGORY_MOVIES) {
				movies.setBackgroundResource(R.drawable.bg_searchcategory_button_small_active);
				movies.setTextColor(Color.parseColor("#FFFFFF"));
				movies.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ic_searchcategory_movies_active, 0);
			} else {
				movies.setBackgroundResource(R.drawable.bg_searchcategory_button_small_normal);
				movies.setTextColor(Color.parseColor("#DB7709"));
				movies.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ic_searchcategory_movies_normal, 0);
			}
		}
		Button games = (Button) category_selector
				.findViewById(R.id.category_games);
		if (games != null) {
			if (currentCategory == Category.CATEGORY_GAMES) {
				games.setBackgroundResource(R.drawable.bg_searchcategory_button_small_active);
				games.setTextColor(Color.parseColor("#FFFFFF"));
				games.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ic_searchcategory_games_active, 0);
			} else {
				games.setBackgroundResource(R.drawable.bg_searchcategory_button_small_normal);
				games.setTextColor(Color.parseColor("#DB7709"));
				games.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ic_searchcategory_games_normal, 0);
			}
		}
	}

	/**
	 * This method will handle and bind action to the different category buttons
	 * 
	 * @param category_selector
	 *            Layout containing the category buttons
	 */
	private void handleSelectedCategory(LinearLayout category_selector) {

		// All five buttons share the single selectCategory listener, which switches on the clicked
		// view id. Rebinding each time the panel opens just replaces the same listener.
		Button everything = (Button) category_selector
				.findViewById(R.id.category_everything);
		if (everything != null) {
			everything.setOnClickListener(selectCategory);
		}
		Button books = (Button) category_selector
				.findViewById(R.id.category_books);
		if (books != null) {
			books.setOnClickListener(selectCategory);
		}
		Button music = (Button) category_selector
				.findViewById(R.id.category_music);
		if (music != null) {
			music.setOnClickListener(selectCategory);
		}
		Button movies = (Button) category_selector
				.findViewById(R.id.category_movies);
		if (movies != null) {
			movies.setOnClickListener(selectCategory);
		}
		Button games = (Button) category_selector
				.findViewById(R.id.category_games);
		if (games != null) {
			games.setOnClickListener(selectCategory);
		}
	}

	/**
	 * This method will track the change done on different category buttons
	 */
	OnClickListener selectCategory = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.category_everything:
				selectedCategory = Category.CATEGORY_ALL;
				setSelectedCategoryDrawable(R.drawable.ic_search_global,
						(LinearLayout) v.getParent().getParent());
				((LinearLayout) v.getParent()).setVisibility(View.GONE);
				break;
			case R.id.category_books:
				selectedCategory = Category.CATEGORY_BOOKS;
				setSelectedCategoryDrawable(R.drawable.ic_search_books,
						(LinearLayout) v.getParent().getParent().getParent());
				((LinearLayout) v.getParent().getParent())
						.setVisibility(View.GONE);
				break;
			case R.id.category_music:
				selectedCategory = Category.CATEGORY_MUSIC;
				setSelectedCategoryDrawable(R.drawable.ic_search_music,
						(LinearLayout) v.getParent().getParent().getParent());
				((LinearLayout) v.getParent().getParent())
						.setVisibility(View.GONE);
				break;
			case R.id.category_movies:
				selectedCategory = Category.CATEGORY_MOVIES;
				setSelectedCategoryDrawable(R.drawable.ic_search_movies,
						(LinearLayout) v.getParent().getParent().getParent());
				((LinearLayout) v.getParent().getParent())
						.setVisibility(View.GONE);
				break;
			case R.id.category_games:
				selectedCategory = Category.CATEGORY_GAMES;
				setSelectedCategoryDrawable(R.drawable.ic_search_games,
						(LinearLayout) v.getParent().getParent().getParent());
				((LinearLayout) v.getParent().getParent())
						.setVisibility(View.GONE);
				break;
			}
			// Closing the panel by picking a category brings back any suggestions that were hidden
			// when it opened.
			if(autoCompleteExpListView != null && autoResultsMap!=null && autoResultsMap.size()>0){
				autoCompleteExpListView.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * Besides changing the icon, this always re-enables the search field and the go button, so any
	 * icon update also unlocks typing.
	 */
	private void setSelectedCategoryDrawable(int drawable, View parent) {
		ImageButton categorySelector = (ImageButton) parent
				.findViewById(R.id.SearchcategoryButton);
		if (categorySelector != null) {
			categorySelector.setImageResource(drawable);
		}
		setSearchComponentState(true, parent);
	}

	/**
	 * This method will set the search text field in different state
	 * 
	 * @param state
	 */
	private void setSearchComponentState(boolean state, View parent) {
		// true enables the field and the go button with their normal look. false also clears focus
		// and hides the keyboard, so no typing reaches a disabled field while the category panel
		// is open.
		EditText searchKeyword = (EditText) parent.findViewById(R.id.SearchText);
		if (searchKeyword != null) {
			searchKeyword.setEnabled(state);
			searchKeyword.setFocusableInTouchMode(state);			
			if (state) {
				searchKeyword
						.setBackgroundResource(R.drawable.bg_searchfield_default);
			} else {
				searchKeyword.clearFocus();
				InputMethodManager imm = (InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchKeyword.getWindowToken(), 0);
				searchKeyword
						.setBackgroundResource(R.drawable.bg_searchfield_disabled);
				searchKeyword.setHintTextColor(getResources().getColor(R.color.Black));
			}
		}
		ImageButton searchBtn = (ImageButton) parent.findViewById(R.id.SearchButton);
		if (searchBtn != null) {
			searchBtn.setEnabled(state);
			if (state) {
				searchBtn.setImageResource(R.drawable.go);
			} else {
				searchBtn.setImageResource(R.drawable.go_disabled);
			}
		}
	}

	/**
	 * This method will handle the action done when a text is typed on search
	 * field
	 */
	private void handleSearchTextChange(View parent) {
		EditText searchKeyword = (EditText) parent.findViewById(R.id.SearchText);
		if (searchKeyword != null) {
			searchKeyword.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// getFilter builds a new Filter on every call, so a keystroke does not cancel
					// the request of an earlier one; each finished request publishes its own
					// result.
					getFilter().filter(s.toString());
					// Emptying the field clears the suggestions at once without waiting for the
					// filter. autoCompleteAdapter is set together with autoResultsMap in
					// publishResults, so it is non-null whenever the map is.
					if (s.length() == 0) {
						if (autoResultsMap != null) {
							autoResultsMap.clear();
							autoCompleteAdapter.notifyDataSetChanged();
						}
					}
				}
			});
		}

		// Stored in a field because publishResults, the category handlers, the child click and
		// See-all all use this list. A popup without it leaves the field null, and those callers
		// then check for null.
		autoCompleteExpListView = (ExpandableListView) parent
				.findViewById(R.id.autoCompleteExpandableListView);
		if (autoCompleteExpListView != null) {
			autoCompleteExpListView.setOnChildClickListener(childClickListener);
			autoCompleteExpListView
					.setOnGroupClickListener(new OnGroupClickListener() {

						// Returning true for an expanded group consumes the click so it stays
						// open. A collapsed group returns false and expands normally.
						@Override
						public boolean onGroupClick(
								ExpandableListView parent, View v,
								int groupPosition, long id) {
							// Do not collapse the expanded group
							return parent.isGroupExpanded(groupPosition);
						}
					});
		}
	}

	/**
	 * Based on the constraint, this method will filter the data
	 */
	@Override
	public Filter getFilter() {
		// Per android.widget.Filter, performFiltering runs on a worker thread, so the blocking
		// network call in getResponse stays off the UI thread. publishResults runs on the UI
		// thread, where the views are updated.
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults filterResults = new FilterResults();
				if (constraint != null) {
					HashMap<String, ArrayList<AutoCompleteResultModel>> tmData = getResponse(constraint
							.toString());
					filterResults.values = tmData;
					// count is the number of category groups, not of suggestions; for example, a
					// map with Books and Music lists gives 2 whatever their lengths.
					filterResults.count = tmData != null ? tmData.size() : 0;
				}
				return filterResults;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// On any non-empty result, a new adapter replaces the old one and every group is
				// expanded. The See-all listener is attached only after expansion and notify.
				if (results != null && results.count > 0) {
					autoResultsMap = (HashMap<String, ArrayList<AutoCompleteResultModel>>) results.values;
					autoCompleteAdapter = new AutoCompleteExpAdapter(
							BaseActivity.this, autoResultsMap);
					autoCompleteExpListView.setAdapter(autoCompleteAdapter);
					// Expand all levels
					for (int i = 0; i < autoCompleteAdapter.getGroupCount(); i++) {
						autoCompleteExpListView.expandGroup(i);
					}
					autoCompleteAdapter.notifyDataSetChanged();
					autoCompleteAdapter.setSeeAllClickListener(seeAllListener);
					autoCompleteExpListView.setVisibility(View.VISIBLE);
				} else {
					// No groups, a null map or a failed request: earlier suggestions are cleared
					// and the list hidden. With no earlier results there is nothing to clear.
					if (autoResultsMap != null) {
						autoResultsMap.clear();
						autoCompleteAdapter.notifyDataSetInvalidated();
						autoCompleteExpListView.setVisibility(View.GONE);
					}
				}
			}
		};

	}

	/**
	 * Listener to catch the action done on See all for a group
	 */
	AutoCompleteExpAdapter.SeeAllClickListener seeAllListener = new AutoCompleteExpAdapter.SeeAllClickListener() {

		@Override
		public void onSeeAllClicked(int category) {
			handleSeeAllClick(category);
		}

	};

	/**
	 * Handles the click action on see all button
	 */
	protected void handleSeeAllClick(int category) {
		// Hides the keyboard and, with the popup's current text, opens the product category
		// results for the tapped group's category. The keyword field is found through the
		// suggestion list's parent, which must be a LinearLayout.
		if (autoCompleteExpListView != null) {
			this.getWindow()
					.setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			EditText keyword = (EditText) ((LinearLayout) autoCompleteExpListView
					.getParent()).findViewById(R.id.SearchText);
			if (keyword != null) {
				InputMethodManager imm = (InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(keyword.getWindowToken(), 0);
				startActivity(IntentFactory
						.getProductCategoryViewIntent(
								BaseActivity.this,
								keyword.getText() != null ? keyword.getText()
										.toString().trim() : null, category));
			}
		}
	}

	private HashMap<String, ArrayList<AutoCompleteResultModel>> getResponse(
			String constraint) {
		// Builds a GET autocomplete query: service and operation names, JSON format, five results
		// per fetch, the dictionary name and the typed term. Category filters are added after
		// that.
		HTTPRequestPackage requestPkg = new HTTPRequestPackage(HTTPRequestPackage.HTTP_REQUEST);
		requestPkg.setMethodName(HTTPRequestPackage.GET_REQUEST);
		HashMap<String, String> query = new HashMap<String, String>();
		query.put("X-EBAY-SOA-SERVICE-NAME", "AutoCompleteQueryService");
		query.put("X-EBAY-SOA-OPERATION-NAME", "queryDictionary");
		query.put("X-EBAY-SOA-RESPONSE-DATA-FORMAT", "JSON");
		query.put("fetchSize", "5");
		query.put("dictionaryName", "HalfCatalog");
		query.put("queryTerm", constraint);

		// For one of the four specific categories, that category's map from CommonUtils is merged
		// into the query; a key already present is overwritten by the map's value.
		if (selectedCategory != 0) {
			HashMap<String, String> categoryMap = null;
			switch (selectedCategory) {
			case Category.CATEGORY_BOOKS:
				categoryMap = CommonUtils.getBooksCategoryMap();
				break;
			case Category.CATEGORY_MUSIC:
				categoryMap = CommonUtils.getMusicCategoryMap();
				break;
			case Category.CATEGORY_MOVIES:
				categoryMap = CommonUtils.getMoviesCategoryMap();
				break;
			case Category.CATEGORY_GAMES:
				categoryMap = CommonUtils.getGamesCategoryMap();
				break;
			}

			if (categoryMap != null) {
				Set<Entry<String, String>> entries = categoryMap.entrySet();
				for (Entry<String, String> entry : entries) {
					query.put(entry.getKey(), entry.getValue());
				}
			}
		}
		requestPkg.setQuery(query);
		// END_POINT defaults to "1", which selects the production autocomplete endpoint; any other
		// integer selects the QA one. This parse is outside the try, so a non-numeric value throws
		// NumberFormatException to the filter.
		boolean endPointFlag = Integer.parseInt(PropertiesUtil.getProperty(
				"END_POINT", "1")) == 1 ? true : false;
		if (endPointFlag) {
			requestPkg.setEndpoint(PropertiesUtil.getProperty(
					"PROD_AUTO_COMPLETE_EP", ""));
		} else {
			requestPkg.setEndpoint(PropertiesUtil.getProperty(
					"QA_AUTO_COMPLETE_EP", ""));
		}

		String response = null;
		// Returns null when the request yields no text or throws one of the three caught
		// exceptions, which are logged. performFiltering then reports a count of 0.
		try {
			response = HttpServiceRequester.sendRequestForString(requestPkg);
			if (response != null)
				return parseAutoCompleteResponse(response);
			else
				return null;
		} catch (InsufficientInputException iie) {
			LoggingUtil.logApplicationError(iie);
		} catch (IOException ioe) {
			LoggingUtil.logApplicationError(ioe);
		} catch (OperationFailedException ofe) {
			LoggingUtil.logApplicationError(ofe);
		}
		return null;

	}

	public HashMap<String, ArrayList<AutoCompleteResultModel>> parseAutoCompleteResponse(
			String strResponse) {
		JSONObject jObjResponse;
		try {
			// Expects queryDictionaryResponse.result to be an array of objects that each carry a
			// "value" array. Any missing key, wrong type or short array throws, and the catch
			// below then discards the whole parse and returns null.
			jObjResponse = new JSONObject(strResponse)
					.getJSONObject("queryDictionaryResponse");
			if (jObjResponse == null)
				return null;

			JSONArray result;
			result = jObjResponse.getJSONArray("result");

			if (result != null) {
				HashMap<String, ArrayList<AutoCompleteResultModel>> autoListsMap = new HashMap<String, ArrayList<AutoCompleteResultModel>>();
				// Each parse fills lists of its own, so a map published earlier never changes.
				ArrayList<AutoCompleteResultModel> BooksValues = null, MusicValues = null,
						MoviesValues = null, GamesValues = null;

				for (int i = 0; i < result.length(); i++) {
					JSONObject categoryObj = result.getJSONObject(i);
					if (categoryObj != null) {
						// The element at index 7 is matched by substring in the order Books,
						// Music, Movies, Games, and the first match wins. For example, text
						// containing both "Books" and "Music" lands only in Books. Entries
						// matching none are dropped. Index 5 becomes the product id and index 1
						// the name.
						JSONArray valueObj = categoryObj.getJSONArray("value");
						if (valueObj != null && valueObj.length() > 0) {
							if (valueObj.get(7).toString().contains("Books")) {
								if (BooksValues == null)
									BooksValues = new ArrayList<AutoCompleteResultModel>();
								AutoCompleteResultModel suggestion = new AutoCompleteResultModel();
								suggestion.setProductId(valueObj.get(5).toString());
								suggestion.setProductName(valueObj.get(1).toString());
								BooksValues.add(suggestion);
								// Re-putting the same list on each match is harmless, since the
								// key always maps to the list that is being appended.
								autoListsMap.put("Books", BooksValues);
							} else if (valueObj.get(7).toString()
									.contains("Music")) {
								if (MusicValues == null)
									MusicValues = new ArrayList<AutoCompleteResultModel>();
								AutoCompleteResultModel suggestion = new AutoCompleteResultModel();
								suggestion.setProductId(valueObj.get(5).toString());
								suggestion.setProductName(valueObj.get(1).toString());
								MusicValues.add(suggestion);
								autoListsMap.put("Music", MusicValues);
							} else if (valueObj.get(7).toString()
									.contains("Movies")) {
								if (MoviesValues == null)
									MoviesValues = new ArrayList<AutoCompleteResultModel>();
								AutoCompleteResultModel suggestion = new AutoCompleteResultModel();
								suggestion.setProductId(valueObj.get(5).toString());
								suggestion.setProductName(valueObj.get(1).toString());
								MoviesValues.add(suggestion);
								autoListsMap.put("Movies", MoviesValues);
							} else if (valueObj.get(7).toString()
									.contains("Games")) {
								if (GamesValues == null)
									GamesValues = new ArrayList<AutoCompleteResultModel>();
								AutoCompleteResultModel suggestion = new AutoCompleteResultModel();
								suggestion.setProductId(valueObj.get(5).toString());
								suggestion.setProductName(valueObj.get(1).toString());
								GamesValues.add(suggestion);
								autoListsMap.put("Games", GamesValues);
							}
						}
					}

				}
				// May return an empty map when no entry matched; publishResults treats that like
				// no results and hides the list.
				return autoListsMap;

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}

	/**
	 * This listener will catch the action done on children
	 */
	OnChildClickListener childClickListener = new OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			// Clears the keyboard flag and hides the keyboard before leaving, so onPause does not
			// toggle it again.
			if (autoCompleteExpListView != null) {
				buttonClick = false;
				EditText keyword = (EditText) ((LinearLayout) autoCompleteExpListView
						.getParent()).findViewById(R.id.SearchText);
				if (keyword != null) {
					InputMethodManager imm = (InputMethodManager) BaseActivity.this
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(keyword.getWindowToken(), 0);
				}
			}
			// The product id is read from the tapped child view's tag; a null tag makes
			// startItemListViewIntent do nothing.
			String productID = (String) v.getTag();
			startItemListViewIntent(productID);
			return true;
		}
	};

	/**
	 * Start the Half.com App Product Detail Activity (mapped as ItemListView)
	 * 
	 * @param productID
	 *            Product Id reference
	 */
	protected void startItemListViewIntent(String productID) {
		// A null id opens nothing; otherwise the id goes into the bundle under "productID".
		if (productID != null) {
			Bundle bundle = new Bundle();
			bundle.putString("productID", productID);
			startActivity(IntentFactory.getItemListViewIntent(BaseActivity.this,
					bundle, null));
		}
	}

	protected void launchHomeView() {
		Intent homeView = new Intent(this, HomeView.class);
		// With CLEAR_TOP, any activities above an existing home screen in the task are finished
		// and home is brought forward; NEW_TASK is added as well.
		homeView.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		homeView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(homeView);
	}

	private void parseBCScanResponse(final String strProductData) {
		try {
			// Parses the XML search response. Success opens item details for the first product
			// only; an empty or null list does nothing. A parse error shows a dialog with the
			// error's long message. Parser and I/O exceptions are only printed.
			XMLParserObserver
					.startProductListByCatResponseParsing(
							strProductData,
							new XMLParserObserver.XMLParserResultInterface<ProductSearchListDataModel, ErrorDataModel>() {

								@Override
								public void onParseSuccessful(
										final ProductSearchListDataModel data) {
									// Both parse callbacks post their work to the UI thread
									// because they start an activity or show a dialog.
									runOnUiThread(new Runnable() {
										public void run() {
											if (data.getProductDataList() != null
													&& data.getProductDataList()
															.size() > 0) {
												ProductDataModel productData = data
														.getProductDataList()
														.get(0);
												if (productData != null) {
													// The item screen gets the id, thumbnail URL, title,
													// both ISBNs, the misc detail type and value, and
													// the UPC. Values may be null if the product lacks
													// them.
													Bundle extras = new Bundle();
													extras.putString(
															"productID",
															productData
																	.getProductID());
													extras.putString(
															"productThumbnailURL",
															productData
																	.getStockPhotoURL());
													extras.putString(
															"productTitle",
															productData
																	.getItemName());
													
													extras.putString("ISBN_no1",productData.getISBN1());
													extras.putString("ISBN_no2",productData.getISBN2());
													
													extras.putString("Misc Detail Type",productData.getMiscDetailType());
													extras.putString("Misc Detail Value",productData.getMiscDetailValue());
													
													extras.putString("UPC",productData.getUpc());												
													
													startActivity(IntentFactory
															.getItemListViewIntent(
																	BaseActivity.this,
																	extras, null));
												}
											}
										}
									});
								}

								@Override
								public void onParseError(final ErrorDataModel data) {
									runOnUiThread(new Runnable() {
										public void run() {
											CommonUtils.showErrorDialog(
													BaseActivity.this,
													BaseActivity.this,
													data.getLongMessage(), false);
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

	public void setBackgroundAnimation(boolean toSet) {
		// Dims from full opacity to 0.4 when true, or animates 1.0 to 1.0 when false. fillAfter
		// keeps the end alpha, so the dim stays until a false call replaces the animation.
		AlphaAnimation animation = new AlphaAnimation(1.0f, (toSet) ? .40f
				: 1.0f);
		animation.setFillAfter(true);
		// The first child of the content root is the activity's own layout. Only its middle_panel
		// is dimmed; a missing root or panel leaves everything unchanged.
		View rootView = ((ViewGroup) this
				.findViewById(android.R.id.content)).getChildAt(0);
		if (rootView != null) {
			ViewGroup vg = (ViewGroup) rootView.findViewById(R.id.middle_panel);
			if (vg != null) {
				vg.setAnimation(animation);
				if (!toSet) {
					// Only the reset path requests a redraw, so the panel returns to full opacity
					// on screen.
					vg.postInvalidate();
				}
			}
		}
	}
}
