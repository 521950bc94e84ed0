/*
 * Shows one page of product search results for a keyword and category taken from the launching
 * intent, and lets the user swipe through further result pages. processSearchRequest sends a
 * request for up to twenty entries sorted by popularity, the callback object shows a progress
 * dialog while it runs, and parseResponse turns the XML reply into a list that setGalleryAdapter
 * loads into the pager. Swipes past the first or fifth pager item fetch the previous or next
 * result page through the same path. The static pager-item trackers and the instance page fields
 * are updated in step and read by the touch listener and the dot indicators.
 */
package com.ebay.half.com.product;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ebay.half.com.R;
import com.ebay.half.com.common.BaseActivity;
import com.ebay.half.com.common.Category;
import com.ebay.half.com.custom.CustomProgressDialog;
import com.ebay.half.com.custom.CustomViewPager;
import com.ebay.half.com.factory.IntentFactory;
import com.ebay.half.com.factory.RequestFactory;
import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.model.ProductDataModel;
import com.ebay.half.com.model.ProductSearchListDataModel;
import com.ebay.half.com.network.NetworkServiceResponseInterface;
import com.ebay.half.com.network.NetworkTaskManager;
import com.ebay.half.com.parser.observer.XMLParserObserver;
import com.ebay.half.com.utils.CommonUtils;
import com.ebay.half.com.view.adapter.CategoryViewPagerAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class ProductCategoryView extends BaseActivity {

	/**
	 * Sent with every request as the number of entries per result page.
	 */
	private static final int MAX_PAGE_ENTRIES = 20;
	/**
	 * 1-based pager item positions shared across instances of the activity; -1 in previousPageI
	 * means no earlier distinct item, and both are reset whenever a new result page is loaded.
	 */
	volatile private static int previousPageI = -1;
	volatile private static int currentPageI = 1;

	private String keyword = null;
	private int category = 0;

	/**
	 * currentPage is the result page on screen; requestedPage is the page of the latest request
	 * and is copied into currentPage only when that request returns products.
	 */
	private int currentPage = 1;
	private int requestedPage = 1;
	/**
	 * Set from the response's more-items flag; addDrawable uses it to add the next-set marker.
	 */
	private boolean hasMorePages = false;
	/**
	 * 0 until the first swipe-triggered fetch; decides whether a newly loaded page opens on its
	 * first or its fifth item.
	 */
	private int lastSwipeDirection = 0;

	private CustomProgressDialog pbar = null;
	private NetworkTaskManager connector = null;

	/**
	 * Callbacks for each search request; the cancel listener stops the running task and closes the
	 * activity when the cancelled request was for page 1, since no results are then on screen.
	 */
	NetworkServiceResponseInterface categorySearchResponse = new NetworkServiceResponseInterface() {

		@Override
		public void onPreExecute() {
			pbar = CustomProgressDialog.getInstance(ProductCategoryView.this);
			pbar.show();
			pbar.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					if (connector != null) {
						connector.cancel(true);
						onCancelled();
						if (requestedPage == 1) {
							finish();
						}
					}
				}
			});
		}

		@Override
		public void onPostExecute() {
			// Only dismisses the dialog; the reply is handled in onNetworkServiceResponse.
			onCancelled();
		}

		@Override
		public void onNetworkServiceResponse(Object response, Object request) {
			parseResponse((String) response, category);
		}

		@Override
		public void onErrorResponse() {
			// A network error closes the activity whatever page was requested.
			onCancelled();
			finish();
		}

		@Override
		public void onCancelled() {
			// Dialog work is posted to the UI thread; pbar is nulled so later calls, such as
			// onPostExecute after a cancel, do nothing, and an IllegalArgumentException from
			// dismissing is only printed.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						if (pbar != null) {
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
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_category_view);

		setClickListeners();

		fetchBundledData(getIntent().getExtras());

		// Records the category in the inherited specificCategorySelected field.
		specificCategorySelected = category;

		// A null keyword is sent as an empty string; the first request is always for page 1.
		processSearchRequest(keyword == null || keyword.length() == 0 ? ""
				: keyword, category, currentPage);
		// Gives the pager an empty adapter until the first reply arrives.
		setViewPagerTempAdapter();
	}

	@Override
	public void setClickListeners() {
		super.setClickListeners();
	}

	private void setViewPagerTempAdapter() {
		CustomViewPager productPager = (CustomViewPager) findViewById(R.id.product_pager);

		CategoryViewPagerAdapter pagerAdapter = new CategoryViewPagerAdapter(
				this, this);
		pagerAdapter.setProductDataModel(new ArrayList<ProductDataModel>());
		productPager.setAdapter(pagerAdapter);
	}

	private void fetchBundledData(Bundle extras) {
		if (extras != null) {
			keyword = extras.getString("keyword");
			// getInt yields 0 when the extra is absent.
			category = extras.getInt("category");
		}
	}

	private void processSearchRequest(String keyword, int category, int page) {
		// Recorded before sending, so the cancel handler and the success path know which page was
		// asked for.
		requestedPage = page;
		connector = RequestFactory.processAllCategorySearch(this,
				categorySearchResponse, keyword, category, SortOptions.SORT_POPULARITY, page,
				MAX_PAGE_ENTRIES);
	}

	private void parseResponse(String response, final int category) {
		try {
			XMLParserObserver
					.startProductListByCatResponseParsing(
							response,
							new XMLParserObserver.XMLParserResultInterface<ProductSearchListDataModel, ErrorDataModel>() {

								@Override
								public void onParseSuccessful(
										final ProductSearchListDataModel data) {
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											// A null or empty list only changes the title, leaving
											// the pager and currentPage as they were; the
											// more-items flag counts as true only if it reads
											// "true", ignoring case and surrounding whitespace.
											if (data.getProductDataList() != null
													&& data.getProductDataList()
															.size() > 0) {
												currentPage = requestedPage;
												setTitleState(data
														.getTotalProducts());
												setGalleryAdapter(
														category,
														data.getTotalProducts(),
														data.getProductDataList(),
														data.getisMoreItems()
																.trim()
																.equalsIgnoreCase(
																		"true"));
											} else {
												setNoResultsTitle(keyword);
											}
										}
									});
								}

								@Override
								public void onParseError(final ErrorDataModel data) {
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											CommonUtils
													.showErrorDialog(
															ProductCategoryView.this,
															ProductCategoryView.this,
															data.getLongMessage(),
															false);
											setNoResultsTitle(keyword);
										}
									});
								}
							});
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// A parse failure is reported as a network error, with no pager change.
			CommonUtils.showToast(this, this, null, R.string.network_error);
		} catch (IOException e) {
			e.printStackTrace();
			CommonUtils.showToast(this, this, null, R.string.network_error);
		}
	}

	private void setGalleryAdapter(int category, String totalResults,
			ArrayList<ProductDataModel> productDataList, boolean hasMoreItems) {

		CustomViewPager productPager = (CustomViewPager) findViewById(R.id.product_pager);
		// Clears the old page and resets the item trackers so swipes from the previous page do not
		// trigger fetches here.
		productPager.removeAllViews();
		previousPageI = -1;
		currentPageI = 1;
		this.hasMorePages = hasMoreItems;

		CategoryViewPagerAdapter pagerAdapter = new CategoryViewPagerAdapter(
				this, this);
		pagerAdapter.setProductDataModel(productDataList);
		productPager.setAdapter(pagerAdapter);
		productPager.setOnPageChangeListener(onGridPageChangeListener);

		productPager.setListener(new CustomViewPager.TouchListener() {

			@Override
			public void onActionUp(int swipeDirection) {

				// A left-to-right swipe means backward: it loads the previous result page only while the
				// first pager item is showing and the user has not just moved forward, and never
				// below page 1.
				if (swipeDirection == CustomViewPager.SWIPE_LEFT_TO_RIGHT) {
					// from left to right
					if (previousPageI > currentPageI
							|| (previousPageI == -1 && currentPageI == 1)) {
						// Example: on result page 3, moving from item 2 back to item 1 gives
						// previousPageI 2 and currentPageI 1, so a further backward swipe fetches
						// page 2.
						if (currentPageI == 1) {
							if (currentPage != 1 && currentPage > 1) {

								lastSwipeDirection = CustomViewPager.SWIPE_LEFT_TO_RIGHT;
								fetchPage(currentPage - 1);
							}
						}

					}

				} else if (swipeDirection == CustomViewPager.SWIPE_RIGHT_TO_LEFT) {
					// from right to left. next pages
					if (currentPageI == 5) {
						if (hasMoreItems) {
							lastSwipeDirection = CustomViewPager.SWIPE_RIGHT_TO_LEFT;
							fetchPage(currentPage + 1);
						}
					}
				}
			}
		});

		pagerAdapter
				.setViewPagerItemClickListener(new CategoryViewPagerAdapter.ViewPagerItemClickListener() {

					@Override
					public void onItemClick(View view) {
						// Each item view carries its ProductDataModel as a tag; the details intent
						// also gets keyword, category and currentPage.
						LinearLayout parent = (LinearLayout) view;
						if (parent != null) {
							ProductDataModel data = (ProductDataModel) parent
									.getTag();
							startActivity(IntentFactory.getProductDetailsIntent(
									ProductCategoryView.this, keyword,
									ProductCategoryView.this.category,
									data.getProductID(), currentPage));
						}
					}
				});

		pagerAdapter.notifyDataSetChanged();

		// After a first load or a forward fetch the new page opens on item 1; after a backward
		// fetch it opens on item 5, so the user continues from the end of the earlier page.
		if (lastSwipeDirection == 0 || lastSwipeDirection == CustomViewPager.SWIPE_RIGHT_TO_LEFT) {
			productPager.setCurrentItem(0);
			addDrawable(1);

		} else if (lastSwipeDirection == CustomViewPager.SWIPE_LEFT_TO_RIGHT) {
			productPager.setCurrentItem(4);
			addDrawable(5);
		}

	}

	/**
	 * Rebuilds the indicator row: a previous-set marker when currentPage is above 1, one dot per
	 * adapter item with the 1-based selectionIndex marked selected, and a next-set marker when
	 * hasMorePages is set. Example: page 2, five items, selectionIndex 3, more pages gives seven
	 * images: marker, two plain dots, selected dot, two plain dots, marker.
	 */
	private void addDrawable(int selectionIndex) {
		ViewPager productPager = (ViewPager) findViewById(R.id.product_pager);
		CategoryViewPagerAdapter pagerAdapter = (CategoryViewPagerAdapter) productPager
				.getAdapter();

		int totalCount = pagerAdapter.getCount();
		LinearLayout pager_layout = (LinearLayout) findViewById(R.id.pager_layout);
		pager_layout.removeAllViews();

		if (currentPage != 1 && currentPage > 1) {
			ImageView dots;
			dots = (ImageView) LayoutInflater.from(this).inflate(
					R.layout.page_image_view, null);
			dots.setImageResource(R.drawable.ic_pageview_control_previousset);
			pager_layout.addView(dots);
		}
		for (int index = 1; index <= totalCount; index++) {
			ImageView dots;
			dots = (ImageView) LayoutInflater.from(this).inflate(
					R.layout.page_image_view, null);

			if (index == selectionIndex) {
				dots.setImageResource(R.drawable.selected);
			} else {
				dots.setImageResource(R.drawable.unselected);
			}
			pager_layout.addView(dots);
		}

		if (hasMorePages) {
			ImageView dots;
			dots = (ImageView) LayoutInflater.from(this).inflate(
					R.layout.page_image_view, null);
			dots.setImageResource(R.drawable.ic_pageview_control_nextset);

			pager_layout.addView(dots);
		}
	}

	final private ViewPager.OnPageChangeListener onGridPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int currentPageIndex) {

			// Converts the 0-based position to the 1-based numbering used by the dots and the
			// swipe checks; equal old and new values reset previousPageI to -1, so the
			// backward-fetch test sees no movement.
			addDrawable(currentPageIndex + 1);

			if (currentPageI != -1) {
				previousPageI = currentPageI;
			}
			currentPageI = currentPageIndex + 1;

			if (previousPageI == currentPageI) {
				previousPageI = -1;
			}
		}
	};

	/**
	 * With a non-blank keyword the count and keyword are formatted into the category_html string
	 * and rendered as HTML; otherwise a plain "count products found" line is shown.
	 */
	private void setTitleState(String resultsCount) {

		TextView searchTitle = (TextView) findViewById(R.id.search_title);
		if (keyword != null && keyword.trim().length() > 0) {
			searchTitle.setVisibility(View.VISIBLE);

			String message = String.format(
					getString(R.string.category_html),
					resultsCount,
					keyword);

			searchTitle.setText(Html.fromHtml(message));
		} else {
			searchTitle.setVisibility(View.VISIBLE);
			searchTitle.setText(resultsCount + " " + getString(R.string.products)
					+ " " + getString(R.string.found));
		}

		ImageView categoryImage = (ImageView) findViewById(R.id.category_image);
		if (categoryImage != null) {
			// A category outside the four listed leaves the image unchanged.
			switch (category) {
			case Category.CATEGORY_BOOKS:
				categoryImage
						.setImageResource(R.drawable.ic_searchcategory_books_active);
				break;
			case Category.CATEGORY_MUSIC:
				categoryImage
						.setImageResource(R.drawable.ic_searchcategory_music_active);
				break;
			case Category.CATEGORY_MOVIES:
				categoryImage
						.setImageResource(R.drawable.ic_searchcategory_movies_active);
				break;
			case Category.CATEGORY_GAMES:
				categoryImage
						.setImageResource(R.drawable.ic_searchcategory_games_active);
				break;
			}
		}
	}

	/**
	 * The keyword is quoted in the message only when it is non-blank.
	 */
	private void setNoResultsTitle(String keyword) {

		TextView searchTitle = (TextView) findViewById(R.id.search_title);
		if (keyword == null || keyword.trim().length() == 0) {
			searchTitle.setText(R.string.no_results_found);
		} else {
			searchTitle.setText(getString(R.string.no_results_found) + " "
					+ getString(R.string.for_search) + " " + "\"" + keyword
					+ "\"");
		}
		searchTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * currentPage changes only when the requested page is shown, so the dot markers and detail
	 * intents keep the shown page when the request is cancelled, fails or finds nothing.
	 */
	private void fetchPage(final int pageNumber) {
		// The request is started from a runnable posted to the UI thread, with a null keyword sent
		// as an empty string as in onCreate.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				processSearchRequest(
						keyword == null || keyword.length() == 0 ? "" : keyword,
						category, pageNumber);
			}
		});
	}
}
