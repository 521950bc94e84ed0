package com.ebay.half.com.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ebay.half.com.EbayHalfComApp;
import com.ebay.half.com.R;
import com.ebay.half.com.common.Category;
import com.ebay.half.com.common.SignInView;
import com.ebay.half.com.custom.CustomProgressDialog;
import com.ebay.half.com.custom.SearchCategoryAction;
import com.ebay.half.com.custom.SearchQuickAction;
import com.ebay.half.com.error.exception.InsufficientInputException;
import com.ebay.half.com.error.exception.OperationFailedException;
import com.ebay.half.com.external.redlaser.RedLaserSDK;
import com.ebay.half.com.factory.IntentFactory;
import com.ebay.half.com.factory.RequestFactory;
import com.ebay.half.com.model.AutoCompleteResultModel;
import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.model.ProductDataModel;
import com.ebay.half.com.model.ProductSearchListDataModel;
import com.ebay.half.com.network.HTTPRequestPackage;
import com.ebay.half.com.network.HttpServiceRequester;
import com.ebay.half.com.network.NetworkServiceResponseInterface;
import com.ebay.half.com.parser.observer.XMLParserObserver;
import com.ebay.half.com.settings.SettingsPage;
import com.ebay.half.com.tracking.Tracker;
import com.ebay.half.com.tracking.TrackingData;
import com.ebay.half.com.utils.CommonUtils;
import com.ebay.half.com.utils.LoggingUtil;
import com.ebay.half.com.utils.PropertiesUtil;
import com.ebay.half.com.view.adapter.AutoCompleteExpAdapter;
import com.ebay.half.com.view.adapter.HomeGridViewAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Implements Filterable so that getFilter can turn each edit of the search text into a suggestion
 * lookup off the UI thread.
 */
public class HomeView extends Activity implements Filterable{

	private EditText keyword;
	private AutoCompleteExpAdapter autoCompleteAdapter;
	/**
	 * Suggestions from the latest non-empty lookup, keyed by category name; it is assigned only in
	 * publishResults, together with autoCompleteAdapter, so whenever this map is non-null the
	 * adapter is too.
	 */
	private HashMap<String, ArrayList<AutoCompleteResultModel>> autoResultsMap;
	private ExpandableListView autoCompleteExpListView;
	private ImageButton searchButton ;
	private ImageButton hdrSearchButton ;
	private ImageButton searchCategory;
	/**
	 * Starts at Category.CATEGORY_ALL and is changed only by the category picker popup; it picks
	 * the search intent, the category filter added to suggestion queries and the highlighted
	 * button in the popup.
	 */
	private int selectedCategory = Category.CATEGORY_ALL;
	/**
	 * Non-null only while the barcode search's progress dialog is showing; onPreExecute creates it
	 * and onCancelled dismisses it and sets it back to null.
	 */
	private CustomProgressDialog pbar = null;
	private  BroadcastReceiver signInResultReceiver;
	private TextView signInName;
	/**
	 * Static so that removeSignInName can be called without an instance; it holds whichever layout
	 * the most recent onCreate found, and removeSignInName fails with a NullPointerException if
	 * called before any onCreate.
	 */
	private static LinearLayout signInNameLayout;
	/**
	 * Set to true when the header search button is tapped and back to false when a popup item is
	 * chosen, the category popup closes or a suggestion is tapped.
	 */
	private boolean buttonClick = false;
	/**
	 * Request code for the scanner activity; onActivityResult matches it to tell a scan result
	 * apart from the sign-in results.
	 */
	public static final int BARCODE_REQ_CODE = 1000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		setGridViewAdapter();
		setClickListeners();
		signInNameLayout = (LinearLayout) findViewById(R.id.signin_name_layout);
		signInName = (TextView)findViewById(R.id.signin_user_name);
		// Hidden at start; the name appears only after a sign-in broadcast reaches the receiver
		// below.
		signInNameLayout.setVisibility(View.GONE);
		Tracker tracker =Tracker.getInstance();
		// The launch event is logged only while the app-wide flag is still set, and the flag is
		// cleared right after, so later home visits log just the visit event.
		if(EbayHalfComApp.isNewTrackingSession){
			tracker.callTrackingOperation(TrackingData.EBAYHALF_APPLICATION_LAUNCHED);	
		}
		tracker.callTrackingOperation(TrackingData.EBAYHALF_HOME_VISIT);
		EbayHalfComApp.isNewTrackingSession = false;
		// Created here but registered in onResume and unregistered in onDestroy, so onResume
		// depends on onCreate having run first.
		signInResultReceiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				// Both values must be non-null to show the name; the menu's sign-out clears only
				// the token, which is enough to send the broadcast down the else branch and hide
				// the name.
				if(EbayHalfComApp.getSignedInUsername() != null && EbayHalfComApp.getAuthToken() != null) { //SIgn in success
					String userName = EbayHalfComApp.getSignedInUsername();
					// Long names are cut: a 25-character name keeps its first 20 characters
					// followed by the dots string.
					if(userName.length()>20) {
						userName = userName.substring(0,20)+getString(R.string.dots);
					}
					signInName.setText(userName);
					signInNameLayout.setVisibility(View.VISIBLE);
				}else { //Sign out success
					removeSignInName();
				}
			}
		};	

		//Scan button changes
		ImageButton hdrScanButton=(ImageButton) findViewById(R.id.hdr_scan_btn);
		hdrScanButton.setImageResource(R.drawable.ic_scan_large_normal);
		hdrScanButton.setPadding(3, 8, 3, 0);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) hdrScanButton.getLayoutParams();
		params.leftMargin=3;
		hdrScanButton.setLayoutParams(params);
		//Layout bg change
		LinearLayout searchbar = (LinearLayout)findViewById(R.id.SearchBar);
		searchbar.setBackgroundResource(R.drawable.home_searchbarbg_black);
		//Search button change
		hdrSearchButton = (ImageButton)findViewById(R.id.hdr_search_btn);
		hdrSearchButton.setImageResource(R.drawable.home_ic_search_active);
		((LinearLayout.LayoutParams) hdrSearchButton.getLayoutParams()).rightMargin = 3;
		((LinearLayout.LayoutParams) hdrSearchButton.getLayoutParams()).leftMargin = 3;
		hdrSearchButton.setPadding(0, 9, 0, 0);
		
		
		/*handle search button click.*/
		searchButton = (ImageButton)findViewById(R.id.SearchButton);		
		
		// Both the go button and the category button share searchListener, which tells them apart
		// by view id.
		searchButton.setOnClickListener(searchListener);
		searchCategory = (ImageButton)findViewById(R.id.SearchcategoryButton);
		searchCategory.setOnClickListener(searchListener);

		keyword = (EditText)findViewById(R.id.SearchText);
		// Enter submits the search on key-down only, so one press does not search twice; text of
		// only spaces still passes the length check and searches with an empty trimmed keyword.
		keyword.setOnKeyListener(new View.OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
					if(keyword.getText() != null && keyword.getText().toString().length() > 0) {
						handleSearchButtonClick(keyword);
					}
				}
				// Returning false leaves the key event unconsumed, so the field's own handling of
				// the key still runs.
				return false;
			}
		});
		/*handle search text  change*/
		handleSearchTextChange();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume(){
		// The action string must match the one sent by the sign-out branch of
		// onOptionsItemSelected for the receiver to hear it.
		IntentFilter signInIntentFilter = new IntentFilter();
		signInIntentFilter.addAction("SIGN_IN_OUT_SUCCESS_ACTION");
		registerReceiver(signInResultReceiver, signInIntentFilter);		
		super.onResume();
	}

	/**
	 * Hides the signed-in name; the receiver's sign-out branch calls this.
	 */
	public static void removeSignInName() {
		signInNameLayout.setVisibility(View.GONE);
	}	

	@Override
	public void onDestroy() {
		// Destroying the home screen drops the token and the username, so the user is signed out
		// once it goes away; a home screen recreated for a rotation keeps them.
		if (getChangingConfigurations() == 0) {
			EbayHalfComApp.invalidateToken();
			EbayHalfComApp.invalidateSignedInUsername();
		}
		// Pairs with the registerReceiver call in onResume.
		unregisterReceiver(signInResultReceiver);
		super.onDestroy();
	}

	public void setClickListeners(){
		handleHomeLogoClick();
		handleHeaderSearchBtnClick();
		handleHeaderScanBtnClick();
	}

	
	
	/**
	 * One listener for the category button and the go button: the category branch builds and shows
	 * the picker popup, the other branch runs the search.
	 */
	View.OnClickListener searchListener = new View.OnClickListener() {
		public void onClick(final View view) {
			int id = view.getId();
			if(id == R.id.SearchcategoryButton) {
				/*set the onclick listener for category button. the actions defined in search_category_action bar are the popupItems*/
				if(autoCompleteExpListView != null && autoCompleteExpListView.getVisibility() == View.VISIBLE) {
					// Suggestions are hidden so they do not sit under the popup.
					autoCompleteExpListView.setVisibility(View.GONE);
				}
				final SearchCategoryAction  search_categorybar = new SearchCategoryAction(HomeView.this);
				search_categorybar
				.setOnActionItemClickListener(new SearchCategoryAction.OnActionItemClickListener() {
					// Only records the choice; the icon and the re-enabled search field are
					// applied later, in onDismiss.
					public void onItemClick(int id, View v) {
						switch(id) {
						case R.id.category_books:
							selectedCategory = Category.CATEGORY_BOOKS;
							break;
						case R.id.category_music:
							selectedCategory = Category.CATEGORY_MUSIC;
							break;
						case R.id.category_movies:
							selectedCategory = Category.CATEGORY_MOVIES;
							break;
						case R.id.category_games:
							selectedCategory = Category.CATEGORY_GAMES;
							break;
						// Any other item, including the everything button, falls back to searching
						// all categories.
						default: 
							selectedCategory = Category.CATEGORY_ALL;
							break;
						}
					}
					public void onContainerAdded(View parent) {
					}
				});
				
				/*on dismiss of this popup, the following is called. we would get to know the selected category and set the drawable to respective category drawable.*/
				search_categorybar.setOnDismissListener(new PopupWindow.OnDismissListener() {
					// Runs however the popup closes, so the search field is re-enabled and the
					// button icon reflects selectedCategory even if nothing was picked.
					public void onDismiss() {
						buttonClick = false;
						switch(selectedCategory) {
						case Category.CATEGORY_BOOKS:
							setSelectedCategoryDrawable(R.drawable.ic_search_books, (LinearLayout)view.getParent());
							break;
						case Category.CATEGORY_MUSIC:
							setSelectedCategoryDrawable(R.drawable.ic_search_music, (LinearLayout)view.getParent());
							break;
						case Category.CATEGORY_MOVIES:
							setSelectedCategoryDrawable(R.drawable.ic_search_movies, (LinearLayout)view.getParent());
							break;
						case Category.CATEGORY_GAMES:
							setSelectedCategoryDrawable(R.drawable.ic_search_games, (LinearLayout)view.getParent());
							break;
						default:
							setSelectedCategoryDrawable(R.drawable.ic_search_global, (LinearLayout)view.getParent());
							break;
						}
					}
				});

				/*show the popup*/
				search_categorybar.show(view);
				// The search field and go button stay disabled while the popup is open;
				// setSelectedCategoryDrawable in onDismiss turns them back on.
				setSearchComponentState(false, (LinearLayout)view.getParent());
				// Walks from the popup root through the tracks layout to the category selector; if
				// any step is missing the highlight is skipped and the popup still works.
				RelativeLayout rootView = (RelativeLayout) search_categorybar.getRootView();
				if(rootView != null){
					LinearLayout tracks =(LinearLayout) rootView.findViewById(R.id.tracks);
					if(tracks != null) {
						LinearLayout category_selector = (LinearLayout)tracks.findViewById(R.id.home_category_selector);
						if(category_selector != null) {
							highlightCurrentCategory(selectedCategory, category_selector); 
						}
					}
				}
				((ImageButton)view).setImageResource(R.drawable.category_selector_button);
			}else if(id == R.id.SearchButton) {
				handleSearchButtonClick(view);
			}
		}
	};
	/*handling the onclick of grid items which are the actual categories to search for. localized categories*/
	AdapterView.OnItemClickListener homeGridClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
			// Grid positions 0 to 3 open the category screen for books, music, movies and games
			// with no keyword; other positions do nothing.
			switch(position){
			case 0: 
				/*Books*/
				startActivity(IntentFactory.getProductCategoryViewIntent(HomeView.this, null, Category.CATEGORY_BOOKS));
				break;
			case 1:
				/*Music*/
				startActivity(IntentFactory.getProductCategoryViewIntent(HomeView.this, null, Category.CATEGORY_MUSIC));
				break;
			case 2:
				/*Movies*/
				startActivity(IntentFactory.getProductCategoryViewIntent(HomeView.this, null, Category.CATEGORY_MOVIES));
				break;
			case 3:
				/*Games*/
				startActivity(IntentFactory.getProductCategoryViewIntent(HomeView.this, null, Category.CATEGORY_GAMES));
				break;
			}
		}
	};

	/**
	 * Forwards the suggestion list's see-all tap, carrying the group's category, to
	 * handleSeeAllClick.
	 */
	AutoCompleteExpAdapter.SeeAllClickListener seeAllListener = new AutoCompleteExpAdapter.SeeAllClickListener() {

		@Override
		public void onSeeAllClicked(int category) {
			handleSeeAllClick(category);
		}
	};

	ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			// Before opening the product, the keyboard is hidden using the search field found in
			// the suggestion list's parent layout.
			if(autoCompleteExpListView != null){
				buttonClick = false;
				EditText searchText = (EditText) ((LinearLayout)autoCompleteExpListView.getParent()).findViewById(R.id.SearchText);
				if(searchText != null){
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				}
			}
			
			// The product id is read from the tapped row's tag; startItemListViewIntent ignores a
			// null id.
			String productID = (String) v.getTag();
			startItemListViewIntent(productID);
			return true;
		}
	};

	/**
	 * Wires the category grid to homeGridClickListener; if the layout has no grid, neither is set.
	 */
	private void setGridViewAdapter(){
		GridView homeGridView = (GridView) findViewById(R.id.home_grid);
		if(homeGridView != null){
			homeGridView.setAdapter(new HomeGridViewAdapter(this));
			homeGridView.setOnItemClickListener(homeGridClickListener);
		}
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu){
		super.onPrepareOptionsMenu(menu);
		// Runs before each menu display, so the sign-in item's title and icon follow the current
		// token.
		MenuItem item = menu. findItem(R.id.home_menu);
		MenuItem signInItem  = menu.findItem(R.id.sign_in_menu);
		if(item != null){
			// The home item is disabled because this screen already is home.
			item.setEnabled(false);
			item.setIcon(R.drawable.ic_menu_home_selected);
		}
		
		
		
		if(EbayHalfComApp.getAuthToken()==null){
			signInItem.setTitle(R.string.sign_in);
			signInItem.setIcon(R.drawable.ic_menu_signout);
		}
		else {
			signInItem.setTitle(R.string.sign_out);
			signInItem.setIcon(R.drawable.ic_menu_signin);
		}
		return true;
	}

	/*
	 * Header button click handling.
	 * 
	 * 1. On Home logo click:- Re-load home view.
	 * 2. On Header Search icon click:- Prepare a quick search bar.
	 * 3. On Header Scan icon click:- Start barcode scanning.
	 * */
	private void handleHomeLogoClick(){
		ImageButton homeLogoButton = (ImageButton) findViewById(R.id.hdr_logo);
		homeLogoButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				launchHomeView();
			}        	
		});
	}

	/*
	 * 
	 * use ActionItems and their onClickListeners for defining actions.
	 */
	private void handleHeaderSearchBtnClick(){
		final ImageButton headerSearchBtn = (ImageButton) findViewById(R.id.hdr_search_btn);
		headerSearchBtn.setOnClickListener(new View.OnClickListener(){
			public void onClick(final View view) {	
				buttonClick = true;
				performSearchButtonClick(headerSearchBtn, view);
			}
		});
	}

	/**
	 * Builds the quick search popup and its item listener; choosing its go button runs
	 * handleSearchButtonClick with the popup's view, which reads the keyword from the field beside
	 * it.
	 */
	protected void performSearchButtonClick(ImageButton headerSearchBtn, View view){
		final SearchQuickAction search_bar = new SearchQuickAction(HomeView.this);
		search_bar.setOnActionItemClickListener(new SearchQuickAction.OnActionItemClickListener() {
			public void onItemClick(int id, View v) {
				buttonClick = false;
				switch(id) {
				case R.id.SearchcategoryButton:
					break;
				case R.id.SearchButton:
					handleSearchButtonClick(v);
					break;
				default:
					break;
				}								
			}
			public void onContainerAdded(View parent) {
			}
		});
	}

	private void handleHeaderScanBtnClick(){
		final ImageButton headerScanBtn = (ImageButton) findViewById(R.id.hdr_scan_btn);
		headerScanBtn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				performScanButtonClick();
			}        
		});
	}

	/**
	 * Starts the scanner for a result; the barcode comes back through onActivityResult under
	 * BARCODE_REQ_CODE.
	 */
	protected void performScanButtonClick(){
		Intent scanIntent = new Intent(this, RedLaserSDK.class);
		startActivityForResult(scanIntent, BARCODE_REQ_CODE);
	}

	/*
	 * Handle the SearchButton click
	 *1. if the search came from the text field, take the search term from it.
	 *2. else find the text field next to the clicked view and take the search term from it.
	 * Then open the category search for the selected category.
	 */
	protected void handleSearchButtonClick(View v){
		// The Enter key path passes the search field itself, so the keyword comes from the keyword
		// field; any other view is a button whose parent layout holds the field.
		if(v.getId() == R.id.SearchText) { //the search came from thr textfield
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(keyword.getWindowToken(), 0);
			// Category.CATEGORY_ALL opens the all-categories search; any other value opens the
			// product search scoped to selectedCategory, with the keyword trimmed in both cases.
			if(selectedCategory == Category.CATEGORY_ALL){ //Global category
				startActivity(IntentFactory.getAllCategoryViewIntent(HomeView.this, keyword.getText()!=null ? keyword.getText().toString().trim():null));
			}
			else{
				startActivity(IntentFactory.getProductCategoryViewIntent(HomeView.this, keyword.getText()!=null ? keyword.getText().toString().trim() : null, selectedCategory));
			}
		}else{
			// The clicked view's parent must be a RelativeLayout, or this cast throws; if no field
			// is found in it, no search starts.
			final EditText keyword = (EditText) ((RelativeLayout) v.getParent()).findViewById(R.id.SearchText);
			if(keyword != null){
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(keyword.getWindowToken(), 0);
				keyword.setOnFocusChangeListener(new View.OnFocusChangeListener(){
					public void onFocusChange(View v, boolean hasFocus) {
						if(hasFocus)
							onFocusChange(keyword,false);
					}
				});
				if(selectedCategory == Category.CATEGORY_ALL){ //Global category
					startActivity(IntentFactory.getAllCategoryViewIntent(HomeView.this, keyword.getText()!=null ? keyword.getText().toString().trim():null));
				}
				else{
					startActivity(IntentFactory.getProductCategoryViewIntent(HomeView.this, keyword.getText()!=null ? keyword.getText().toString().trim() : null, selectedCategory));
				}
			}
		}
	}

	/**
	 * Styles each of the five popup buttons as active or normal: the one matching currentCategory
	 * gets the active background, text color and icon, the rest get normal ones, and a missing
	 * button is skipped.
	 */
	private void highlightCurrentCategory(int currentCategory, LinearLayout category_selector){
		Button everything = (Button)category_selector.findViewById(R.id.category_everything);
		if(everything != null){
			if(currentCategory == Category.CATEGORY_ALL){
				//Global category selected
				everything.setBackgroundResource(R.drawable.bg_searchcategory_button_large_active);
				everything.setTextColor(Color.parseColor("#FFFFFF"));
				everything.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_searchcategory_global_active, 0);
			}else{
				everything.setBackgroundResource(R.drawable.bg_searchcategory_button_large_normal);
				everything.setTextColor(Color.parseColor("#DB7709"));
				everything.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_searchcategory_global_normal, 0);
			}
		}

		Button books = (Button)category_selector.findViewById(R.id.category_books);
		if(books != null){
			if(currentCategory == Category.CATEGORY_BOOKS){
				//Books category selected
				books.setBackgroundResource(R.drawable.bg_searchcategory_button_small_active);
				books.setTextColor(Color.parseColor("#FFFFFF"));
				books.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_searchcategory_books_active, 0);
			}else{
				books.setBackgroundResource(R.drawable.bg_searchcategory_button_small_normal);
				books.setTextColor(Color.parseColor("#DB7709"));
				books.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_searchcategory_books_normal, 0);
			}
		}

		Button music = (Button)category_selector.findViewById(R.id.category_music);
		if(music != null){
			if(currentCategory == Category.CATEGORY_MUSIC){
				//Music category selected
				music.setBackgroundResource(R.drawable.bg_searchcategory_button_small_active);
				music.setTextColor(Color.parseColor("#FFFFFF"));
				music.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_searchcategory_music_active, 0);
			}else{
				music.setBackgroundResource(R.drawable.bg_searchcategory_button_small_normal);
				music.setTextColor(Color.parseColor("#DB7709"));
				music.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_searchcategory_music_normal, 0);
			}
		}

		Button movies = (Button)category_selector.findViewById(R.id.category_movies);
		if(movies != null){
			if(currentCategory == Category.CATEGORY_MOVIES){
				//Movies category selected
				movies.setBackgroundResource(R.drawable.bg_searchcategory_button_small_active);
				movies.setTextColor(Color.parseColor("#FFFFFF"));
				movies.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_searchcategory_movies_active, 0);
			}else{
				movies.setBackgroundResource(R.drawable.bg_searchcategory_button_small_normal);
				movies.setTextColor(Color.parseColor("#DB7709"));
				movies.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_searchcategory_movies_normal, 0);
			}
		}

		Button games = (Button)category_selector.findViewById(R.id.category_games);
		if(games != null){
			if(currentCategory == Category.CATEGORY_GAMES){
				//Games category selected
				games.setBackgroundResource(R.drawable.bg_searchcategory_button_small_active);
				games.setTextColor(Color.parseColor("#FFFFFF"));
				games.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_searchcategory_games_active, 0);
			}else{
				games.setBackgroundResource(R.drawable.bg_searchcategory_button_small_normal);
				games.setTextColor(Color.parseColor("#DB7709"));
				games.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_searchcategory_games_normal, 0);
			}
		}		
	}

	/**
	 * Called from the popup's dismiss handler: sets the category button's icon, then re-enables
	 * the search field and go button.
	 */
	private void setSelectedCategoryDrawable(int drawable, View parent){
		ImageButton categorySelector = (ImageButton)findViewById(R.id.SearchcategoryButton);
		if(categorySelector != null){
			categorySelector.setImageResource(drawable);
		}
		setSearchComponentState(true, parent);
	}

	/**
	 * Enables or disables the search field and go button together; disabling also clears focus and
	 * hides the keyboard so typing cannot continue while the category popup is open.
	 */
	private void setSearchComponentState(boolean state, View parent){
		EditText searchKeyword = (EditText)findViewById(R.id.SearchText);
		if(searchKeyword != null){
			searchKeyword.setEnabled(state);
			searchKeyword.setFocusableInTouchMode(state);
			if(state) {
				searchKeyword.setFocusable(true);
				searchKeyword.setBackgroundResource(R.drawable.bg_searchfield_default);
			} else {
				searchKeyword.clearFocus();
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchKeyword.getWindowToken(), 0);
				searchKeyword.setBackgroundResource(R.drawable.bg_searchfield_disabled);
				searchKeyword.setHintTextColor(getResources().getColor(R.color.Black));
			}			
		}
		ImageButton searchBtn = (ImageButton)findViewById(R.id.SearchButton);
		if(searchBtn != null){
			searchBtn.setEnabled(state);
			if(state){
				searchBtn.setImageResource(R.drawable.go);
			}else{
				searchBtn.setImageResource(R.drawable.go_disabled);
			}
		}
	}

	/**
	 * Hooks the suggestion list's click handlers and makes every edit of the search text start a
	 * suggestion lookup.
	 */
	private void handleSearchTextChange(){
		final EditText searchKeyword = (EditText)findViewById(R.id.SearchText);
		autoCompleteExpListView = (ExpandableListView) findViewById(R.id.autoCompleteExpandableListView);
		if(autoCompleteExpListView != null){
			autoCompleteExpListView.setOnChildClickListener(childClickListener);
			autoCompleteExpListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

				public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
					// Returning true consumes the click, so tapping an expanded group does not
					// collapse it, while a collapsed group still expands.
					return parent.isGroupExpanded(groupPosition);
				}
			});
		}
		if(searchKeyword != null){
			searchKeyword.addTextChangedListener(new TextWatcher(){

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				public void afterTextChanged(Editable s) {
					// The filter runs even for empty text, which still sends a lookup with an
					// empty query term.
					getFilter().filter(s.toString());
					// On empty text the shown suggestions are cleared at once rather than waiting
					// for the lookup to return.
					if(s.length() == 0){
						if(autoResultsMap != null){
							autoResultsMap.clear();
							autoCompleteAdapter.notifyDataSetChanged();
						}
					}
				}
			});
		}
	}

	/**
	 * Builds a new Filter on each call; performFiltering runs on the Filter's worker thread, so
	 * the blocking HTTP call in getResponse stays off the UI thread, and publishResults runs back
	 * on the UI thread.
	 */
	public Filter getFilter() {
		return new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// A null constraint or a failed lookup leaves count at 0, which sends
				// publishResults to its clearing branch.
				FilterResults filterResults = new FilterResults();
				if (constraint != null) {
					@SuppressWarnings("rawtypes")
					HashMap tmData = getResponse(constraint.toString());
					filterResults.values = tmData;
					filterResults.count = tmData != null ? tmData.size() : 0;
				}
				return filterResults;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// A result with at least one category replaces the adapter, expands all its groups
				// so suggestions show without a tap, and shows the list.
				if (results != null && results.count > 0) {
					autoResultsMap  = (HashMap<String, ArrayList<AutoCompleteResultModel>>)results.values;
					autoCompleteAdapter = new AutoCompleteExpAdapter(HomeView.this,autoResultsMap);
					autoCompleteExpListView.setAdapter(autoCompleteAdapter);
					// Groups are expanded after setAdapter, since expanding refers to the
					// adapter's groups.
					for(int i=0; i < autoCompleteAdapter.getGroupCount(); i++){
						autoCompleteExpListView.expandGroup(i);
					}
					autoCompleteAdapter.notifyDataSetChanged();
					autoCompleteAdapter.setSeeAllClickListener(seeAllListener);
					autoCompleteExpListView.setVisibility(View.VISIBLE);
				} else {
					// An empty result clears and hides the previous suggestions; if no lookup has
					// yet succeeded there is nothing to clear.
					if(autoResultsMap != null){
						autoResultsMap.clear();
						autoCompleteAdapter.notifyDataSetInvalidated();
						autoCompleteExpListView.setVisibility(View.GONE);
					}
				}
			}
		};
	}
	
	/**
	 * Opens the product search for the tapped group's category with the trimmed text from the
	 * search field, after hiding the keyboard so it does not return on the next screen.
	 */
	protected void handleSeeAllClick(int category) {
		if(autoCompleteExpListView != null){
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			EditText searchText = (EditText) ((LinearLayout)autoCompleteExpListView.getParent()).findViewById(R.id.SearchText); 
			if( searchText != null){
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				startActivity(IntentFactory.getProductCategoryViewIntent(HomeView.this, searchText.getText()!=null ? searchText.getText().toString().trim() : null, category));
			 }
		}
	}

	/**
	 * Builds a GET request for the suggestion service, adds the category filter entries for the
	 * selected category, picks the endpoint from properties, and returns the grouped suggestions,
	 * or null when the reply is empty or the request throws one of the caught exceptions.
	 */
	private HashMap<String, ArrayList<AutoCompleteResultModel>> getResponse(String constraint ){
		HTTPRequestPackage requestPkg = new HTTPRequestPackage(HTTPRequestPackage.HTTP_REQUEST);
		requestPkg.setMethodName(HTTPRequestPackage.GET_REQUEST);
		HashMap<String,String> query = new HashMap<String, String>();
		query.put("X-EBAY-SOA-SERVICE-NAME", "AutoCompleteQueryService");
		query.put("X-EBAY-SOA-OPERATION-NAME", "queryDictionary");
		query.put("X-EBAY-SOA-RESPONSE-DATA-FORMAT", "JSON");
		query.put("fetchSize", "5");
		query.put("dictionaryName", "HalfCatalog");
		query.put("queryTerm",constraint);
		// When selectedCategory is zero no category filter is added; a nonzero value outside the
		// four listed categories adds none either, since categoryMap stays null.
		if(selectedCategory != 0){
			//check if category filter has been set 
			HashMap<String, String> categoryMap = null;
			switch(selectedCategory){
			case Category.CATEGORY_BOOKS:
				//Books
				categoryMap =  CommonUtils.getBooksCategoryMap();
				break;
			case Category.CATEGORY_MUSIC:
				//music
				categoryMap = CommonUtils.getMusicCategoryMap();
				break;
			case Category.CATEGORY_MOVIES:
				//Movies
				categoryMap = CommonUtils.getMoviesCategoryMap();
				break;
			case Category.CATEGORY_GAMES:
				//Games
				categoryMap = CommonUtils.getGamesCategoryMap();
				break;
			}
			//Set Category filter to search
			if(categoryMap != null){
				// Filter entries are copied into the query map, so a key shared with the fixed
				// entries above takes the filter's value.
				for(Map.Entry<String, String> entry : categoryMap.entrySet()){
					query.put(entry.getKey(),entry.getValue());
				}
			}
		}
		requestPkg.setQuery(query);
		// With no END_POINT property the default "1" picks the production endpoint; any other
		// number picks the QA endpoint.
		int END_POINT =Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1"));
		if(END_POINT == 1){
			requestPkg.setEndpoint(PropertiesUtil.getProperty("PROD_AUTO_COMPLETE_EP", ""));
		}else{
			requestPkg.setEndpoint(PropertiesUtil.getProperty("QA_AUTO_COMPLETE_EP", ""));
		}

		String response = null;
		try {
			// Runs synchronously on the calling thread, which is the Filter's worker thread when
			// called from performFiltering.
			response = HttpServiceRequester.sendRequestForString(requestPkg);
			if(response != null){
				return parseAutoCompleteResponse(response);
			}else {
				return null;// server returning nothing.
			}

		}
		catch (InsufficientInputException e) {
			LoggingUtil.logApplicationError(e);
		}
		catch (IOException e) {
			LoggingUtil.logApplicationError(e);
		}
		catch (OperationFailedException e) {
			LoggingUtil.logApplicationError(e);
		}
		// Reached after a logged exception, so a failed lookup looks the same to the caller as an
		// empty reply.
		return null;            
	}

	/**
	 * Reads queryDictionaryResponse.result, an array of entries whose value arrays are sorted by
	 * the text at index 7 into the Books, Music, Movies or Games list; the map holds at most those
	 * four keys, and any parse error returns null.
	 */
	@SuppressWarnings("unchecked")
	public HashMap<String, ArrayList<AutoCompleteResultModel>> parseAutoCompleteResponse(String response) {
		JSONObject responseObject = null;
		try {
			responseObject = new JSONObject(response);
			responseObject = responseObject.getJSONObject("queryDictionaryResponse");
			if (responseObject == null) {
				return null;
			}

			JSONArray result = responseObject.getJSONArray("result");
			if (result != null) {
				JSONObject element = null;
				JSONArray valueObj = null;
				HashMap<String, ArrayList<AutoCompleteResultModel>> autoListsMap = new HashMap<String, ArrayList<AutoCompleteResultModel>>();
				// Each parse fills lists of its own, so a map returned earlier never changes. A
				// category with no result stays out of the map.
				ArrayList<AutoCompleteResultModel> BooksValues = null;
				ArrayList<AutoCompleteResultModel> MusicValues = null;
				ArrayList<AutoCompleteResultModel> MoviesValues = null;
				ArrayList<AutoCompleteResultModel> GamesValues = null;
				for (int i = 0; i < result.length(); i++) {
					element = result.getJSONObject(i);
					if (element != null) {
						// In a value array, index 7 carries the category text, index 5 the product
						// id and index 1 the product name.
						valueObj = element.getJSONArray("value");
						if (valueObj != null) {
							// Empty value arrays are skipped; a non-empty one shorter than eight
							// elements makes get(7) throw, which the catch turns into a null
							// result for the whole response.
							if(valueObj.length() > 0 ){
								// Checks run in the order Books, Music, Movies, Games and the
								// first match wins, so a category text containing both Books and
								// Music goes to Books; text matching none of them drops the entry.
								if(valueObj.get(7).toString().contains("Books")){
									if(BooksValues == null){
										BooksValues = new ArrayList<AutoCompleteResultModel>();
									}
									AutoCompleteResultModel suggestion =new AutoCompleteResultModel();
									suggestion.setProductId(valueObj.get(5).toString());
									suggestion.setProductName(valueObj.get(1).toString());
									BooksValues.add(suggestion);
									// Putting the same list again on later matches is harmless,
									// since the key keeps pointing at the one list for that
									// category.
									autoListsMap.put("Books", BooksValues);
								}
								else if(valueObj.get(7).toString().contains("Music")){
									if(MusicValues == null){
										MusicValues = new ArrayList<AutoCompleteResultModel>();
									}
									AutoCompleteResultModel suggestion =new AutoCompleteResultModel();
									suggestion.setProductId(valueObj.get(5).toString());
									suggestion.setProductName(valueObj.get(1).toString());
									MusicValues.add(suggestion);
									autoListsMap.put("Music", MusicValues);
								}
								else if(valueObj.get(7).toString().contains("Movies")){
									if(MoviesValues == null){
										MoviesValues = new ArrayList<AutoCompleteResultModel>();
									}
									AutoCompleteResultModel suggestion =new AutoCompleteResultModel();
									suggestion.setProductId(valueObj.get(5).toString());
									suggestion.setProductName(valueObj.get(1).toString());
									MoviesValues.add(suggestion);
									autoListsMap.put("Movies", MoviesValues);
								}
								else if(valueObj.get(7).toString().contains("Games")){
									if(GamesValues == null){
										GamesValues = new ArrayList<AutoCompleteResultModel>();
									}
									AutoCompleteResultModel suggestion =new AutoCompleteResultModel();
									suggestion.setProductId(valueObj.get(5).toString());
									suggestion.setProductName(valueObj.get(1).toString());
									GamesValues.add(suggestion);
									autoListsMap.put("Games", GamesValues);
								}
							}
						}
					}
				}
				// An empty result array yields an empty map, which performFiltering reports as
				// count 0.
				return autoListsMap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * Opens the item list for a product id passed in a bundle under the productID key; a null id
	 * opens nothing.
	 */
	protected void startItemListViewIntent(String productID) {
		if (productID != null) {
			Bundle extras = new Bundle();
			extras.putString("productID", productID);
			startActivity(IntentFactory.getItemListViewIntent(this, extras,
					null));
		}
	}

	/**
	 * CLEAR_TOP removes activities above an existing home screen in the task, so the home logo and
	 * home menu item return to the same root rather than stacking more screens.
	 */
	protected void launchHomeView() {
		Intent homeView = new Intent(this, HomeView.class);
		homeView.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		homeView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(homeView);
	}

	/**
	 * Parses the barcode search's XML reply; an error reply shows its long message in a dialog,
	 * and a successful one with products opens the item list for the first product, with its id,
	 * photo URL, title, ISBNs, misc detail and UPC in the bundle.
	 */
	private void parseBCScanResponse(String response) {
		try {
			XMLParserObserver.startProductListByCatResponseParsing(response,
					new XMLParserObserver.XMLParserResultInterface<ProductSearchListDataModel, ErrorDataModel>() {

						public void onParseError(final ErrorDataModel data) {
							// The parser callbacks may arrive off the UI thread, so dialogs and
							// activity starts are posted with runOnUiThread.
							runOnUiThread(new Runnable() {
								public void run() {
									CommonUtils.showErrorDialog(HomeView.this,
											HomeView.this,
											data.getLongMessage(), false);
								}
							});
						}

						public void onParseSuccessful(
								final ProductSearchListDataModel data) {
							runOnUiThread(new Runnable() {
								public void run() {
									// An empty or missing product list opens nothing and shows no
									// message.
									if (data.getProductDataList() != null
											&& data.getProductDataList().size() > 0) {
										ProductDataModel productData = data
												.getProductDataList().get(0);
										if (productData != null) {
											Bundle extras = new Bundle();
											extras.putString("productID",
													productData.getProductID());
											extras.putString(
													"productThumbnailURL",
													productData
															.getStockPhotoURL());
											extras.putString(
													"productTitle",
													productData.getItemName());
											extras.putString(
													"ISBN_no1",
													productData.getISBN1());
											extras.putString(
													"ISBN_no2",
													productData.getISBN2());
											extras.putString(
													"Misc Detail Type",
													productData
															.getMiscDetailType());
											extras.putString(
													"Misc Detail Value",
													productData
															.getMiscDetailValue());
											extras.putString("UPC", productData.getUpc());
											
											startActivity(IntentFactory
													.getItemListViewIntent(
															HomeView.this,
															extras, null));
										}
									}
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

	/**
	 * Callbacks for the barcode product search started in onActivityResult: a progress dialog
	 * shows while the request runs and is dismissed on completion, error or cancel, and the
	 * response string goes to parseBCScanResponse.
	 */
	NetworkServiceResponseInterface categorySearchResponse = new NetworkServiceResponseInterface() {

		public void onPreExecute() {
			// The null check keeps a second request start from stacking another progress dialog
			// over the first.
			if(pbar == null){
				pbar = CustomProgressDialog.getInstance(HomeView.this);
				pbar.show();
			}

		}

		public void onPostExecute() {
			// Completion and errors share onCancelled's cleanup, so the dialog goes away however
			// the request ends.
			onCancelled();
		}

		public void onNetworkServiceResponse(Object response, Object request) {
			parseBCScanResponse((String) response);
		}

		public void onErrorResponse() {
			onCancelled();
		}

		public void onCancelled() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Setting pbar back to null lets the next search's onPreExecute show a new
					// dialog.
					if(pbar!=null){
						pbar.hide();
						pbar.dismiss();
						pbar = null;
					}
				}
			});
		}
	};
	/**
	 * Dims the middle panel to 40 percent opacity when toSet is true; false runs a 1-to-1 alpha
	 * animation that puts the panel back at full opacity.
	 */
	public void setBackgroundAnimation(boolean toSet) {
		AlphaAnimation animation = new AlphaAnimation(1, toSet ? 0.4f : 1);// Change alpha from fully visible - to semi transparent
		// Without fill-after the panel would snap back to full opacity as soon as the animation
		// ended.
		animation.setFillAfter(true);// Tell it to persist after the animation
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
		View v = content.getChildAt(0);
		if (v != null) {
			// The middle panel is looked up in the first child of the content view; if either is
			// missing nothing is animated.
			ViewGroup vg = (ViewGroup) v.findViewById(R.id.middle_panel);
			if (vg != null) {
				vg.setAnimation(animation);
				// setAnimation starts on the next draw, so restoring posts an invalidate to get
				// that draw.
				if (!toSet)
					vg.postInvalidate();
			}
		}
		
	}
	
	/**
	 * Inflates the shared options menu; onPrepareOptionsMenu then adjusts the home and sign-in
	 * items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.options_menu, menu);
		return true;
	}

	/**
	 * Handles every menu item and returns true for all of them, including unknown ids.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent settingsPage; 
		switch (item.getItemId()) {
		case R.id.home_menu:
			launchHomeView();
			break;
		case R.id.my_wishlist:
			// Without a token the sign-in screen opens for a result, and onActivityResult opens
			// the wishlist once the returned status is Success; the purchases item below works the
			// same way with its own request code.
			if(EbayHalfComApp.getAuthToken()!=null){  // User authenticated.
				startActivity(IntentFactory.getMyWishListViewIntent(this, "All"));
			} else{ //User not authenticated. 
				this.startActivityForResult(IntentFactory.getSignInIntent(
						this, null),SignInView.GET_WISHLIST_SIGN_IN_REQUEST_CODE);             	
			}
			break;	
		case R.id.my_account_menu:
			if(EbayHalfComApp.getAuthToken()!=null){  // User authenticated.
				startActivity(IntentFactory.getPurchasesListViewIntent(this));
			} else{ //User not authenticated. 
				this.startActivityForResult(IntentFactory.getSignInIntent(this, null),SignInView.PURCHASES_SIGN_IN_REQUEST_CODE);
			}
			break;
		case R.id.sign_in_menu:
			if(EbayHalfComApp.getAuthToken()==null){
				startActivity(IntentFactory.getSignInIntent(
						this, null));
			} else{
				// Signing out here clears only the token, then broadcasts the sign-in action so
				// the receiver hides the user name.
				EbayHalfComApp.invalidateToken(); // So currently signed in.
				Intent broadcastIntent = new Intent();
				broadcastIntent.setAction("SIGN_IN_OUT_SUCCESS_ACTION");
				sendBroadcast(broadcastIntent);
			}
			break;
		case R.id.help_menu:
			startActivity(IntentFactory.getHelpActivityIntent(this));			
			break;
		case R.id.settings_menu:
			settingsPage = new Intent(this,SettingsPage.class);

			startActivity(settingsPage);
			break;
		}
		return true;
	}
	/**
	 * The first back press closes an open suggestion list; the next one finishes the screen.
	 */
	@Override
	public void onBackPressed() {
		if(autoCompleteExpListView != null && autoCompleteExpListView.getVisibility() == View.VISIBLE){
			autoCompleteExpListView.setVisibility(View.GONE);
		}else{
			finish();
		}
	}

	/**
	 * Routes results by request code: the two sign-in codes open the page the user first asked
	 * for, and the scanner code starts a product search for the scanned barcode; results other
	 * than RESULT_OK are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode) {
			if (requestCode == SignInView.PURCHASES_SIGN_IN_REQUEST_CODE) {
				Bundle dataExtras = data.getExtras();
				if (dataExtras != null) {
					String status = (String) dataExtras.get("Status");
					// The status check ignores case, so Success and SUCCESS both continue to the
					// requested page.
					if (status != null && status.equalsIgnoreCase("Success")) {
						startActivity(IntentFactory
								.getPurchasesListViewIntent(HomeView.this));
					}
				}
			}else if (requestCode == SignInView.GET_WISHLIST_SIGN_IN_REQUEST_CODE) {
				Bundle dataExtras = data.getExtras();
				if (dataExtras != null) {
					String status = (String) dataExtras.get("Status");
					if (status != null && status.equalsIgnoreCase("Success")) {
						startActivity(IntentFactory.getMyWishListViewIntent(this, "All")); 
					}
				}
			}else if(requestCode == BARCODE_REQ_CODE){
				// The scanner returns the barcode as the intent's action and its type as the
				// barcode_type extra; both must be present for a search to start.
				String barcode = data.getAction();
				String barcodeType = data.getStringExtra("barcode_type");
				if (barcode != null && barcodeType != null) {
					// The reply arrives through categorySearchResponse, which shows the progress
					// dialog and hands the XML to parseBCScanResponse.
					RequestFactory.processAllCategorySearchByProduct(HomeView.this, categorySearchResponse, barcode, RedLaserSDK.getTypeString(barcodeType), 1, 20);
				}
			}
		}
	}
}
