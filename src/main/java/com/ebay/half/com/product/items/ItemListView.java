/*
 * Shows one product's summary above a paged list of buy options fetched from the network and
 * filtered by item condition. onCreate reads the product fields from the launching intent and
 * sends the first page request; the NetworkServiceResponseInterface callbacks then open and close
 * a progress dialog, and the XML reply goes through parseResponse, whose success handler fills the
 * header once, appends each page's rows to the shared itemList and rebuilds the condition gallery.
 * Scrolling to the bottom requests the next page while currentPageNumber, maxPageCount,
 * maxItemCount, isLoadingFlag and touchFlag allow it, and picking another condition in the gallery
 * resets paging and reloads. Taps and right-to-left flings on a row open the order screen, a row's
 * button opens a seller info dialog, and three share buttons go to Facebook, Twitter or e-mail.
 */
package com.ebay.half.com.product.items;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ebay.half.com.EbayHalfComApp;
import com.ebay.half.com.R;
import com.ebay.half.com.common.BaseActivity;
import com.ebay.half.com.common.ImageCache;
import com.ebay.half.com.common.SignInView;
import com.ebay.half.com.custom.CustomProgressDialog;
import com.ebay.half.com.custom.Panel;
import com.ebay.half.com.facebook.FacebookLogin;
import com.ebay.half.com.factory.IntentFactory;
import com.ebay.half.com.factory.RequestFactory;
import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.model.ItemDetailsModel;
import com.ebay.half.com.model.ItemListDataModel;
import com.ebay.half.com.network.NetworkServiceResponseInterface;
import com.ebay.half.com.network.NetworkTaskManager;
import com.ebay.half.com.parser.factory.ItemListResponseParser;
import com.ebay.half.com.parser.observer.XMLParserObserver;
import com.ebay.half.com.share.SharingServiceInterface;
import com.ebay.half.com.share.TwitterLogin;
import com.ebay.half.com.tracking.Tracker;
import com.ebay.half.com.tracking.TrackingData;
import com.ebay.half.com.utils.CommonUtils;
import com.ebay.half.com.utils.URLManipulator;
import com.ebay.half.com.view.adapter.ItemConditionSelectorAdapter;
import com.ebay.half.com.view.adapter.ItemListViewAdapter;
import com.facebook.android.Facebook;
import com.twitter.android.TwitterApp;
import com.twitter.android.TwitterSession;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * This activty displays the buy option list along with the product summary details.
 * This activity implements <code>NetworkServiceResponseInterface</code> - to handle 
 * the network service call responses and <code>SharingServiceInterface</code> - to
 * handle the sharing service responses.
 * 
 */
public class ItemListView extends BaseActivity implements NetworkServiceResponseInterface,
														  SharingServiceInterface{
	/**
	 * Looked up only on the first successful parse; the scroll listener and the gesture handlers
	 * read it after that.
	 */
	ListView buyOptionsList;
	/**
	 * Created once over the itemList reference, so rows later appended to itemList appear after
	 * notifyDataSetChanged.
	 */
	ItemListViewAdapter buyOptionsAdapter;
	/**
	 * Horizontal selector of item conditions; clicking an entry reloads the list with that filter.
	 */
	private Gallery buyOptionsFooterGallery;
	Panel panel;
	Button dragBar;
	TwitterApp mTwitter;
	/**
	 * Middle panel, hidden in onCreate until the first parse result, success or error, arrives.
	 */
	View view_container;
	/**
	 * Set true by a finger drag and false on touch-down or on a fling that ends above its start.
	 * The scroll listener loads a further page only while it is true.
	 */
	boolean touchFlag;
	/**
	 * One-based page last requested. It is reset to 1 on a filter click, and a value of 1 makes a
	 * dialog cancel close the activity and a parse error clear the rows.
	 */
	int currentPageNumber = 1;
	/**
	 * True from a further page request until the parser call returns or the request fails. Filter
	 * changes are refused while it is set.
	 */
	boolean isLoadingFlag = false;
	boolean touchFlag_onscreen = true; 
	private View Root_header;
	private View Root_title;
	
	 /**
	  * Sent with every page request; stays null when the intent carries no extras.
	  */
	 String productID = null;
	 String productIDType = null;
	 /**
	  * Condition filter for requests and the gallery. processBuyOptionsListRequest stores the
	  * compact form such as "LikeNew", while a successful parse replaces it with the spaced form
	  * such as "Like New".
	  */
	 private String currentItemFilter = "BrandNew";
	 /**
	  * Non-null only from onPreExecute until onCancelled runs; onPreExecute builds a new dialog
	  * only when it is null.
	  */
	 private CustomProgressDialog pbar = null;
	 /**
	  * Starts at 1 and becomes 2 after the first successful parse, so the product header is filled
	  * and the list view looked up only once.
	  */
	 int requestCount = 1;
	 /**
	  * Gallery position to reselect after each rebuild; 0 means not yet chosen, and then a
	  * mid-range position is computed.
	  */
	 int currentPosition = 0;
	
	/**
	 * Product values from the intent extras; they fill the header only when no successful reply
	 * has arrived before an error.
	 */
	String pdtTitle;
	String productStockPhotoURL;
	String productISBN10;
	String productISBN13;
	String productUpcNumber;
	String productMiscDetailType;
	String productMiscDetailsValue;
	
	/**
	 * Details of the row last opened or shown in the seller dialog.
	 */
	String selectedItemID = null;
	String selectedFeedBackPercentage = null;
	String selectedSellerName = null;
	String selectedShippingLocation = null;
	String selectedItemComments = null;
	String selectedFeedBackScore = null;
	
	/**
	 * Rows of every loaded page. The first reply's list is adopted as is and every later reply,
	 * including a new filter's first page, is appended to it with addAll.
	 */
	ArrayList<ItemDetailsModel> itemList;
	/**
	 * Latest parsed reply. The order intents and all three share paths read the product title,
	 * photo and URL from it, and the share paths show a toast while it is still null.
	 */
	ItemListDataModel parcalableData = null;
	/**
	 * Totals parsed from each reply; the scroll listener stops paging once either limit is
	 * reached.
	 */
	int maxPageCount;
	int maxItemCount;
	
	/**
	 * Rebuilt after every parse result with that reply's item total and the current filter.
	 */
	ItemConditionSelectorAdapter footerAdapter;
	/**
	 * Loading indicator shown at the bottom while a further page loads; hidden again by every
	 * parse result and by onCancelled.
	 */
	View loading_footer;
	
	Facebook mFacebook = null;
	
	ImageButton facebookShareBtn;
	ImageButton twitterShareBtn;
	ImageButton emailShareBtn;
	
	TextView productMiscDetail;
	TextView productTitle;
	TextView publisher;
	TextView productDetail;
	TextView productSubDetail;
	Tracker tracker =  Tracker.getInstance();
	
	/**
	 * The connector object which is invoked from the RequestFactory. Returns the NetworkTaskManager
	 * object as AsyncTask to handle the API calls.
	 */
	private NetworkTaskManager connector = null;
	
	/**
	 * Order matters: the loading footer and middle panel are hidden before the first request is
	 * sent, and fetchBundledData runs before processBuyOptionsListRequest so productID and
	 * productIDType are set when the request is built.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buying_options_list);
		setClickListeners();
		loading_footer = getFooterView();
		loading_footer.setVisibility(View.GONE);
		view_container = this.findViewById(R.id.middle_panel);
		view_container.setVisibility(View.GONE);
		tracker.callTrackingOperation(TrackingData.EBAYHALF_BUY_LISTINGS_VIEW);
		
		
		// With no extras every product field stays null and the request is built with a null id.
		fetchBundledData(getIntent().getExtras());
		// First page with the default "BrandNew" filter; isLoadingFlag is still false, so
		// onPreExecute shows the blocking progress dialog.
		processBuyOptionsListRequest(currentPageNumber,productID,currentItemFilter);
		buyOptionsFooterGallery  = (Gallery) findViewById(R.id.buy_options_footer_gallery);
		// Facebook session object kept by the application instance.
		mFacebook = ((EbayHalfComApp) getApplicationContext()).facebook;
		dragBar = (Button) this.findViewById(R.id.panelHandle);
		twitterShareBtn = (ImageButton) this.findViewById(R.id.item_twitter_share); 
		// All three share buttons use one listener that switches on the view id.
		twitterShareBtn.setOnClickListener(shareBtnClick);
		facebookShareBtn = (ImageButton) this.findViewById(R.id.item_facebook_share);
		facebookShareBtn.setOnClickListener(shareBtnClick);
		emailShareBtn = (ImageButton) this.findViewById(R.id.item_email_share);
		emailShareBtn.setOnClickListener(shareBtnClick);
	}
	
	/**
	 * Reads the product details passed with the launching intent
	 * @param bundleData - The intent extras
	 */
	private void fetchBundledData(Bundle bundleData)
	{
		//Fetch the Product ID from the Intent
		if (null != bundleData)
		{
			// Each key is read as a string; a missing key leaves its field null, which later hides
			// the matching header line.
			productID = bundleData.getString("productID");
			productIDType = bundleData.getString("productIdType");
			pdtTitle = bundleData.getString("productTitle");
			productStockPhotoURL = bundleData.getString("productThumbnailURL");
			productISBN10 = bundleData.getString("ISBN_no1");
			productISBN13 = bundleData.getString("ISBN_no2");
			productUpcNumber = bundleData.getString("UPC");
			productMiscDetailType = bundleData.getString("Misc Detail Type");
			productMiscDetailsValue = bundleData.getString("Misc Detail Value");
			// Looked up here, so it is set only when extras were passed; the parse error handler
			// makes it visible.
			Root_header = this.findViewById(R.id.buy_options_header);
		}
	}
	
	/**
	 * Fills the header from the intent extras instead of a reply. It runs only when a parse error
	 * arrives before any success, and hides each line whose value is null.
	 */
	private void populatePdtDetailsUI(){
		//Fetch the Product Title from the Intent		
		if(pdtTitle!=null)
		 	{
				productTitle = (TextView)findViewById(R.id.buy_options_title_text);
				productTitle.setText(pdtTitle);
		 	}
		
		ImageView productThumbnail = (ImageView) this.findViewById(R.id.buy_options_thumbnailImageView);
		if (null != productStockPhotoURL){
		 	// Requests the 96x96 variant of the stock photo URL, showing the loading drawable
		 	// until the image arrives.
		 	new ImageCache(this).setImage(productThumbnail, 
						 				URLManipulator.convertUrl(productStockPhotoURL,URLManipulator.stockPhotoImageType_96x96), 
						 				R.drawable.ic_loadingthumbnail,false);
		 
		 	// Tapping the thumbnail opens the full-size image dialog.
		 	productThumbnail.setOnClickListener(new OnClickListener()
			 {
				public void onClick(View view) {
					showProductThumbnailView(productStockPhotoURL); 
				}
			 });
		}
 		else
 			productThumbnail.setBackgroundResource(R.drawable.no_image_small);
		
		//Fetch the Product ISBN10 number from the Intent
		TextView productISBN10number = (TextView)findViewById(R.id.buy_options_isbn10_number);
		 	// ISBN label followed directly by the number; the line is hidden when the value is
		 	// absent.
		 	if(productISBN10 != null)
		 	{				 		
		 		productISBN10number.setText(getString(R.string.ISBNcolon10) + productISBN10);					 		
		 	}
		 	else
		 		productISBN10number.setVisibility(View.GONE);
		 	//Fetch the product ISBN13 number from the Intent
		 	TextView productISBN13number = (TextView)findViewById(R.id.buy_options_isbn13_number);
		 	if(productISBN13 != null)
		 	{				 								
		 		productISBN13number.setText(getString(R.string.ISBNcolon13) + productISBN13);
		 	}
		 	else
		 		productISBN13number.setVisibility(View.GONE);
		 	
		 	//Fetch the UPC number from the Intent
		 	TextView productUpc = (TextView)findViewById(R.id.buy_options_isbn10_number);
		 	// The UPC is written into the ISBN-10 view and made visible again, which undoes the
		 	// GONE set above when ISBN-10 was absent.
		 	if(productUpcNumber!=null){
		 		productUpc.setText(getString(R.string.upc) + productUpcNumber);
		 		productUpc.setVisibility(View.VISIBLE);
		 	}
		 	
		 	//Fetch the Product Miscellanous Detail Value from the Intent
		 	TextView productMiscDetailValue = (TextView)findViewById(R.id.buy_options_publisher_name);
				if(productMiscDetailsValue!=null)
				{
					// For a type "Author" and value "X" this shows "Author : X".
					productMiscDetailValue.setText(productMiscDetailType + " : " +productMiscDetailsValue);
				}	
				else
					productMiscDetailValue.setVisibility(View.GONE);	
			
			
	}
	
	/**
	 * Fills the header from the first successful reply. A details map with an ISBN10 key is
	 * handled as a book, showing or hiding the ISBN-10 and ISBN-13 lines; otherwise the ISBN-13
	 * line is hidden and the ISBN-10 view shows the UPC when present.
	 */
	private void setProductSummaryDetails(final ItemListDataModel data)                   
	{
		// Fetching the title
		productTitle = (TextView)findViewById(R.id.buy_options_title_text); 
		productTitle.setText(data.getProductTitle());
		
		// Tests whether the key exists; the value under it may still be null, which is checked
		// next.
		if(data.getProductDetails().containsKey("ISBN10")){
			productDetail = (TextView)findViewById(R.id.buy_options_isbn10_number);
			if(data.getProductDetails().get("ISBN10")!=null){
				productDetail.setText(getString(R.string.ISBNcolon10) + " " + data.getProductDetails().get("ISBN10"));
			}
			else
				productDetail.setVisibility(View.GONE);
			if(data.getProductDetails().get("ISBN13")!=null){
				productSubDetail = (TextView)findViewById(R.id.buy_options_isbn13_number);
				productSubDetail.setText(getString(R.string.ISBNcolon13) + " " + data.getProductDetails().get("ISBN13"));
			}
			else{
				productSubDetail = (TextView)findViewById(R.id.buy_options_isbn13_number);
				productSubDetail.setVisibility(View.GONE);
			}
			// The book branch joins type and value with R.string.colon_leftspace, the other branch
			// with R.string.colon.
			if(data.getMiscDetailType()!=null){
				productMiscDetail = (TextView)findViewById(R.id.buy_options_publisher_name);
				productMiscDetail.setText(data.getMiscDetailType() + " " + getString(R.string.colon_leftspace)+ " " +data.getMiscDetailValue());
			}
		}
		else
		{
			productSubDetail = (TextView)findViewById(R.id.buy_options_isbn13_number);
			productSubDetail.setVisibility(View.GONE);
			if(data.getProductDetails().get("UPC")!=null){
				productDetail = (TextView)findViewById(R.id.buy_options_isbn10_number);
				productDetail.setText(getString(R.string.upc)+ " " + data.getProductDetails().get("UPC"));
			}
			if(data.getMiscDetailType()!=null){
				productMiscDetail = (TextView)findViewById(R.id.buy_options_publisher_name);
				productMiscDetail.setText(data.getMiscDetailType() + " " + getString(R.string.colon)+ " " +data.getMiscDetailValue());
			}
		}
		// Fetching the title thumbnail image
		ImageView productThumbnail = (ImageView) this.findViewById(R.id.buy_options_thumbnailImageView);
		// Same thumbnail handling as populatePdtDetailsUI, but with the URL from the reply.
		if (null != data.getStockPhotoURL()){
		 	new ImageCache(this).setImage(productThumbnail, 
						 				URLManipulator.convertUrl(data.getStockPhotoURL(),URLManipulator.stockPhotoImageType_96x96), 
						 				R.drawable.ic_loadingthumbnail,false);
		 
		 	productThumbnail.setOnClickListener(new OnClickListener()
			 {
				public void onClick(View view) {
					showProductThumbnailView(data.getStockPhotoURL()); 
				}
			 });
		}
 		else
 			productThumbnail.setBackgroundResource(R.drawable.no_image_small);
			
	}

	/**
	 * Sets the gallery image clicks
	 */
	private void setGalleryClickListeners()
	{
		// Called after every parse result, so the gallery is rebound each time to the newly built
		// footerAdapter.
		buyOptionsFooterGallery.setAdapter(footerAdapter);
		
		//Center item in gallery
		   if(currentPosition == 0){
			   // Picks the largest multiple of LENGTH not above Integer.MAX_VALUE/2, which is
			   // 1073741823. Precedence gives (MAX/2) % LENGTH, so a LENGTH of 4 yields 1073741823
			   // - 3 = 1073741820, a start far from both ends of the position range.
			   currentPosition = Integer.MAX_VALUE/2 - Integer.MAX_VALUE/2 % ItemConditionSelectorAdapter.LENGTH;
		   }
		 // Reselects the position chosen last, so rebuilding the adapter keeps the same condition
		 // highlighted.
		 buyOptionsFooterGallery.setSelection(currentPosition);
		 buyOptionsFooterGallery.setOnItemClickListener(new android.widget.AdapterView.
				 OnItemClickListener()
		 {


			// Refused with a toast while a further page is loading; otherwise paging is reset
			// before the label is compared.
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long Id) {
				// If the previous request is being processed, Discard 
				if(isLoadingFlag)
					Toast.makeText(ItemListView.this,
							"The previous request is being processed, Please wait for it to finish",
							Toast.LENGTH_LONG).show();
				else{
					//Reset the Page Number and Max Page Count
					currentPageNumber = 1;
					// A page count of 1 keeps the scroll listener from paging until the new
					// filter's reply sets the real total.
					maxPageCount = 1;
					
					// Reads the label from a fresh view the adapter builds for that position, then
					// compares it case-insensitively. After the first request currentItemFilter is
					// "BrandNew", so clicking "Brand New" does not match and reloads; after a
					// successful parse it is "Brand New", and the same click is ignored.
					TextView tv = (TextView)	parent.getAdapter().getView(position, null, null).findViewById(R.id.filterName);
					/**If the clicked option is the same at an active one,
					 * the current request will be discarded
					 */
					if(!((String)tv.getText()).equalsIgnoreCase(currentItemFilter))
					{
						// Old rows are cleared before the new filter's first page is requested.
						if(buyOptionsAdapter != null)
						{
							buyOptionsAdapter.clearAdapter();
							buyOptionsAdapter.notifyDataSetChanged();
						}
						
						// processBuyOptionsListRequest stores the compact filter, and the next
						// line overwrites it with the label text, so "Like New" is sent as
						// "LikeNew" but kept as "Like New".
						processBuyOptionsListRequest(currentPageNumber,productID,tv.getText().toString());
						currentItemFilter = tv.getText().toString();
						currentPosition = position;
					}
					
				}
				
			}
		});
		 // Refreshes the gallery after the selection and listener are set.
		 footerAdapter.notifyDataSetChanged();
	}
 
	/**
	 * Instance of <code>NetworkServiceResponseInterface</code> 
	 * Calls the parser of this server response
	 */
	public void onNetworkServiceResponse(Object xmlResponse,Object xmlRequest) {
		parseResponse((String) xmlResponse);
	}
	/**
	 * Parser Observer, Invokes the XML Parser and implements the  
	 * <code>XMLParserObserver.XMLParserResultInterface</code>
	 * handles the parsed object.
	 * Sets the result to UI  
	 * @param xmlResponse - The response obtained from the API call
	 */
	private void parseResponse(String xmlResponse)
	{
		try {
			
			// The full parse mode is used; the result interface gets either the parsed model or an
			// error model, and each handler does its view work through runOnUiThread.
			XMLParserObserver.startBuyOptionsParsing(ItemListResponseParser.parsingFull,xmlResponse,new XMLParserObserver.XMLParserResultInterface<ItemListDataModel, ErrorDataModel>()
					{

						public void onParseSuccessful(final ItemListDataModel data) {
							ItemListView.this.runOnUiThread(
									new Runnable() {
										public void run() 
										{ 
											// Header setup and list lookup happen only for the
											// first successful reply.
											if(requestCount == 1)
											{
												setProductSummaryDetails(data);
												dragBar.setVisibility(View.VISIBLE);
												requestCount++;
												//Setting the list adapter...
												buyOptionsList = (ListView) findViewById(R.id.buying_Options_List);
											}
											view_container.setVisibility(View.VISIBLE);
											// Replaces the compact filter with the spaced
											// condition text from the reply.
											setCurrItemConditionFlag(data);
											//Setting the Parceable data
											parcalableData = data;
											
											// Page one adopts the reply's list; any later reply is
											// appended to the same list the adapter holds.
											if(itemList == null)
											{
												itemList = data.getBuyOptionsList();
											}
											else
											{
												itemList.addAll(data.getBuyOptionsList());
											}
											//Setting the  MaxPageCount
											maxPageCount = Integer.parseInt(data.getTotalPages());
											maxItemCount = Integer.parseInt(data.getTotalItems());
											
											// The adapter is created once and then only notified.
											if(null==buyOptionsAdapter){
												buyOptionsAdapter = new ItemListViewAdapter(ItemListView.this,itemList);
												buyOptionsList.setAdapter(buyOptionsAdapter);
											}
											
											buyOptionsAdapter.notifyDataSetChanged(); 
											loading_footer.setVisibility(View.GONE);
											// The scroll listener is attached only once rows
											// exist, so paging cannot start before the first
											// reply.
											buyOptionsList.
											setOnScrollListener(buyOptionsOnScrollListener);
											//Populate the gallery footer
											
											footerAdapter = 
												new ItemConditionSelectorAdapter(ItemListView.this, data.getTotalItems(),currentItemFilter);
											
											setGalleryClickListeners();
											// A new detector replaces the list's touch listener
											// after every successful reply; it drives taps, flings
											// and touchFlag.
											final GestureDetector gestureDetector= new GestureDetector(new MyGestureDetector()); 
											View.OnTouchListener gestureListener = new View.OnTouchListener() {
									            public boolean onTouch(View v, MotionEvent event) {
									                // When the detector returns false, the list also
									                // handles the event itself and keeps scrolling
									                // normally.
									                return gestureDetector.onTouchEvent(event);
									            }
									        }; 
									        
									        buyOptionsList.setOnTouchListener(gestureListener);
										}
									}
								);
							 
							
						}

						// Shows a no-items toast and still reveals the panel and header so the
						// screen is not left empty.
						public void onParseError(ErrorDataModel data) {
							CommonUtils.showToast(ItemListView.this, ItemListView.this, null, R.string.no_items_available);
							ItemListView.this.runOnUiThread(
									new Runnable() {
										public void run() { 
											
											dragBar.setVisibility(View.VISIBLE);
											view_container.setVisibility(View.VISIBLE);
											// A further page's error keeps the rows already loaded.
											if(itemList != null && currentPageNumber == 1){
												itemList.clear();
											}
											// Converts a compact filter such as "VeryGood" back to
											// "Very Good" for the gallery.
											resetCurrItemConditionFlag();
											//Populate the gallery footer
											footerAdapter = 
												new ItemConditionSelectorAdapter(ItemListView.this, "0",currentItemFilter);
											// With no earlier success the header comes from the
											// intent extras instead.
											if(requestCount == 1)
												populatePdtDetailsUI();
											
											//Show the header view
											Root_header.setVisibility(View.VISIBLE);
											setGalleryClickListeners();
											loading_footer.setVisibility(View.GONE);
										}
									}
								);
						}
						
					});
			// Cleared once startBuyOptionsParsing returns, on success or on a reported parse
			// error. When it throws, the catch branches clear it and show a network error.
			isLoadingFlag = false;
		} catch (XmlPullParserException e) {
			// Parser and I/O failures end the load and show a network error toast.
			e.printStackTrace();
			isLoadingFlag = false;
			CommonUtils.showToast(this, this, null, R.string.network_error);
		} catch (IOException e) {
			e.printStackTrace();
			isLoadingFlag = false;
			CommonUtils.showToast(this, this, null, R.string.network_error);
		}
	}
	
	/**
	 * Maps the reply's condition text to a spaced label by keyword, checking "Brand", "Like" and
	 * "Very" in that order; text with none of them is kept as it is.
	 */
	private void setCurrItemConditionFlag(ItemListDataModel data){
		if(data.getItemCondition().contains("Brand")){
			currentItemFilter = "Brand New"; 
		}else if(data.getItemCondition().contains("Like")){
			currentItemFilter = "Like New";
		}else if(data.getItemCondition().contains("Very")){
			currentItemFilter = "Very Good";
		}else{
			currentItemFilter = data.getItemCondition();
		}
	} 
	
	/**
	 * Only the three known conditions are rewritten; any other filter text is left unchanged.
	 */
	private void resetCurrItemConditionFlag(){
		if(currentItemFilter.contains("Brand"))
			currentItemFilter = "Brand New";
		else if(currentItemFilter.contains("Like"))
			currentItemFilter = "Like New";
		else if(currentItemFilter.contains("Very"))
			currentItemFilter = "Very Good"; 
	}
	/**
	 * Observer implementations for the network API call
	 */
	/**
	 * Instance of <code>NetworkServiceResponseInterface</code>
	 * handles a failed API call by dismissing the progress dialog
	 */
	
	@Override
	public void onErrorResponse() {
		// An error response also ends a further page load: isLoadingFlag is cleared, and
		// onCancelled hides the loading footer with the dialog.
		isLoadingFlag = false;
		onCancelled();
	}
	/**
	 * Instance of <code>NetworkServiceResponseInterface</code>
	 * handles pre execution logic of asyncTask
	 * Creates the progress dialog and shows it unless a further 
	 * page is being loaded.
	 */
	@Override
	public void onPreExecute() {
		if(pbar == null){
			pbar = CustomProgressDialog.getInstance(this); 
			if(!isLoadingFlag)
				pbar.show();
			pbar.setOnCancelListener(new OnCancelListener() {
				
				// Cancelling the dialog cancels the running task and hides the loading UI. On page
				// one there are no rows to show, so the activity closes.
				public void onCancel(DialogInterface dialog) {
					
					if(connector!=null) {
						connector.cancel(true);
						onCancelled();
						if(currentPageNumber == 1)
							ItemListView.this.finish();						
					}
				}  
			});
		}
	}
	/**
	 * Instance of <code>NetworkServiceResponseInterface</code>
	 * handles post execution logic of asyncTask
	 * Dismiss the progress dialog.
	 */
	@Override
	public void onPostExecute() {
		  // Normal completion uses the same cleanup as cancellation.
		  onCancelled();
		
	}
	/**
	 * Instance of <code>NetworkServiceResponseInterface</code>
	 * handles task cancellation logic of asyncTask
	 * Dismiss the progress dialog and hide the loading footer.
	 */
	@Override
	public void onCancelled() {
		// Posted to the UI thread because it changes views and may be called from task callbacks.
		runOnUiThread(new Runnable() {
			
			public void run() {
				loading_footer.setVisibility(View.GONE);
				try{
					if(pbar != null){
						pbar.hide();
						// Dismissing a dialog whose window is already gone throws
						// IllegalArgumentException, which is caught and logged.
						pbar.dismiss();
						// Cleared so the next onPreExecute builds a fresh dialog.
						pbar = null;
					}
				}catch(IllegalArgumentException iae){ 
					iae.printStackTrace();
				}				
			}
		});
		
	}

	/**
	 * Processes the request for Fetching Buy options list
	 * @param pageNumber - The page number to be sent with the request
	 * @param productID - The ProductID Value to be sent with the request
	 * @param itemTypeFilter - The filter to be applied with condition keyword
	 * Depends on RequestFactory class.
	 */
	private void processBuyOptionsListRequest(int pageNumber,String productID,String itemTypeFilter)
	{
		
		// Maps a spaced label to the request keyword; for "Very Good", which contains "Very", both
		// the sent filter and currentItemFilter become "VeryGood". A label matching none of the
		// keywords is sent and stored unchanged.
		currentItemFilter = itemTypeFilter;
		//Filter of cond=BrandNew for first button,cond=LikeNew for second, cond=VeryGood for third
		if(itemTypeFilter.contains("Brand")){
			itemTypeFilter = "BrandNew";
			currentItemFilter = itemTypeFilter; 
		}else if(itemTypeFilter.contains("Like")){
			itemTypeFilter = "LikeNew";
			currentItemFilter = itemTypeFilter;
		}else if(itemTypeFilter.contains("Very")){
			itemTypeFilter = "VeryGood";
			currentItemFilter = itemTypeFilter;
		} 
		
		// The returned task is kept so the dialog's cancel listener can cancel it; each request
		// replaces it.
		connector = RequestFactory.processBuyOptionsRequest(this, this,productID,productIDType, pageNumber,itemTypeFilter);

	}
	/**
	 * Click Listeners for various UI elements
	 * 
	 */
	@Override
	public void setClickListeners()
	{
		// Runs the base class listeners first; this must happen after setContentView, since the
		// views are looked up here.
		super.setClickListeners();
		
		//Adding click activity to the  addTowishlist button
		ImageButton addToWLBtn = (ImageButton) findViewById(R.id.wishlistbtn);
        // The wishlist button may be absent from the layout, in which case nothing is attached.
        if(addToWLBtn != null)
        {
        	addToWLBtn.setOnClickListener(new OnClickListener()
        	{
        		public void onClick(View v) 
        		{
        			if(null != productID)
        			{
        				// Signed-in users go straight to the wishlist screen; otherwise sign-in is
        				// started with a request code that onActivityResult later resumes.
        				if(EbayHalfComApp.getAuthToken() != null)
        				{
        					startActivity(IntentFactory.getAddToWishListViewIntent(ItemListView.this, productID));
        				}
            			else
            			{
            				startActivityForResult(IntentFactory.getSignInIntent(ItemListView.this, productID), 
            											SignInView.ADD_WISHLIST_SIGN_IN_REQUEST_CODE);
            			}
        			}
        		}
        	});
        }
	}
	
	/**
	 * Scroll listener for the List view
	 * 
	 */
	OnScrollListener  buyOptionsOnScrollListener = new OnScrollListener(){ 

		// Fires repeatedly while the list moves. With firstVisibleItem 15, visibleItemCount 5 and
		// totalItemCount 20, lastItem is 20, so the bottom is reached; page 1 of 3 with 20 of 57
		// rows then requests page 2 if no load is running and the user is dragging.
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			int lastItem = firstVisibleItem + visibleItemCount;
			if(lastItem == totalItemCount){
				if(currentPageNumber < maxPageCount && lastItem < maxItemCount){
					if(isLoadingFlag == false && touchFlag == true){
						currentPageNumber++;
						// Set before the request is sent so onPreExecute leaves the dialog hidden
						// and later scroll events do not send the same page again.
						isLoadingFlag = true;
						processBuyOptionsListRequest(currentPageNumber, 
													 productID,
													 currentItemFilter);
						loading_footer.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			
		}
		
	};
	
	//Shows the Thumbnail view
	private void showProductThumbnailView(String imageURL) {
		//Display the details of the selected items in a popup window
				final Dialog dialog = new Dialog(ItemListView.this
						,R.style.FullHeightDialog);
				dialog.setContentView(R.layout.product_thumbnail_view);
				dialog.setCancelable(true);
				

				String URL = null;
				if(imageURL!=null) {
					URL = URLManipulator.convertUrl(imageURL, URLManipulator.stockPhotoImageType_1000x1000);
				}
				
				
				ImageView productThumbnail = (ImageView)dialog.findViewById(R.id.thumbnailImageView);		
				
				new ImageCache(this).setImage(productThumbnail, 
						URL, 
						R.drawable.bg_loadingcarousalimage,true);        
				
				Button button = (Button)dialog.findViewById(R.id.close_button);
				button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
				dialog.show();
	}
	
	
	/**
	 * Override for the onActivityResult listener
	 * Checks for SignInActivity results form OrderPlacement and AddToWishList 
	 * @param requestCode - The request Code used for onActivityResult
	 * @param resultCode - The result code used for onActivityResult
	 * @param data - The Intent used for the Callback
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
        // Only a successful sign-in result is acted on; each request code then also needs a
        // "Status" extra equal, ignoring case, to "Success".
        if (Activity.RESULT_OK == resultCode)
        {
        	
        	
        	// An order sign-in resumes the order only when the returned item and a parsed reply
        	// are both present.
        	if(requestCode == SignInView.ORDER_SIGN_IN_REQUEST_CODE)
        	{
        		Bundle dataExtras = data.getExtras();
        		if (null != dataExtras) {
        			String status = (String) dataExtras.get("Status");
        			if(null != status)
        			{
        				if(status.equalsIgnoreCase("Success") )
        				{
        					ItemDetailsModel itemDetails = (ItemDetailsModel) dataExtras.get("PARCEL_DATA");
        					if((itemDetails != null) && (parcalableData != null))
        					{
            					startActivity(IntentFactory.getItemOrderViewIntent(this, itemDetails, parcalableData));
        					}
            			}
        			}
        		}
        	}
        	else
        		if(requestCode == SignInView.ADD_WISHLIST_SIGN_IN_REQUEST_CODE)
        		{
        			Bundle dataExtras = data.getExtras();
            		if (null != dataExtras) {
            			String status = (String) dataExtras.get("Status");
            			if(null != status)
            			{
            				if(status.equalsIgnoreCase("Success") )
            				{
            					if(null != productID)
                					startActivity(IntentFactory.getAddToWishListViewIntent(this, productID));
                			}
            			}
            		}
        		}
        }
	}
	
	//Opens the order view for the item at the given list position
	private void OnItemClick(int position){
		// Positions beyond the loaded rows, or a missing list, are ignored.
		if(null != itemList && position < itemList.size()) {
			ItemDetailsModel data = itemList.get(position);

			if( null != data ){
					selectedItemID = data.getItemId();
					tracker.callTrackingOperation(TrackingData.EBAYHALF_BUY_ITEM_PRESSED);
					startActivity(IntentFactory.getItemOrderViewIntent(ItemListView.this, data, parcalableData));
			}
		}
		
	}
	//Right-to-left fling on a list row opens the item
		private void onRTLFling(int pos){
			// Handles the fling the same way as a tap.
			OnItemClick(pos);
		}
	/**
	 * Common implementation for handling item view click
	 * @param v the view thats clicked
	 */
	public void onClick(View v)
	{
		// The clicked view's tag must hold the row position as an Integer.
		tracker.callTrackingOperation(TrackingData.EBAYHALF_ITEM_DETAILS_VIEW);
		int position = (Integer) v.getTag();
		final Dialog dialog = new Dialog(this,R.style.FullHeightDialog);
		dialog.setContentView(R.layout.seller_info_dialog);
		dialog.setCancelable(true);
		dialog.show();
		
		ItemDetailsModel data = itemList.get(position);
		if( null != data ){
			selectedFeedBackPercentage = data.getFeedBackPercentage();
			selectedFeedBackScore = data.getFeedBackScore();
			selectedSellerName = data.getSellerName();
			selectedShippingLocation = data.getShippingLocation();
			selectedItemComments = data.getItemComments();
		}
		
		TextView shipping_title = (TextView) dialog.findViewById(R.id.shipping_title);
		shipping_title.setText(selectedSellerName);
		Root_title  = dialog.findViewById(R.id.text_root);
		
			// A seller name of 32 characters or more removes the top padding; a 20-character name
			// gets 10 pixels.
			if(shipping_title.length()>=32){
				Root_title.setPadding(0,0,0,0);
			}
			else{
				Root_title.setPadding(0,10,0,0);
			}	
		
		TextView score = (TextView) dialog.findViewById(R.id.score_title);
		// For a score of "120" the text becomes "(120".
		score.setText("("+selectedFeedBackScore);
		
		TextView feedback_percent = (TextView) dialog.findViewById(R.id.feedback_percent);
		feedback_percent.setText(selectedFeedBackPercentage + "%");
		
		TextView score_text = (TextView) dialog.findViewById(R.id.score_text);
		score_text.setText(selectedFeedBackScore);
		
		TextView comments_text = (TextView) dialog.findViewById(R.id.comments_text);
		comments_text.setText(selectedItemComments);
		
		TextView methods_text = (TextView) dialog.findViewById(R.id.methods_text);
		// More than one shipping entry shows the standard and expedited labels joined by a comma;
		// one entry or an empty list shows only standard, and a null list leaves the layout text.
		if(data.getShippingDetList()!=null) {
			if(data.getShippingDetList().size()>1)
				methods_text.setText(getString(R.string.shipping_method_standard) + getString(R.string.comma_space) + getString(R.string.shipping_method_expedited));
			else 
				methods_text.setText(getString(R.string.shipping_method_standard));
		}
		
		TextView location_text = (TextView) dialog.findViewById(R.id.location_text);
		// The location is formatted by CommonUtils under the "ShippingLocation" key.
		location_text.setText(CommonUtils.getFormattedString(selectedShippingLocation, "ShippingLocation"));

		
		Button close_btn = (Button)dialog.findViewById(R.id.closebtn);
		close_btn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				dialog.dismiss(); 
			}
		});
		
	}
	
	public Bundle getTwitterSharingBundle()
	{
		// Uses the same keys as the Facebook bundle; callers check that parcalableData is not null
		// first.
		Bundle twitterSharingBundle = new Bundle();
		twitterSharingBundle.putString("IMAGEURL", parcalableData.getStockPhotoURL());
		twitterSharingBundle.putString("PDTTITLE", parcalableData.getProductTitle());
		twitterSharingBundle.putString("PRODUCTURL", parcalableData.getProductDetailsURL());
		
		return twitterSharingBundle;
	}
	
	//Click listener for the Facebook, Twitter and e-mail share buttons
	View.OnClickListener shareBtnClick = new View.OnClickListener() {
		
		// Each share path records a tracking event first. Facebook and Twitter need a stored
		// token; without one a login dialog opens, and its outcome comes back through
		// onShareServiceResponse or onShareErrorResponse.
		public void onClick(View v) {
			switch(v.getId())
			{
			//Facebook button share is selected
			case R.id.item_facebook_share:
				tracker.callTrackingOperation(TrackingData.EBAYHALF_SHARING_ITEM_FACEBOOK_TWITTER_VIEW );
				if(EbayHalfComApp.getFacebookAuthToken() != null)
				{
					if(parcalableData != null)
					{
						Bundle facebookSharingBundle = new Bundle();
						facebookSharingBundle.putString("IMAGEURL", parcalableData.getStockPhotoURL());
						facebookSharingBundle.putString("PDTTITLE", parcalableData.getProductTitle());
						facebookSharingBundle.putString("PRODUCTURL",parcalableData.getProductDetailsURL());
						startActivity(IntentFactory.getFacebookSharingIntent(ItemListView.this, facebookSharingBundle));
					}
					else
					{
						CommonUtils.showToast(ItemListView.this, ItemListView.this, "No details to Share",Toast.LENGTH_SHORT);
					}
				}
				else
				{
					(new FacebookLogin(ItemListView.this,ItemListView.this,ItemListView.this)).showLoginDialog();
				}
				break;
			case R.id.item_twitter_share:
					tracker.callTrackingOperation(TrackingData.EBAYHALF_SHARING_ITEM_FACEBOOK_TWITTER_VIEW );
						// A new session is created on each click only to read the stored access
						// token.
						TwitterSession checkSession = new TwitterSession(ItemListView.this);
						if(checkSession.getAccessToken() != null){
							if(parcalableData != null)
								startActivity(IntentFactory.getTwitterSharingIntent(ItemListView.this, getTwitterSharingBundle()));
							else
							{
								CommonUtils.showToast(ItemListView.this, ItemListView.this, "No details to Share",Toast.LENGTH_SHORT);
							}
						}
						else
						{
							(new TwitterLogin(ItemListView.this,ItemListView.this)).showLoginDialog();
						}
				break;
			case R.id.item_email_share:
				tracker.callTrackingOperation(TrackingData.EBAYHALF_SHARING_ITEM_EMAIL_VIEW);
				Bundle params = new Bundle();
				if(parcalableData != null)
				{
						StringBuffer htmlContent = new StringBuffer();
						// The e-mail body is HTML with the product title in bold and the product
						// URL as both link target and text.
						htmlContent.append(
								"<HTML><BODY>" +
								"<p><font color=#000000><b>"+ parcalableData.getProductTitle() +
								"<br></font></p>" +
								"<p><b><font color=#000000>Browser URL:<br></font>" +
								"<a href='"+ parcalableData.getProductDetailsURL() + "'>" +
								parcalableData.getProductDetailsURL() + "</a></b></p>");
						params.putString("subject", "Look at this on Half.com");
						params.putString("emailContent", htmlContent.toString());
						CommonUtils.launchSharingEmailer(ItemListView.this, params);
				}
				else
				{
					CommonUtils.showToast(ItemListView.this, ItemListView.this, "No details to Share",Toast.LENGTH_SHORT);
				}
				break;
			default:
				break;
			}
			
		}
	};	
		public View getFooterView(){  
		// The footer is a layout inside the activity's view, not a list footer, so it must be
		// looked up after setContentView.
		LinearLayout loadingFooterLayout = (LinearLayout) findViewById(R.id.loading_footer);
		
		return loadingFooterLayout;
	} 
	
	 /**
	 * Override method for onShareServiceResponse
	 * Handles the share button response based on the flag provided.
	 * @param sharingFlag : The flag which identifies the parsing criterion.	
	 */

	public void onShareServiceResponse(String sharingFlag) {

		// Facebook needs both a token and parsed data and does nothing otherwise; Twitter needs
		// only parsed data. The Facebook flag is matched exactly, the Twitter flag ignoring case.
		if("FACEBOOK".equals(sharingFlag))
		{
			if((EbayHalfComApp.getFacebookAuthToken() != null) && (parcalableData != null))
			{
				Bundle facebookSharingBundle = new Bundle();
				facebookSharingBundle.putString("IMAGEURL", parcalableData.getStockPhotoURL());
				facebookSharingBundle.putString("PDTTITLE", parcalableData.getProductTitle());
				facebookSharingBundle.putString("PRODUCTURL",parcalableData.getProductDetailsURL());
				startActivity(IntentFactory.getFacebookSharingIntent(this, facebookSharingBundle));
			}
		}
		else
			if(sharingFlag.equalsIgnoreCase("TWITTER"))
			{
					if(parcalableData != null)
						startActivity(IntentFactory.getTwitterSharingIntent(this, getTwitterSharingBundle()));
					else
					{
						Toast.makeText(this, "No Details to Share", 1500).show();
					}
			}
	}
	/**
	 * <code>SharingServiceInterface</code>
	 * 
	 */
	public void onShareErrorResponse(String sharingFlag) {
		// Flags other than the two exact names are ignored.
		if("FACEBOOK".equals(sharingFlag))
		{
			CommonUtils.showToast(this, this, "Facebook Login Failed", Toast.LENGTH_SHORT);
		}
		else if("TWITTER".equals(sharingFlag))
		{
			CommonUtils.showToast(this, this, "Twitter Login Failed", Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * Turns raw touches on the list into row taps, right-to-left flings and touchFlag changes;
	 * every handler that returns a value returns false.
	 */
	class MyGestureDetector extends SimpleOnGestureListener {

	    @Override
	    public boolean onSingleTapUp(MotionEvent e) {
	    	// pointToPosition returns a negative value when the point is not on a row, hence the
	    	// check.
	    	int pos = buyOptionsList.pointToPosition((int)e.getX(), (int)e.getY()); 
	    	if(pos >= 0){
	    		OnItemClick(pos);
	    	}
	    	return false;
	    }
	
	    @Override
	    public void onLongPress(MotionEvent e) {
	    }
		
	    @Override
	    public boolean onDoubleTapEvent(MotionEvent e) {
	    	return false;
	    }
	    
	    @Override
	    public boolean onDoubleTap(MotionEvent e) {
	    	 return false;
	    }
	    
	    @Override
	    public void onShowPress(MotionEvent e) {
		}
	    
	    public boolean onSingleTapConfirmed(MotionEvent e){
	    	return false;
	    }
	
	    @Override
	    public boolean onDown(MotionEvent e) { 
	    	 // Every new touch clears touchFlag, so paging needs a fresh drag after each
	    	 // touch-down.
	    	 if(e.getAction() == MotionEvent.ACTION_DOWN){
	    		 touchFlag = false;
	    	 }
	    	return false;
	    }
	    
	    @Override
	    public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) { 
	    	// A finger scroll allows the list to load the next page
	    	touchFlag = true; 
			return false;
		}
	    	 
	    @Override
	    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
	        float velocityY) { 
	      // The start event can be null, so a fling without both events is skipped.
	      if(buyOptionsList!= null && (e1!=null && e2!=null))
			{
				try{
					// The row is taken from where the fling started, not where it ended.
					int pos = buyOptionsList.pointToPosition((int)e1.getX(), (int)e1.getY());
					// A fling ending above its start clears touchFlag, so the list's momentum
					// scroll after it does not load a page.
					if(e1.getY()-e2.getY() > 0){
						touchFlag = false;
					}
					// The finger must travel more than 40 pixels leftward; starting at x 300 and
					// ending at x 250 gives 50 and opens that row.
					if(e1.getX() - e2.getX() > 40){
						if(pos >= 0){ 
				    		onRTLFling(pos);
				    	}
									
					}
				}catch(Exception e){
					// Any failure while handling the fling is logged and the event is not
					// consumed.
					Log.v("EXCEPTION CAUGHT","Potential Exception Caught" +e);
				}
			}
	      return false;
	    }
	    
	}
	 

}
