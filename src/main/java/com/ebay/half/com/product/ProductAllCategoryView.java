/*
 * Runs one keyword search across four product categories (books, music, movies, games) and shows
 * each as a swipeable gallery, paged 20 items at a time. onCreate reads the keyword from the
 * intent extras and sends one request per category. Each category's response callback hands the
 * XML to parseResponse, which fills and shows that category's gallery or hides its header. All
 * requests share one progress dialog, guarded by the static pBarReference counter: each
 * pre-execute raises it, each post-execute or forced cancel lowers it, and the dialog closes when
 * it reaches zero. Swiping while the first or last slot of a gallery is selected requests the
 * neighbouring page for that category only, and tapping a title, count or item opens another
 * screen.
 */
package com.ebay.half.com.product;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ebay.half.com.R;
import com.ebay.half.com.common.BaseActivity;
import com.ebay.half.com.common.Category;
import com.ebay.half.com.custom.CustomGallery;
import com.ebay.half.com.custom.CustomProgressDialog;
import com.ebay.half.com.factory.IntentFactory;
import com.ebay.half.com.factory.RequestFactory;
import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.model.ProductDataModel;
import com.ebay.half.com.model.ProductSearchListDataModel;
import com.ebay.half.com.network.NetworkServiceResponseInterface;
import com.ebay.half.com.network.NetworkTaskManager;
import com.ebay.half.com.parser.observer.XMLParserObserver;
import com.ebay.half.com.view.adapter.AllCategoryGalleryAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class ProductAllCategoryView extends BaseActivity {

	/**
	 * Page size sent with every request; fetchNextPage also treats index MAX_PAGE_ENTRIES-1, that
	 * is 19, as the last slot of a full page.
	 */
	private final static int MAX_PAGE_ENTRIES = 20;
	/**
	 * Number of requests that have started but not yet ended, used to decide when the shared
	 * dialog may close. Being static, it belongs to the class, so every instance of this activity
	 * in the process reads and writes the same value.
	 */
	private static int pBarReference = 0;

	/**
	 * Member variables
	 */
	private String keyword = null;
	/**
	 * One-based page number per category. fetchNextPage and fetchPreviousPage change it before
	 * their request is sent, and onWrapperItemClick passes it on to the details screen.
	 */
	private int currentBookPage = 1;
	private int currentMusicPage = 1;
	private int currentMoviesPage = 1;
	private int currentGamesPage = 1;
	/**
	 * One dialog shared by all requests; onCommonPreExecute creates it when null and
	 * onCommonCancelled dismisses it and sets it back to null.
	 */
	private CustomProgressDialog pbar = null;
	/**
	 * Running sum of the category totals added by setSearchResultsCount; if it is still 0 when the
	 * last request ends, the no-results text is shown.
	 */
	private int totalResultsFound = 0;
	/**
	 * Latest task per category. A page fetch overwrites the field, so the dialog's cancel handler
	 * reaches only the newest request of each category.
	 */
	private NetworkTaskManager connector_books = null;
	private NetworkTaskManager connector_music = null;
	private NetworkTaskManager connector_movies = null;
	private NetworkTaskManager connector_games = null;
	/**
	 * Set to 1 once the first-page requests are sent, and raised by each swipe that ends on a
	 * gallery; setGalleryAdapter adds to the header total only while it is still 1.
	 */
	int loadingCount = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setClickListeners, because setGalleryTitleClickListener
		// finds the title views with findViewById.
		setContentView(R.layout.all_category_view);

		/**
		 * Set Listeners
		 */
		setClickListeners();
		
		/**
		 * Fetch Bundle data
		 */
		fetchBundledData(getIntent().getExtras());
		
		/**
		 * Process keyword search
		 */
		processSearchRequest((keyword == null || keyword.length() == 0)? "": keyword);

		/**
		 * loading further pages
		 */
		loadingCount = 1;
	}

	/**
	 * Custom-properties
	 */
	@Override
	public void setClickListeners() {
		super.setClickListeners();
		// Adds the category title listeners on top of whatever the base activity sets up.
		setGalleryTitleClickListener();
	}

	/**
	 * Fetch Bundled data
	 */
	private void fetchBundledData(Bundle extras) {
		// Without extras, keyword stays null; onCreate then searches with an empty string, and the
		// title and result count stay hidden.
		if (extras != null)
			keyword = extras.getString("keyword");
	}

	/**
	 * Set click listeners for each category titles
	 */
	private void setGalleryTitleClickListener() {
		// Each category has a title view and a match count view, and all eight must exist in
		// all_category_view for the calls below.
		TextView booksGalleryTitle = (TextView) findViewById(R.id.books_gallery_title);
		TextView booksMatchCount = (TextView) findViewById(R.id.books_match_count);
		TextView musicGalleryTitle = (TextView) findViewById(R.id.music_gallery_title);
		TextView musicMatchCount = (TextView) findViewById(R.id.music_match_count);
		TextView moviesGalleryTitle = (TextView) findViewById(R.id.movies_gallery_title);
		TextView moviesMatchCount = (TextView) findViewById(R.id.movies_match_count);
		TextView gamesGalleryTitle = (TextView) findViewById(R.id.games_gallery_title);
		TextView gamesMatchCount = (TextView) findViewById(R.id.games_match_count);

		// One listener serves all eight views and tells them apart by view id.
		booksGalleryTitle.setOnClickListener(genericGalleryListener);
		booksMatchCount.setOnClickListener(genericGalleryListener);
		musicGalleryTitle.setOnClickListener(genericGalleryListener);
		musicMatchCount.setOnClickListener(genericGalleryListener);
		moviesGalleryTitle.setOnClickListener(genericGalleryListener);
		moviesMatchCount.setOnClickListener(genericGalleryListener);
		gamesGalleryTitle.setOnClickListener(genericGalleryListener);
		gamesMatchCount.setOnClickListener(genericGalleryListener);
	}

	/**
	 * Common Product search request for all available categories. This screen
	 * displays 20 items for each page per category
	 * 
	 * @param keyword
	 */
	private void processSearchRequest(String keyword) {
		/**
		 * set search keyword title html formatted
		 */
		setTitleState((keyword == null || keyword.length() == 0)? false: true);
		
		/**
		 * processing books search category
		 */
		connector_books = RequestFactory.processAllCategorySearch(
				ProductAllCategoryView.this, booksSearchResponse, keyword,
				Category.CATEGORY_BOOKS,
				SortOptions.SORT_POPULARITY, currentBookPage,
				MAX_PAGE_ENTRIES);

		/**
		 * processing music search category
		 */
		connector_music = RequestFactory.processAllCategorySearch(
				ProductAllCategoryView.this, musicSearchResponse, keyword,
				Category.CATEGORY_MUSIC,
				SortOptions.SORT_POPULARITY, currentMusicPage,
				MAX_PAGE_ENTRIES);

		/**
		 * processing movies search category
		 */
		connector_movies = RequestFactory.processAllCategorySearch(
				ProductAllCategoryView.this, moviesSearchResponse, keyword,
				Category.CATEGORY_MOVIES,
				SortOptions.SORT_POPULARITY, currentMoviesPage,
				MAX_PAGE_ENTRIES);

		/**
		 * processing games search category
		 */
		connector_games = RequestFactory.processAllCategorySearch(
				ProductAllCategoryView.this, gamesSearchResponse, keyword,
				Category.CATEGORY_GAMES,
				SortOptions.SORT_POPULARITY, currentGamesPage,
				MAX_PAGE_ENTRIES);
	}

	/**
	 * BOOKS Service response interface
	 */
	NetworkServiceResponseInterface booksSearchResponse = new NetworkServiceResponseInterface() {

		// Each of the four callback objects raises the shared dialog counter here before its
		// request runs.
		@Override
		public void onPreExecute() {
			onCommonPreExecute();
		};

		// onPostExecute goes through onCancelled, so an ended request lowers the counter by the
		// same path as a cancelled one.
		@Override
		public void onPostExecute() {
			onCancelled();
		};

		// The response is cast to String, so the task must deliver the XML body as text; the
		// category constant tells parseResponse which gallery to fill.
		@Override
		public void onNetworkServiceResponse(Object response, Object request) {
			parseResponse((String) response, Category.CATEGORY_BOOKS);
		}

		@Override
		public void onErrorResponse() {
			// A failure in any single category closes the whole screen, not just that gallery.
			// onPostExecute follows and lowers pBarReference.
			ProductAllCategoryView.this.finish();
		}

		@Override
		public void onCancelled() {
			onCommonCancelled();
		};
	};

	/**
	 * MUSIC Service response interface
	 */
	NetworkServiceResponseInterface musicSearchResponse = new NetworkServiceResponseInterface() {

		@Override
		public void onPreExecute() {
			onCommonPreExecute();
		};

		@Override
		public void onPostExecute() {
			onCancelled();
		};

		@Override
		public void onNetworkServiceResponse(Object response, Object request) {
			parseResponse((String) response, Category.CATEGORY_MUSIC);
		}

		@Override
		public void onErrorResponse() {
			ProductAllCategoryView.this.finish();
		}

		@Override
		public void onCancelled() {
			onCommonCancelled();
		};
	};

	/**
	 * MOVIES Service response interface
	 */
	NetworkServiceResponseInterface moviesSearchResponse = new NetworkServiceResponseInterface() {

		@Override
		public void onPreExecute() {
			onCommonPreExecute();
		};

		@Override
		public void onPostExecute() {
			onCancelled();
		};

		@Override
		public void onNetworkServiceResponse(Object response, Object request) {
			parseResponse((String) response, Category.CATEGORY_MOVIES);
		}

		@Override
		public void onErrorResponse() {
			ProductAllCategoryView.this.finish();
		}

		@Override
		public void onCancelled() {
			onCommonCancelled();
		};
	};

	/**
	 * GAMES Service response interface
	 */
	NetworkServiceResponseInterface gamesSearchResponse = new NetworkServiceResponseInterface() {

		@Override
		public void onPreExecute() {
			onCommonPreExecute();
		};

		@Override
		public void onPostExecute() {
			onCancelled();
		};

		@Override
		public void onNetworkServiceResponse(Object response, Object request) {
			parseResponse((String) response, Category.CATEGORY_GAMES);
		}

		@Override
		public void onErrorResponse() {
			ProductAllCategoryView.this.finish();
		}

		@Override
		public void onCancelled() {
			onCommonCancelled();
		};
	};

	/**
	 * genericGalleryListener for books, music, movies and games category
	 */
	private View.OnClickListener genericGalleryListener = new View.OnClickListener() {

		// Clicking either the title or the match count of a category opens the single-category
		// screen for the same keyword.
		@Override
		public void onClick(View v) {
			// Ids other than the eight title and count views fall through to default and do
			// nothing.
			switch (v.getId()) {
			case R.id.books_gallery_title:
			case R.id.books_match_count:
				startActivity(IntentFactory.getProductCategoryViewIntent(
						ProductAllCategoryView.this, keyword, Category.CATEGORY_BOOKS));
				break;

			case R.id.music_gallery_title:
			case R.id.music_match_count:
				startActivity(IntentFactory.getProductCategoryViewIntent(
						ProductAllCategoryView.this, keyword, Category.CATEGORY_MUSIC));
				break;

			case R.id.movies_gallery_title:
			case R.id.movies_match_count:
				startActivity(IntentFactory.getProductCategoryViewIntent(
						ProductAllCategoryView.this, keyword, Category.CATEGORY_MOVIES));
				break;

			case R.id.games_gallery_title:
			case R.id.games_match_count:
				startActivity(IntentFactory.getProductCategoryViewIntent(
						ProductAllCategoryView.this, keyword, Category.CATEGORY_GAMES));
				break;

			default:
				break;
			}
		}

	};

	/**
	 * onCommonPreExecute showing progress dialog
	 */
	public void onCommonPreExecute() {
		// Only the first of several running requests creates and shows the dialog; later ones only
		// raise the counter, so the four first-page requests take it from 0 to 4.
		if (pbar == null) {
			pbar = CustomProgressDialog.getInstance(this);
			pbar.show();
		}
		// The increment happens even when the dialog already exists; each increment must be
		// matched by one call to onCommonCancelled.
		pBarReference++;

		/**
		 * onProgressBarDismissListener
		 */
		pbar.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Each category's latest task is checked, so cancelling the dialog stops whatever
				// is still pending in all four galleries.
				cancelRequest(connector_books);
				cancelRequest(connector_music);
				cancelRequest(connector_movies);
				cancelRequest(connector_games);
			}

			private void cancelRequest(NetworkTaskManager connector) {
				// A finished task has already lowered the counter in its onPostExecute.
				if (connector != null && connector.getStatus() != AsyncTask.Status.FINISHED) {
					// Passing true lets the running background thread be interrupted instead of
					// waiting for it to finish.
					connector.cancel(true);
					// Lowers the counter once per running connector, since a cancelled task never
					// reports back.
					onCommonCancelled(); 	// forcing cancelled state
					/**
					 * finish Activity if every gallery category is still on its first page
					 */
					if(currentBookPage == 1 && currentGamesPage == 1 && currentMoviesPage == 1 && currentMusicPage == 1)
						finish();
				}
			}
		});
	}
	

	/**
	 * The decrement and the dialog teardown run on the UI thread, whichever thread calls this
	 * method.
	 */
	public void onCommonCancelled() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pBarReference--;
				// Using <= 0 also closes the dialog if the count goes below zero; with the four
				// first-page requests, the fourth decrement takes it from 1 to 0.
				if (pBarReference <= 0) {
					try {
						if (pbar != null) {
							// If hide or dismiss throws IllegalArgumentException, the exception is
							// logged and pbar is not reset to null, so the next onCommonPreExecute
							// reuses that dialog.
							pbar.hide();
							pbar.dismiss();
							pbar = null;
						}
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}

					/**
					 * set no results count
					 */
					if (totalResultsFound == 0
							&& (keyword != null && keyword.trim().length() > 0))
						setNoResultsCount();
				}
			}
		});
	}

	/**
	 * Common parsing method to handle all responses for various categories
	 * 
	 * @param response
	 * @param category
	 */
	private void parseResponse(String response, final int category) {
		// Both parser outcomes post their view changes with runOnUiThread, since views may only be
		// changed on the UI thread.
		try {
			XMLParserObserver
					.startProductListByCatResponseParsing(
							response,
							new XMLParserObserver.XMLParserResultInterface<ProductSearchListDataModel, ErrorDataModel>() {

								// A parse error hides only this category's header; the other three
								// galleries are left alone.
								@Override
								public void onParseError(ErrorDataModel data) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											hideGallery(category, false);
										}
									});
								}

								@Override
								public void onParseSuccessful(final ProductSearchListDataModel data) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											/**
											 * CategoryID:-1000 = Books
											 * CategoryID:-999 = Music
											 * CategoryID:-998 = Movies
											 * CategoryID:-997 = Games
											 */
											if (data.getProductDataList() != null && data.getProductDataList().size() > 0) {
												// Only a non-empty list reaches setGalleryAdapter,
												// so an empty page hides the header and adds nothing
												// to the summed total.
												setGalleryAdapter(category, data.getTotalProducts(), data.getProductDataList(), data.getisMoreItems());
												hideGallery(category, true);
											} else
												hideGallery(category, false);
										}
									});
								}
							});
		} catch (XmlPullParserException e) {
			// Parser exceptions are only logged; the category header keeps whatever visibility it
			// had before.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 
	 * @param category
	 * @param totalResults
	 * @param productDataList
	 * @param isMoreItems
	 */
	private void setGalleryAdapter(final int category, String totalResults, 
			final ArrayList<ProductDataModel> productDataList, final String isMoreItems) {
		
		// Callers pass only the four category constants, and each branch below assigns the gallery
		// for one of them.
		CustomGallery gallery = null;
		
		// Each branch parses totalResults with Integer.parseInt, so it must be a decimal integer
		// string. A total above 1 takes the matches string and anything else takes match, e.g. 20
		// gives the plural and 1 the singular.
		if (category == Category.CATEGORY_BOOKS) {

			gallery = (CustomGallery) findViewById(R.id.books_gallery);
			final TextView results = (TextView) findViewById(R.id.books_match_count);

			if (Integer.parseInt(totalResults) > 1 && Integer.parseInt(totalResults) != 0)
				results.setText(totalResults + " " + getString(R.string.matches));
			else
				results.setText(totalResults + " " + getString(R.string.match));

		} else if (category == Category.CATEGORY_MUSIC) {

			gallery = (CustomGallery) findViewById(R.id.music_gallery);
			
			final TextView results = (TextView) findViewById(R.id.music_match_count);

			if (Integer.parseInt(totalResults) > 1 && Integer.parseInt(totalResults) != 0)
				results.setText(totalResults + " " + getString(R.string.matches));
			else
				results.setText(totalResults + " " + getString(R.string.match));

		} else if (category == Category.CATEGORY_MOVIES) {

			gallery = (CustomGallery) findViewById(R.id.movies_gallery);
			final TextView results = (TextView) findViewById(R.id.movies_match_count);

			if (Integer.parseInt(totalResults) > 1 && Integer.parseInt(totalResults) != 0)
				results.setText(totalResults + " " + getString(R.string.matches));
			else
				results.setText(totalResults + " " + getString(R.string.match));

		} else if (category == Category.CATEGORY_GAMES) {

			gallery = (CustomGallery) findViewById(R.id.games_gallery);
			final TextView results = (TextView) findViewById(R.id.games_match_count);

			if (Integer.parseInt(totalResults) > 1 && Integer.parseInt(totalResults) != 0)
				results.setText(totalResults + " " + getString(R.string.matches));
			else
				results.setText(totalResults + " " + getString(R.string.match));

		}
		
		// A new adapter is built for each page, so a fetched page replaces the previous page's
		// items in the gallery rather than adding to them.
		AllCategoryGalleryAdapter adapter = new AllCategoryGalleryAdapter(ProductAllCategoryView.this, ProductAllCategoryView.this);
		adapter.setProductDataModel(productDataList);
		gallery.setAdapter(adapter);
		// Starts in the middle of the page: 20 items select index 10, so the ends where paging is
		// triggered are reached only by scrolling.
		gallery.setSelection(productDataList.size()/2);
		gallery.setSpacing(10);
		adapter.notifyDataSetChanged();
		
		/**
		 * All pagination is handled based on Swipe gesture. The following listener
		 * will get called after the swipe action is completed and calls 
		 * services based on the swipe direction (1 = previous page, 2 = next page)
		 */
		gallery.setListener(new CustomGallery.TouchListener() {
			@Override
			public void onActionUp(int swipeDirection) {
				// Each page installs a new listener holding its own isMoreItems, so the forward
				// check uses the flag of the page most recently loaded into this gallery.
				if(swipeDirection == CustomGallery.SWIPE_LEFT_TO_RIGHT) {
					fetchPreviousPage(category);
				} else if(swipeDirection == CustomGallery.SWIPE_RIGHT_TO_LEFT) {
					// isMoreItems is compared to the text true without regard to case; any other
					// value stops forward paging.
					if(isMoreItems.equalsIgnoreCase("true"))
						fetchNextPage(category);
				}
				// Counted for every swipe that ends, including ones that fetch nothing; once it is
				// above 1, later pages no longer add to the header total.
				loadingCount++;
			}
		});
		
		/**
		 * set customised clickable background state for each item in collection
		 */
		gallery.setOnTouchListener(new View.OnTouchListener() {
			@Override
			 public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				// The gallery's parent must be a LinearLayout, whose background switches to the
				// active style on touch down and back to normal on up or cancel.
				if(action == MotionEvent.ACTION_DOWN) {
					((LinearLayout)((CustomGallery)v).getParent()).setBackgroundResource(R.drawable.all_category_rounded_rect_style_active);
				} else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
					((LinearLayout)((CustomGallery)v).getParent()).setBackgroundResource(R.drawable.all_category_rounded_rect_style_normal);
				}
				// Returning false leaves the event to the gallery, so scrolling and item clicks
				// still reach it.
				return false;
			}
		});
		
		
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int index, long id) {
				// Passes this page's product list along with the tapped view, whose tag holds the
				// product id.
				onWrapperItemClick(productDataList, adapterView, view, index, id);
			}
		});

		// Adds the first-page totals of every category that returns items, e.g. 120 books and 45
		// music give 165 in the header.
		if(loadingCount == 1)
			setSearchResultsCount(totalResults);
	}

	/**
	 * Hide and show gallery header based on data
	 * 
	 * @param category
	 * @param show
	 */
	private void hideGallery(int category, boolean show) {
		// show true makes the category header visible and false removes it from the layout with
		// GONE.
		if (category == Category.CATEGORY_BOOKS) {
			LinearLayout header = (LinearLayout) findViewById(R.id.books_gallery_header);
			if(show) header.setVisibility(View.VISIBLE);
			else header.setVisibility(View.GONE);
		} else if (category == Category.CATEGORY_MUSIC) {
			LinearLayout header = (LinearLayout) findViewById(R.id.music_gallery_header);
			if(show) header.setVisibility(View.VISIBLE);
			else header.setVisibility(View.GONE);
		} else if (category == Category.CATEGORY_MOVIES) {
			LinearLayout header = (LinearLayout) findViewById(R.id.movies_gallery_header);
			if(show) header.setVisibility(View.VISIBLE);
			else header.setVisibility(View.GONE);
		} else if (category == Category.CATEGORY_GAMES) {
			LinearLayout header = (LinearLayout) findViewById(R.id.games_gallery_header);
			if(show) header.setVisibility(View.VISIBLE);
			else header.setVisibility(View.GONE);
		}
	}

	/**
	 * Showing html formatted search query for all category search result page
	 * 
	 * @param state
	 */
	private void setTitleState(boolean state) {
		// The field keyword is checked, not the argument of processSearchRequest; a blank or
		// whitespace-only keyword hides the title.
		TextView searchTitle = (TextView) findViewById(R.id.search_title);
		if(state && (keyword != null && keyword.trim().length() > 0)) {
			searchTitle.setVisibility(View.VISIBLE);
			// The allcategory_html string supplies the format pattern, and the keyword fills it
			// before Html.fromHtml turns the markup into styled text.
			String message = String.format(getString(R.string.allcategory_html), keyword);
			searchTitle.setText(Html.fromHtml(message));
		} else { 
			searchTitle.setVisibility(View.GONE);
		}
	}

	/**
	 * 
	 * @param count
	 */
	private void setSearchResultsCount(String count) {
		// A null count or a blank keyword hides the count view instead of adding to the sum.
		TextView searchResultsCount = (TextView) findViewById(R.id.search_results_count);
		if (count != null && (keyword != null && keyword.trim().length() > 0)) {
			// count must be a decimal integer string, or Integer.parseInt throws.
			totalResultsFound += Integer.parseInt(count);
			searchResultsCount.setVisibility(View.VISIBLE);
			// The sum uses the same plural rule as the per-category counts, with the word lowered
			// and the found string appended.
			if (totalResultsFound > 1 && totalResultsFound != 0)
				searchResultsCount.setText(totalResultsFound + " "
						+ getString(R.string.matches).toLowerCase() + " "
						+ getString(R.string.found));
			else
				searchResultsCount.setText(totalResultsFound + " "
						+ getString(R.string.match).toLowerCase() + " "
						+ getString(R.string.found));
		} else {
			searchResultsCount.setVisibility(View.GONE);
		}
	}

	/**
	 * If there is no results found then set empty result text
	 */
	private void setNoResultsCount() {
		// Called only from onCommonCancelled, when the last request ends with a zero sum and a
		// non-blank keyword.
		TextView searchResultsCount = (TextView) findViewById(R.id.search_results_count);
		searchResultsCount.setVisibility(View.VISIBLE);
		searchResultsCount.setText(getString(R.string.no_results_found));
	}
	
	/**
	 * Requests the next page only when the last slot of a full page is selected; a page shorter
	 * than 20 items never reaches index 19.
	 */
	private void fetchNextPage(int category) {
		if(category == Category.CATEGORY_BOOKS) {
			Gallery gallery = (Gallery)findViewById(R.id.books_gallery);
			// A selected position of -1 means nothing is selected, and no request is made.
			if(gallery != null && gallery.getSelectedItemPosition() != -1 && gallery.getSelectedItemPosition() == (MAX_PAGE_ENTRIES-1)) {
				// The page number is raised before the request, e.g. page 1 becomes 2, and the new
				// task replaces connector_books for the cancel handler.
				connector_books = RequestFactory.processAllCategorySearch(ProductAllCategoryView.this, booksSearchResponse, keyword, Category.CATEGORY_BOOKS, SortOptions.SORT_POPULARITY, ++currentBookPage, ProductAllCategoryView.MAX_PAGE_ENTRIES);
			}
		} else if(category == Category.CATEGORY_MUSIC) {
			Gallery gallery = (Gallery)findViewById(R.id.music_gallery);
			if(gallery != null && gallery.getSelectedItemPosition() != -1 && gallery.getSelectedItemPosition() == (MAX_PAGE_ENTRIES-1)) {
				connector_music = RequestFactory.processAllCategorySearch(ProductAllCategoryView.this, musicSearchResponse,keyword, Category.CATEGORY_MUSIC,  SortOptions.SORT_POPULARITY, ++currentMusicPage, ProductAllCategoryView.MAX_PAGE_ENTRIES);
			}
		} else if(category == Category.CATEGORY_MOVIES) {
			Gallery gallery = (Gallery)findViewById(R.id.movies_gallery);
			if(gallery != null && gallery.getSelectedItemPosition() != -1 && gallery.getSelectedItemPosition() == (MAX_PAGE_ENTRIES-1)) {
				connector_movies = RequestFactory.processAllCategorySearch(ProductAllCategoryView.this, moviesSearchResponse,keyword, Category.CATEGORY_MOVIES,  SortOptions.SORT_POPULARITY, ++currentMoviesPage, ProductAllCategoryView.MAX_PAGE_ENTRIES);
			}
		} else if(category == Category.CATEGORY_GAMES) {
			Gallery gallery = (Gallery)findViewById(R.id.games_gallery);
			if(gallery != null && gallery.getSelectedItemPosition() != -1 && gallery.getSelectedItemPosition() == (MAX_PAGE_ENTRIES-1)) {
				connector_games = RequestFactory.processAllCategorySearch(ProductAllCategoryView.this, gamesSearchResponse,keyword, Category.CATEGORY_GAMES,  SortOptions.SORT_POPULARITY, ++currentGamesPage, ProductAllCategoryView.MAX_PAGE_ENTRIES);
			}
		}
	}
	
	/**
	 * Requests the previous page only from index 0 and only above page 1, so page 1 never asks for
	 * page 0.
	 */
	private void fetchPreviousPage(int category) {
		if(category == Category.CATEGORY_BOOKS) {
			Gallery gallery = (Gallery)findViewById(R.id.books_gallery);
			// The page number drops before the request is sent, e.g. page 3 becomes 2.
			if(gallery != null && gallery.getSelectedItemPosition() != -1 && gallery.getSelectedItemPosition() == 0 && currentBookPage > 1) {
				connector_books = RequestFactory.processAllCategorySearch(ProductAllCategoryView.this, booksSearchResponse, keyword, Category.CATEGORY_BOOKS, SortOptions.SORT_POPULARITY, --currentBookPage, ProductAllCategoryView.MAX_PAGE_ENTRIES);
			}
		} else if(category == Category.CATEGORY_MUSIC) {
			Gallery gallery = (Gallery)findViewById(R.id.music_gallery);
			if(gallery != null && gallery.getSelectedItemPosition() != -1 && gallery.getSelectedItemPosition() == 0 && currentMusicPage > 1) {
				connector_music = RequestFactory.processAllCategorySearch(ProductAllCategoryView.this, musicSearchResponse,keyword, Category.CATEGORY_MUSIC,  SortOptions.SORT_POPULARITY, --currentMusicPage, ProductAllCategoryView.MAX_PAGE_ENTRIES);
			}
		} else if(category == Category.CATEGORY_MOVIES) {
			Gallery gallery = (Gallery)findViewById(R.id.movies_gallery);
			if(gallery != null && gallery.getSelectedItemPosition() != -1 && gallery.getSelectedItemPosition() == 0 && currentMoviesPage > 1) {
				connector_movies = RequestFactory.processAllCategorySearch(ProductAllCategoryView.this, moviesSearchResponse,keyword, Category.CATEGORY_MOVIES,  SortOptions.SORT_POPULARITY, --currentMoviesPage, ProductAllCategoryView.MAX_PAGE_ENTRIES);
			}
		} else if(category == Category.CATEGORY_GAMES) {
			Gallery gallery = (Gallery)findViewById(R.id.games_gallery);
			if(gallery != null && gallery.getSelectedItemPosition() != -1 && gallery.getSelectedItemPosition() == 0 && currentGamesPage > 1) {
				connector_games = RequestFactory.processAllCategorySearch(ProductAllCategoryView.this, gamesSearchResponse,keyword, Category.CATEGORY_GAMES,  SortOptions.SORT_POPULARITY, --currentGamesPage, ProductAllCategoryView.MAX_PAGE_ENTRIES);
			}
		}
	}
	
	/**
	 * Wrapper method over onItemClick of each gallery category
	 * 
	 * @param pDataModel
	 * @param adapter
	 * @param view
	 * @param index
	 * @param id
	 */
	private void onWrapperItemClick(final ArrayList<ProductDataModel> pDataModel,
			AdapterView<?> adapter, View view, int index, long id) {

		// The adapter view is the gallery that was tapped; its id decides the category and page
		// passed on.
		Gallery gallery = (Gallery) adapter;

		int selectedCategory = Category.CATEGORY_BOOKS;
		int curPage = 1;

		if (gallery != null) {
			// An id that matches none of the cases keeps the defaults, books on page 1.
			switch (gallery.getId()) {
			case R.id.books_gallery:
				selectedCategory = Category.CATEGORY_BOOKS;
				curPage = currentBookPage;
				break;

			case R.id.music_gallery:
				selectedCategory = Category.CATEGORY_MUSIC;
				curPage = currentMusicPage;
				break;

			case R.id.movies_gallery:
				selectedCategory = Category.CATEGORY_MOVIES;
				curPage = currentMoviesPage;
				break;

			case R.id.games_gallery:
				selectedCategory = Category.CATEGORY_GAMES;
				curPage = currentGamesPage;
				break;
			}

			/**
			 * Redirecting activity based on data set tag
			 */
			ImageView productImage = (ImageView) view;
			// The tapped view is cast to ImageView and must carry the product id as its
			// AllCategoryItemID tag; curPage goes with it so the details screen knows the page the
			// item came from.
			if (productImage != null) {
				String productID = (String) productImage
						.getTag(R.id.AllCategoryItemID);
				startActivity(IntentFactory.getProductDetailsIntent(
						ProductAllCategoryView.this, keyword, selectedCategory, productID, curPage));
			}
		}
	}
}
