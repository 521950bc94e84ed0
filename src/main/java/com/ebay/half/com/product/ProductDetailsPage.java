/*
 * Shows one page of all-category search results as a carousel, with a details bar for the selected
 * product. onCreate reads the launching extras and starts the first search. The response callback
 * parses the XML, puts the products in the carousel, selects the one matching activeProductID and
 * fills the details bar. Moving from one end of a 20-entry page straight to the other requests the
 * neighbouring page through the same callback, and a static counter keeps one progress dialog open
 * across overlapping requests. Tapping the price bar opens the item list for the selected product,
 * and a long press opens share options.
 */
package com.ebay.half.com.product;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ebay.half.com.R;
import com.ebay.half.com.common.BaseActivity;
import com.ebay.half.com.custom.CustomProgressDialog;
import com.ebay.half.com.custom.carousel.Carousel;
import com.ebay.half.com.custom.carousel.CarouselAdapter;
import com.ebay.half.com.factory.IntentFactory;
import com.ebay.half.com.factory.RequestFactory;
import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.model.ProductDataModel;
import com.ebay.half.com.model.ProductSearchListDataModel;
import com.ebay.half.com.network.NetworkServiceResponseInterface;
import com.ebay.half.com.network.NetworkTaskManager;
import com.ebay.half.com.parser.observer.XMLParserObserver;
import com.ebay.half.com.tracking.Tracker;
import com.ebay.half.com.tracking.TrackingData;
import com.ebay.half.com.utils.CommonUtils;
import com.ebay.half.com.view.adapter.ProductDetailsPageAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * This activity displays a collection of items using 'Carousel' class
 * A user can select and view details of individual items
 * 
 */

public class ProductDetailsPage extends BaseActivity {

	/**
	 * Page size sent with every search; the listener also uses its last index (19) to tell when a
	 * selection has wrapped from one end of the carousel to the other.
	 */
	private static final int MAX_PAGE_ENTRIES = 20;
	private CustomProgressDialog pbar = null;
	/**
	 * Products of the page on screen, assigned only in setGalleryAdapter, so it stays null until
	 * the first successful parse.
	 */
	ArrayList<ProductDataModel> productDataList = null;
	boolean hasMoreItems = false;
	int productCategory = 0;
	/**
	 * Page number sent with each search; the carousel listener changes it before each page
	 * request.
	 */
	int currentPage = 1;
	/**
	 * Index into productDataList of the product in the details bar; the listener compares it with
	 * each new selection to skip repeats.
	 */
	int selectedPosition = 0;
	int previousSelectedPosition = 0;
	private static int pBarReference = 0;
	String keyword = null;
	/**
	 * Product to select when a page arrives, first taken from the "POSITION" extra and then kept
	 * in step with the product on display; while it is null, the price bar click does nothing.
	 */
	private String activeProductID = null;
	TextView productTitle, productDesc, productSubDesc, productMiscDesc,
			productPrice, productSavePrice, productListPrice;
	private NetworkTaskManager connector = null;
	/**
	 * Becomes true once a page with products has been shown; the progress dialog's cancel handler
	 * reads it to decide whether to close the screen.
	 */
	boolean isProductAvailable = false;
	

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detailspage_view);
		//get parameters from the launching intent
		fetchBundledData(getIntent().getExtras()); 
		// initialize click listeners
		setClickListeners();

		// The view is recorded before the search request is made.
		Tracker tracker = Tracker.getInstance();
		tracker.callTrackingOperation(TrackingData.EBAYHALF_PRODUCT_INFO_VIEW);
		// search for item on 'All category search'
		connector = RequestFactory.processAllCategorySearch(this, productListResponse,
				(keyword != null && keyword.length() != 0) ? keyword : "",
						productCategory, SortOptions.SORT_POPULARITY,
						currentPage, MAX_PAGE_ENTRIES);

	}

	@Override
	public void setClickListeners() {
		// Listener for shop more option 
		super.setClickListeners();

		// The price bar also works as the shop-more button; populateProductDetails makes it
		// clickable only for products that have a price.
		RelativeLayout shopMoreLayout = (RelativeLayout) findViewById(R.id.product_details_price_bar);
		if (shopMoreLayout != null) {
			shopMoreLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Every extra is read from productDataList at selectedPosition, the product
					// shown in the details bar.
					if (activeProductID != null) {
						Bundle extras = new Bundle();
						extras.putString("productID", activeProductID);
						extras.putString("productThumbnailURL", productDataList
										.get(selectedPosition)
										.getStockPhotoURL());
						extras.putString("productTitle", productDataList.get(
								selectedPosition).getItemName());

						extras.putString("ISBN_no1", productDataList.get(
								selectedPosition).getISBN1());
						extras.putString("ISBN_no2", productDataList.get(
								selectedPosition).getISBN2());
						extras.putString("Misc Detail Type", productDataList
								.get(selectedPosition).getMiscDetailType());
						extras.putString("Misc Detail Value", productDataList
								.get(selectedPosition).getMiscDetailValue());
						extras.putString("UPC", productDataList.get(
								selectedPosition).getUpc());
						startActivity(IntentFactory.getItemListViewIntent(
								ProductDetailsPage.this, extras, null));
					}
				}
			});
		}
	}


	/**
	 * A null bundle keeps the field defaults. Bundle.getInt returns 0 for an absent key, so
	 * without "CURRENT_PAGE" currentPage becomes 0, not 1.
	 */
	private void fetchBundledData(Bundle extras) {
		if (extras != null) {
			keyword = extras.getString("keyword");
			productCategory = extras.getInt("category");
			currentPage = extras.getInt("CURRENT_PAGE");
			activeProductID = extras.getString("POSITION");	
		}
	}

	@Override
	public void onBackPressed() {
		//release resources on click of back button
		resetCachedImages();
		super.onBackPressed();
	}

	@SuppressWarnings("unchecked")
	private void setGalleryAdapter(ArrayList<ProductDataModel> PDMList) {

		// Frees the previous page's images before a new adapter replaces it.
		resetCachedImages();
		Carousel gallery = (Carousel) findViewById(R.id.gallery);
		ProductDetailsPageAdapter adapter = new ProductDetailsPageAdapter(this,
				this);
		productDataList = PDMList;
		adapter.setProductDataModel(PDMList);
		adapter.setImages();
		gallery.setAdapter(adapter);

		// Matches activeProductID without regard to case. With no match, selectedPosition keeps
		// its old value, for example 19 after a forward page load.
		for (int i = 0; i < PDMList.size(); i++) {
			if (PDMList.get(i).getProductID() != null
					&& PDMList.get(i).getProductID()
							.equalsIgnoreCase(activeProductID)) {
				selectedPosition = i;
				break;
			}
		}
		// Clamps an index past a shorter page: with selectedPosition 19 and 12 products, index 11
		// is selected.
		if (selectedPosition > PDMList.size() - 1) {
			gallery.setSelection(PDMList.size() - 1);
		} else {
			gallery.setSelection(selectedPosition);
		}

		gallery.setOnItemSelectedListener(itemSelectedListener);
		gallery.setOnItemLongClickListener(itemLongClickListener);

		if (selectedPosition > PDMList.size() - 1) {
			populateProductDetails(PDMList.get(PDMList.size() - 1));
		} else {
			populateProductDetails(PDMList.get(selectedPosition));
		}
		// Stores the ID of the product actually shown, using the same clamped index, so later
		// lookups and the shop-more extras refer to it.
		activeProductID = PDMList.get(Math.min(selectedPosition, PDMList.size() - 1)).getProductID();

	}

	/**
	 * Parser callbacks touch views, so both are posted to the UI thread. An empty or missing
	 * product list leaves the screen unchanged. Parse exceptions are logged and shown as a network
	 * error.
	 */
	private void parseResponse(String productXML, int category) {
		// Parsing runs on the calling thread, and results come back through the two callbacks
		// below.
		try {
			XMLParserObserver.startProductListByCatResponseParsing(productXML,
					new XMLParserObserver.XMLParserResultInterface<ProductSearchListDataModel, ErrorDataModel>() {

						@Override
						public void onParseError(final ErrorDataModel data) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									CommonUtils.showErrorDialog(
											ProductDetailsPage.this,
											ProductDetailsPage.this,
											data.getLongMessage(), true);

								}
							});

						}

						@Override
						public void onParseSuccessful(
								final ProductSearchListDataModel data) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {

									// if successfully parses contents, set to
									// the carousel
									if (data.getProductDataList() != null
											&& data.getProductDataList().size() > 0) {
										isProductAvailable = true;
										// Any casing of "true" turns on the next-page arrow and
										// forward paging.
										hasMoreItems = data.getisMoreItems().equalsIgnoreCase("true");
										setGalleryAdapter(data
												.getProductDataList());
										addPagerIndicator(currentPage,
												hasMoreItems);
										// The details bar becomes visible only once products have
										// been shown.
										setDetailsVisibility(true);
									}
								}

								
							});
						}
					});
		} catch (XmlPullParserException e) {
			// Parse and read failures end up as a network error toast instead of an error dialog.
			e.printStackTrace();
			CommonUtils.showToast(this, this, null, R.string.network_error);
		} catch (IOException e) {
			e.printStackTrace();
			CommonUtils.showToast(this, this, null, R.string.network_error);
		}

	}

	/**
	 * Example: page 1 with more items shows the left arrow disabled and the right arrow selected.
	 */
	private void addPagerIndicator(int currentPage, boolean hasMoreItems) {
		ImageView leftArrow = (ImageView) findViewById(R.id.previous_page_arrow);
		ImageView rightArrow = (ImageView) findViewById(R.id.next_page_arrow);
		
		if (currentPage > 1) {
			leftArrow
					.setImageResource(R.drawable.ic_carousalview_previousset_selected);
		} else {
			leftArrow
					.setImageResource(R.drawable.ic_carousalview_previousset_disabled);
		}

		if (hasMoreItems) {
			rightArrow
					.setImageResource(R.drawable.ic_carousalview_nextset_selected);
		} else {
			rightArrow
					.setImageResource(R.drawable.ic_carousalview_nextset_disabled);
		}

	}

	/**
	 * One instance serves every search. onPreExecute adds one to the progress counter, and
	 * onPostExecute takes one away through onCancelled.
	 */
	NetworkServiceResponseInterface productListResponse = new NetworkServiceResponseInterface() {

		@Override
		public void onPreExecute() {
			onCommonPreExecute();

		}

		@Override
		public void onPostExecute() {

			// Post-execute goes through the cancel path so that each request lowers the counter
			// once.
			onCancelled();

		}

		@Override
		public void onNetworkServiceResponse(Object responseObject,
				Object requestObject) {
			// The response body is XML text.
			parseResponse((String) responseObject, productCategory);

		}

		@Override
		public void onErrorResponse() {
			// onPostExecute follows a failed request too and lowers the progress counter, so the
			// error lowers nothing here.
		}

		@Override
		public void onCancelled() {
			onCommonCancelled();

		}
	};

	/**
	 * Only the first of several overlapping requests creates and shows the dialog; later ones just
	 * raise the counter.
	 */
	public void onCommonPreExecute() {
		if (pbar == null) {
			pbar = CustomProgressDialog.getInstance(this);
			pbar.show();
			pbar.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					// connector holds only the latest request. Cancelling stops it and lowers the
					// counter, and if no product has been shown yet, the screen closes.
					if (connector != null) {
						connector.cancel(true);
						onCommonCancelled();
						if (!isProductAvailable) {
							finish();
						}
					}
				}
			});
		}
		pBarReference++;
	}

	public void onCommonCancelled() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// pBarReference is static, so all instances of this activity share it. It counts
				// open progress requests. Each onCommonPreExecute adds one, each cancel or
				// post-execute takes one away, and the dialog closes only when the count reaches
				// zero.
				pBarReference--;
				// Dialog.dismiss can throw this when its window is already gone; here it is only
				// logged.
				try {
					if (pBarReference == 0) {
						pbar.hide();
						pbar.dismiss();
						pbar = null;
					}
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				}
			}
		});

	}

	private CarouselAdapter.OnItemSelectedListener itemSelectedListener = new CarouselAdapter.OnItemSelectedListener() {

		@Override
		public void onItemSelected(CarouselAdapter<?> parent, View view,
				int position, long id) {
			// Reselecting the current index does nothing.
			if (position != selectedPosition) {
				previousSelectedPosition = selectedPosition;
				selectedPosition = position;
				// reaching either end of the carousel loads the neighbouring page
				if (position == 0) {
					// A backward load needs a jump from index 19 straight to 0 while not on page
					// 1. For example, on page 3 a move from 19 to 0 requests page 2, and
					// --currentPage updates the field before the call.
					if (previousSelectedPosition == MAX_PAGE_ENTRIES - 1
							&& currentPage > 1) {
						connector = RequestFactory
								.processAllCategorySearch(
										ProductDetailsPage.this,
										productListResponse,
										(keyword != null && keyword.length() != 0) ? keyword : "",
										productCategory,
										SortOptions.SORT_POPULARITY,
										--currentPage, MAX_PAGE_ENTRIES);
						// The details bar is not refreshed here; it waits for the new page.
						selectedPosition = 0;
						previousSelectedPosition = 0;
						return;
					}
				} else if (position == MAX_PAGE_ENTRIES - 1
						&& previousSelectedPosition == 0 && hasMoreItems) {
					// A forward load needs a jump from 0 straight to 19 while more items remain.
					// For example, page 1 requests page 2.
					connector = RequestFactory
							.processAllCategorySearch(
									ProductDetailsPage.this,
									productListResponse,
									(keyword != null && keyword.length() != 0) ? keyword: "",
									productCategory, SortOptions.SORT_POPULARITY,
									++currentPage, MAX_PAGE_ENTRIES);
					// If no product on the new page matches activeProductID, setGalleryAdapter
					// falls back to this index, clamped to the page length.
					selectedPosition = MAX_PAGE_ENTRIES - 1;
					previousSelectedPosition = MAX_PAGE_ENTRIES - 1;
					return;
				}
				// An ordinary move updates the active ID and the details bar.
				if (productDataList != null) {
					activeProductID = productDataList.get(position)
							.getProductID();
					populateProductDetails(productDataList.get(position));
				}
				// Snaps the carousel back to selectedPosition.
				fitIntoSlots();
			}
		}

		@Override
		public void onNothingSelected(CarouselAdapter<?> parent) {

		}
	};

	private CarouselAdapter.OnItemLongClickListener itemLongClickListener = new CarouselAdapter.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(CarouselAdapter<?> parent, View view,
				int position, long id) {
			if (productDataList != null) {
				// Passes the product ID and a bundle of image URL, title and page URL; returning
				// true consumes the long press.
				startActivity(IntentFactory.getProductShareOptionsIntent(
						ProductDetailsPage.this, productDataList
								.get(position).getProductID(),
								getProductDetails(position)));
			}
			return true;
		}

		// Keys expected by the share options intent built in IntentFactory.
		private Bundle getProductDetails(int position) {
			Bundle pdtDetailBundle = new Bundle();
			pdtDetailBundle.putString("IMAGEURL",
					productDataList.get(position).getStockPhotoURL());
			pdtDetailBundle.putString("PDTTITLE",
					productDataList.get(position).getItemName());
			pdtDetailBundle.putString("PRODUCTURL",
					productDataList.get(position).getItemDetailsURL());
			return pdtDetailBundle;
		}
	};

	/**
	 * Nothing happens if the layout has no details bar.
	 */
	private void setDetailsVisibility(boolean show) {
		LinearLayout detailsBar = (LinearLayout) findViewById(R.id.product_details_bar);
		if (detailsBar != null) {
			if (show) {
				detailsBar.setVisibility(View.VISIBLE);
			} else {
				detailsBar.setVisibility(View.GONE);
			}
		}
	}

	private void populateProductDetails(ProductDataModel productDataModel) {

		TextView productPrice = (TextView) findViewById(R.id.product_details_price);
		productTitle = (TextView) findViewById(R.id.product_details_bar_title);
		productTitle.setText(productDataModel.getItemName());
		productDesc = (TextView) findViewById(R.id.product_details_desc);
		productSubDesc = (TextView) findViewById(R.id.product_details_sub_desc);
		productMiscDesc = (TextView) findViewById(R.id.product_details_misc_desc);
		// The first line shows ISBN-10 if present, otherwise the UPC, otherwise nothing.
		if (productDataModel.getISBN1() != null) {
			productDesc.setText(getString(R.string.ISBNcolon10) + " "
					+ productDataModel.getISBN1());
			productDesc.setVisibility(View.VISIBLE);
		} else {
			if (productDataModel.getUpc() != null) {
				productDesc.setText(getString(R.string.upc) + " "
						+ productDataModel.getUpc());
				productDesc.setVisibility(View.VISIBLE);
			} else {
				productDesc.setVisibility(View.GONE);
			}
		}
		if (productDataModel.getISBN2() != null) {
			productSubDesc.setText(getString(R.string.ISBNcolon13) + " "
					+ productDataModel.getISBN2());
			productSubDesc.setVisibility(View.VISIBLE);
		} else {
			productSubDesc.setVisibility(View.GONE);
		}

		// The misc line is shown whenever a value exists, with its type as the label.
		if (productDataModel.getMiscDetailValue() != null) {
			productMiscDesc.setText(productDataModel.getMiscDetailType() + " "
					+ getString(R.string.colon_leftspace) + " "
					+ productDataModel.getMiscDetailValue());
			productMiscDesc.setVisibility(View.VISIBLE);
		} else {
			productMiscDesc.setVisibility(View.GONE);
		}

		// A priced product shows the arrow and a tappable price bar.
		if (productDataModel.getItemPrice() != null) {
			ImageView rightArrow = (ImageView) findViewById(R.id.right_arrow);
			rightArrow.setVisibility(View.VISIBLE);
			// pad prices with a single decimal digit to two digits
			if ((productDataModel
					.getItemPrice()
					.substring(
							productDataModel.getItemPrice().length() - 2,
							productDataModel.getItemPrice().length()))
					.contains(".")) {
				// Example: "12.5" ends in ".5" and shows as dollar + "12.50"; "12.50" ends in "50"
				// and stays as it is.
				productPrice.setText(getString(R.string.dollar)
						+ productDataModel.getItemPrice() + "0");
			} else {
				productPrice.setText(getString(R.string.dollar)
						+ productDataModel.getItemPrice());
			}
			productPrice.setTextSize(32);
			((View) productPrice.getParent()).setClickable(true);
		} else {
			// Without a price, the arrow is hidden and the text is smaller, and the bar becomes
			// unclickable so shop-more cannot start.
			ImageView rightArrow = (ImageView) findViewById(R.id.right_arrow);
			rightArrow.setVisibility(View.INVISIBLE);
			productPrice.setText("Not in Stock");
			productPrice.setPadding(10, 0, 0, 0);
			productPrice.setTextSize(16);
			((View) productPrice.getParent()).setClickable(false);
		}
	}

	/**
	 * The reselection is posted to the UI thread, so it runs after the current selection callback
	 * returns.
	 */
	private void fitIntoSlots() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Carousel gallery = (Carousel) findViewById(R.id.gallery);
				gallery.setSelection(selectedPosition);
				
			}
		});
		
	}

	private void resetCachedImages() {
		Carousel gallery = (Carousel)findViewById(R.id.gallery);
		ProductDetailsPageAdapter adapter = (ProductDetailsPageAdapter) gallery
				.getAdapter();
		// The adapter is null before the first page arrives, and then there are no images to free.
		if (adapter != null)
			adapter.resetImages();
	}
}
