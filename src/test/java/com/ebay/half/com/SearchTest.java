/*
 * Exercises the search and browse screens under Robolectric against the stub server: the home grid
 * and the category result pager, the all-category galleries, the home search bar, the header
 * search popup and its category chooser, autocomplete, and the way back home. Tests drive screens
 * with synthetic touch and key events, then read the intents each screen starts and check the
 * target class and extras such as keyword, category, CURRENT_PAGE and POSITION. Some tests swap
 * the paused AsyncTask executor for a list, so they can cancel a progress dialog while work is
 * pending or release answers one at a time. Static state such as the chosen category and the
 * sign-in is reset or set within each test.
 */
package com.ebay.half.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ebay.half.com.common.BaseActivity;
import com.ebay.half.com.custom.CustomGallery;
import com.ebay.half.com.custom.CustomViewPager;
import com.ebay.half.com.custom.SearchCategoryAction;
import com.ebay.half.com.custom.SearchQuickAction;
import com.ebay.half.com.factory.IntentFactory;
import com.ebay.half.com.home.HomeView;
import com.ebay.half.com.model.AutoCompleteResultModel;
import com.ebay.half.com.model.ProductDataModel;
import com.ebay.half.com.product.ProductAllCategoryView;
import com.ebay.half.com.product.ProductCategoryView;
import com.ebay.half.com.product.ProductDetailsPage;
import com.ebay.half.com.product.items.ItemListView;
import com.ebay.half.com.settings.SettingsPage;

import java.util.ArrayList;
import java.util.HashMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.StubServer;

/** Home grid, home and header search with their popups, autocomplete and the result screens. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		// specificCategorySelected is static, so it is reset before every test; without this, a
		// category chosen in one test would carry into the next.
		BaseActivity.specificCategorySelected = -996;
	}

	private static PopupWindow popup() {
		// Popups are tracked by the application's shadow, so this returns whichever search or
		// category popup was shown last.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Presses Enter as a keyboard does: the key goes down, then up. */
	private static void enter(View field) {
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	/** A finger lift on the pager after a move from fromX to toX. */
	private static void swipe(CustomViewPager pager, float fromX, float toX) {
		pager.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, fromX, 10, 0));
		// The move goes through onInterceptTouchEvent so the pager records the start x, and the
		// lift goes through onTouchEvent with the end x. From 300 to 100 is a leftward swipe
		// toward the next page; from 100 to 300 goes back.
		pager.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 10, 0));
	}

	/** Taps the first product of the pager's current grid and returns the details intent. */
	private static Intent tapFirstProduct(Activity screen, CustomViewPager pager) {
		// instantiateItem is used to reach the GridView of the shown page, so this relies on the
		// adapter returning the view it builds.
		GridView grid = (GridView) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
		View cell = grid.getAdapter().getView(0, null, grid);
		cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// A down and an up at the same point inside the cell make a tap, which starts the details
		// screen.
		cell.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 5, 5, 0));
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProductDetailsPage.class.getName(), details.getComponent().getClassName());
		// The expected POSITION is the product id of the ProductDataModel tagged on the tapped
		// cell.
		assertEquals(((ProductDataModel) cell.getTag()).getProductID(), details.getStringExtra("POSITION"));
		return details;
	}

	private static int pagerCount(Activity screen) {
		return ((CustomViewPager) screen.findViewById(R.id.product_pager)).getAdapter().getCount();
	}

	/** Opens the result grids of a category and waits until its first page shows. */
	private static ProductCategoryView category(int category) {
		ProductCategoryView screen = Robolectric.buildActivity(ProductCategoryView.class,
				IntentFactory.getProductCategoryViewIntent(RuntimeEnvironment.getApplication(), null, category))
				.setup().get();
		// A 20-product page shows as five grids, and the 6 products of page 2 show as two, which
		// fits four products per grid (4 + 2). Waiting for five grids means page 1 has loaded.
		TestSupport.waitFor(() -> pagerCount(screen) == 5);
		return screen;
	}

	@Test
	public void homeGridBrowsesACategoryAndItsResultPages() {
		HomeView home = Robolectric.buildActivity(HomeView.class).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.home_grid);
		// Item 0 of the home grid opens the books results checked below.
		grid.performItemClick(null, 0, 0);
		ProductCategoryView books = TestSupport.next(home, ProductCategoryView.class);
		// The 26 books arrive as 20 on page 1 and 6 on page 2.
		TestSupport.waitFor(() -> TestSupport.text(books, R.id.search_title).equals("26 products found"));
		CustomViewPager pager = (CustomViewPager) books.findViewById(R.id.product_pager);
		assertEquals(5, pagerCount(books));
		// five dots and the next-set marker
		assertEquals(6, ((LinearLayout) books.findViewById(R.id.pager_layout)).getChildCount());

		// Past the last grid: the next result page (6 more books).
		pager.setCurrentItem(4);
		// A leftward swipe on the last grid asks for the next result page instead of moving within
		// the pager.
		swipe(pager, 300, 100);
		TestSupport.waitFor(() -> pagerCount(books) == 2);
		Intent details = tapFirstProduct(books, pager);
		assertEquals(-1000, details.getIntExtra("category", 0));
		assertEquals(2, details.getIntExtra("CURRENT_PAGE", 0));
		// Browsing by category passes no keyword extra, unlike the keyword searches below.
		assertFalse(details.hasExtra("keyword"));

		// Back from the first grid: page 1 again, shown from its last grid.
		swipe(pager, 100, 300);
		TestSupport.waitFor(() -> pagerCount(books) == 5);
		// Going back lands on grid 4, the last grid of page 1, not on grid 0.
		assertEquals(4, pager.getCurrentItem());
		assertEquals(1, tapFirstProduct(books, pager).getIntExtra("CURRENT_PAGE", 0));
	}

	@Test
	public void cancellingAPageLoadKeepsTheShownPage() {
		ProductCategoryView books = category(-1000);
		CustomViewPager pager = (CustomViewPager) books.findViewById(R.id.product_pager);
		pager.setCurrentItem(4);
		// The request for page 2 is held, and its progress dialog cancelled.
		List<Runnable> held = new ArrayList<>();
		// Tasks started during the swipe are queued and never run, so the page 2 request stays
		// pending. The executor is restored right after so that later tasks run normally.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		swipe(pager, 300, 100);
		ShadowPausedAsyncTask.overrideExecutor(null);
		// Cancelling the progress dialog while the load is pending must leave the screen open on
		// page 1's five grids, still reporting CURRENT_PAGE 1.
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(books.isFinishing());
		assertEquals(5, pagerCount(books));
		assertEquals(1, tapFirstProduct(books, pager).getIntExtra("CURRENT_PAGE", 0));
	}

	/**
	 * Selects the item, lets the gallery lay out, then lifts a finger moved from fromX to toX. The
	 * touch misses the items (y -50), so the gallery neither taps nor scrolls.
	 */
	private static void swipe(CustomGallery gallery, int item, float fromX, float toX) {
		gallery.setSelection(item);
		shadowOf(Looper.getMainLooper()).idle();
		gallery.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, -50, 0));
		gallery.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, -50, 0));
	}

	@Test
	public void allCategoryGalleriesPageAndOpenCategoryOrProduct() {
		ProductAllCategoryView all = Robolectric.buildActivity(ProductAllCategoryView.class,
				IntentFactory.getAllCategoryViewIntent(RuntimeEnvironment.getApplication(), "the")).setup().get();
		CustomGallery books = (CustomGallery) all.findViewById(R.id.books_gallery);
		TestSupport.waitFor(() -> TestSupport.text(all, R.id.books_match_count).equals("26 Matches"));
		// The books gallery holds the first 20 of the 26 matches.
		assertEquals(20, books.getAdapter().getCount());

		// At the last item of the first page: the next page (6 books).
		swipe(books, 19, 300, 100);
		TestSupport.waitFor(() -> books.getAdapter().getCount() == 6);
		// The expected POSITION is the id tagged on the new page's first item under
		// R.id.AllCategoryItemID.
		books.performItemClick(books.getAdapter().getView(0, null, books), 0, 0);
		Intent details = shadowOf(all).getNextStartedActivity();
		assertEquals(ProductDetailsPage.class.getName(), details.getComponent().getClassName());
		// Unlike category browsing, this search passes the keyword "the" along with category and
		// page.
		assertEquals("the", details.getStringExtra("keyword"));
		assertEquals(-1000, details.getIntExtra("category", 0));
		assertEquals(2, details.getIntExtra("CURRENT_PAGE", 0));
		assertEquals(books.getAdapter().getView(0, null, books).getTag(R.id.AllCategoryItemID),
				details.getStringExtra("POSITION"));

		// At the first item: the previous page again.
		swipe(books, 0, 100, 300);
		TestSupport.waitFor(() -> books.getAdapter().getCount() == 20);

		// Tapping a count opens that category's result grids for the same keyword; the music count
		// gives category -999.
		all.findViewById(R.id.music_match_count).performClick();
		Intent music = shadowOf(all).getNextStartedActivity();
		assertEquals(ProductCategoryView.class.getName(), music.getComponent().getClassName());
		assertEquals("the", music.getStringExtra("keyword"));
		assertEquals(-999, music.getIntExtra("category", 0));
	}

	/** Runs the held tasks in turn until the screen's gallery shows results. */
	private static void runUntilShown(List<Runnable> held, Activity screen, int gallery) {
		// Tasks run in the order they were queued. remove(0) throws once the list is empty, so the
		// loop ends only if the held work fills that gallery.
		while (((CustomGallery) screen.findViewById(gallery)).getAdapter() == null) {
			held.remove(0).run();
			// Idling after each task lets its result reach the screen; this is what sets the
			// gallery's adapter.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void cancellingTheAllCategoryLoadLeavesTheNextOnesDialogUntilAllAnswer() {
		List<Runnable> held = new ArrayList<>();
		// Every AsyncTask from here on is only queued, so this test decides when each category's
		// answer arrives.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		Intent intent = IntentFactory.getAllCategoryViewIntent(RuntimeEnvironment.getApplication(), "the");
		ProductAllCategoryView first = Robolectric.buildActivity(ProductAllCategoryView.class, intent).setup().get();
		// Books and music answer, then the dialog is cancelled while movies and games still run.
		runUntilShown(held, first, R.id.music_gallery);
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancelling the shared progress dialog while later answers are still held finishes the
		// screen.
		assertTrue(first.isFinishing());

		// The first screen's movie and game tasks are dropped so they never run against the second
		// screen.
		held.clear();
		ProductAllCategoryView second = Robolectric.buildActivity(ProductAllCategoryView.class, intent).setup().get();
		runUntilShown(held, second, R.id.music_gallery);
		// With only books and music answered, the second screen's dialog stays up; it closes only
		// once the games answer has come in too.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		runUntilShown(held, second, R.id.games_gallery);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void keywordWithoutMatchShowsNoResults() {
		ProductAllCategoryView none = Robolectric.buildActivity(ProductAllCategoryView.class,
				IntentFactory.getAllCategoryViewIntent(RuntimeEnvironment.getApplication(), "zzyzx")).setup().get();
		// A keyword that matches nothing in any category shows the no-results text in place of the
		// galleries.
		TestSupport.waitFor(() -> TestSupport.text(none, R.id.search_results_count).equals("No results found"));
	}

	@Test
	public void homeSearchBarSearchesEverythingOrTheChosenCategory() {
		HomeView home = Robolectric.buildActivity(HomeView.class).setup().get();
		EditText field = (EditText) home.findViewById(R.id.SearchText);
		enter(field);
		// Enter on an empty field starts nothing.
		assertNull(shadowOf(home).getNextStartedActivity());

		field.setText("hollow");
		enter(field);
		Intent all = shadowOf(home).getNextStartedActivity();
		assertEquals(ProductAllCategoryView.class.getName(), all.getComponent().getClassName());
		assertEquals("hollow", all.getStringExtra("keyword"));
		// Each Enter with text starts exactly one screen.
		assertNull(shadowOf(home).getNextStartedActivity());

		home.findViewById(R.id.SearchcategoryButton).performClick();
		SearchCategoryAction chooser = (SearchCategoryAction) popup();
		assertTrue(chooser.isShowing());
		assertFalse(field.isEnabled());
		// While the category chooser is open the field is disabled, its hint is black and the
		// Everything button's text is white.
		assertEquals(Color.BLACK, field.getCurrentHintTextColor());
		assertEquals(Color.WHITE, ((Button) chooser.getRootView().findViewById(R.id.category_everything))
				.getCurrentTextColor());
		// Choosing Movies closes the chooser and enables the field again. The search button then
		// searches only that category, and its 3 results fit in one grid.
		chooser.getContentView().findViewById(R.id.category_movies).performClick();
		assertFalse(chooser.isShowing());
		assertTrue(field.isEnabled());

		home.findViewById(R.id.SearchButton).performClick();
		ProductCategoryView movies = TestSupport.next(home, ProductCategoryView.class);
		TestSupport.waitFor(() -> TestSupport.text(movies, R.id.search_title).equals("3 results for \"hollow\""));
		assertEquals(1, pagerCount(movies));
	}

	@Test
	public void headerSearchPopupSearchesWithItsCategorySelector() {
		ProductCategoryView screen = category(-1000);

		screen.findViewById(R.id.hdr_search_btn).performClick();
		SearchQuickAction bar = (SearchQuickAction) popup();
		View root = bar.getContentView();
		((EditText) root.findViewById(R.id.SearchText)).setText(" hollow ");
		// Suggestions within the screen's category (books) only
		ExpandableListView list = (ExpandableListView) root.findViewById(R.id.autoCompleteExpandableListView);
		// Suggestions come in asynchronously, and the list becomes visible once they arrive.
		TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
		// Only the Books group appears, although the same word in the home search gives Books and
		// Movies.
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		View child = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
		// Flat position 1 is the first suggestion under group 0; the screen it opens gets the
		// suggestion's tag as productID.
		list.performItemClick(child, 1, 0);
		Intent item = shadowOf(screen).getNextStartedActivity();
		assertEquals(ItemListView.class.getName(), item.getComponent().getClassName());
		assertEquals(child.getTag(), item.getStringExtra("productID"));
		root.findViewById(R.id.SearchButton).performClick();
		assertFalse(bar.isShowing());
		Intent books = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProductCategoryView.class.getName(), books.getComponent().getClassName());
		assertEquals("hollow", books.getStringExtra("keyword"));
		// The padded text is sent trimmed, and the search stays in the screen's own category
		// (-1000).
		assertEquals(-1000, books.getIntExtra("category", 0));

		screen.findViewById(R.id.hdr_search_btn).performClick();
		bar = (SearchQuickAction) popup();
		root = bar.getContentView();
		((EditText) root.findViewById(R.id.SearchText)).setText("hollow");
		root.findViewById(R.id.SearchcategoryButton).performClick();
		assertTrue(bar.isShowing());
		// Inside the header popup, the category button shows an inline selector and disables the
		// text until a category is chosen.
		assertEquals(View.VISIBLE, root.findViewById(R.id.category_selector).getVisibility());
		assertFalse(root.findViewById(R.id.SearchText).isEnabled());
		root.findViewById(R.id.category_everything).performClick();
		assertEquals(View.GONE, root.findViewById(R.id.category_selector).getVisibility());
		// With Everything chosen, the search goes to the all-category screen instead of the
		// category grids.
		root.findViewById(R.id.SearchButton).performClick();
		Intent all = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProductAllCategoryView.class.getName(), all.getComponent().getClassName());
		assertEquals("hollow", all.getStringExtra("keyword"));
	}

	@Test
	public void autocompleteGroupsSuggestionsAndOpensThem() {
		HomeView home = Robolectric.buildActivity(HomeView.class).setup().get();
		((EditText) home.findViewById(R.id.SearchText)).setText("hollow");
		ExpandableListView list = (ExpandableListView) home.findViewById(R.id.autoCompleteExpandableListView);
		TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
		// Books (2 titles) and Movies (3)
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		// Groups are named by category, with Books first.
		assertEquals("Books", list.getExpandableListAdapter().getGroup(0));
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));

		// Group 1 is Movies. Its See All link searches that category for the typed word, which
		// gives category -998.
		View seeAll = list.getExpandableListAdapter().getGroupView(1, true, null, list)
				.findViewById(R.id.SeeAllAutoComplete);
		seeAll.performClick();
		Intent movies = shadowOf(home).getNextStartedActivity();
		assertEquals(ProductCategoryView.class.getName(), movies.getComponent().getClassName());
		assertEquals("hollow", movies.getStringExtra("keyword"));
		assertEquals(-998, movies.getIntExtra("category", 0));

		View child = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
		// Flat position 2 stands for group 0's second child: the header is at 0 and its children
		// at 1 and 2.
		list.performItemClick(child, 2, 1);
		Intent item = shadowOf(home).getNextStartedActivity();
		assertEquals(ItemListView.class.getName(), item.getComponent().getClassName());
		assertEquals(child.getTag(), item.getStringExtra("productID"));
	}

	/**
	 * Hands the started home intent to the HomeView in the task as Android would: CLEAR_TOP finishes
	 * and replaces a HomeView of the standard launch mode, and gives the intent to any other.
	 */
	private static ActivityController<HomeView> returnHome(ActivityController<HomeView> home, Intent intent)
			throws Exception {
		// Reads HomeView's launch mode as declared in the manifest.
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
		// Any launch mode other than standard, or a SINGLE_TOP flag, keeps the instance and
		// delivers the intent through onNewIntent.
		if (info.launchMode != ActivityInfo.LAUNCH_MULTIPLE || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
			return home.newIntent(intent);
		}
		// In standard mode with CLEAR_TOP the old HomeView is torn down, and a new one is built
		// from the intent.
		home.pause().stop().destroy();
		return Robolectric.buildActivity(HomeView.class, intent).setup();
	}

	@Test
	public void headerLogoAndHomeMenuReturnHomeSignedIn() throws Exception {
		ActivityController<HomeView> home = Robolectric.buildActivity(HomeView.class).setup();
		TestSupport.signIn(null, "buyer1", "secret1");
		shadowOf(Looper.getMainLooper()).idle();
		ProductCategoryView screen = category(-997);
		screen.findViewById(R.id.hdr_logo).performClick();
		screen.onOptionsItemSelected(new RoboMenuItem(R.id.home_menu));
		// Two intents are queued, one from the logo and one from the Home menu item. Each must
		// target HomeView with CLEAR_TOP and leave buyer1 signed in, both in the app and in the
		// home header.
		for (int i = 0; i < 2; i++) {
			Intent intent = shadowOf(screen).getNextStartedActivity();
			assertEquals(HomeView.class.getName(), intent.getComponent().getClassName());
			assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			home = returnHome(home, intent);
			assertEquals("buyer1", EbayHalfComApp.getSignedInUsername());
			assertEquals("buyer1", TestSupport.text(home.get(), R.id.signin_user_name));
		}
		// Tears down the last home instance so it does not outlive the test.
		home.pause().stop().destroy();
	}

	@Test
	public void productPagerRebindsRecycledCellsAndSwipesFromTheTouchStart() {
		ProductCategoryView books = category(-1000);
		CustomViewPager pager = (CustomViewPager) books.findViewById(R.id.product_pager);
		GridView grid = (GridView) pager.getAdapter().instantiateItem(pager, 0);
		// Cell 0 is passed as the recycled view for position 1, so the adapter must rebind it: its
		// tag must name the same product as a fresh cell for position 1.
		View recycled = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
		assertEquals(((ProductDataModel) grid.getAdapter().getView(1, null, grid).getTag()).getProductID(),
				((ProductDataModel) recycled.getTag()).getProductID());

		// A lift with no move seen while intercepting: right to left from the last grid, the next page.
		pager.setCurrentItem(4);
		// Only the down is seen while intercepting, with no move, so the swipe must be measured
		// from the down's x of 300 to the lift at 100.
		pager.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
		pager.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 10, 0));
		TestSupport.waitFor(() -> pagerCount(books) == 2);
	}

	/** An autocomplete answer with one book: value 1 is the name, 5 the product id, 7 the category. */
	private static String suggestion(String name) {
		// The name is inserted without escaping, so it must contain no quote or backslash.
		return "{\"queryDictionaryResponse\":{\"result\":[{\"value\":[0,\"" + name + "\",0,0,0,\"1\",0,\"Books\"]}]}}";
	}

	@Test
	public void autocompleteParsesLeaveShownSuggestionsAlone() {
		HomeView home = Robolectric.buildActivity(HomeView.class).setup().get();
		HashMap<String, ArrayList<AutoCompleteResultModel>> shown = home.parseAutoCompleteResponse(suggestion("Dune"));
		// Parsing a second answer must leave the map returned by the first unchanged, so the shown
		// list keeps "Dune" alone rather than gaining "Emma".
		home.parseAutoCompleteResponse(suggestion("Emma"));
		assertEquals(1, shown.get("Books").size());
		assertEquals("Dune", shown.get("Books").get(0).getProductName());

		// SettingsPage stands in as a BaseActivity with the header search, so the same check
		// covers the header's parser.
		BaseActivity header = Robolectric.buildActivity(SettingsPage.class).setup().get();
		shown = header.parseAutoCompleteResponse(suggestion("Dune"));
		header.parseAutoCompleteResponse(suggestion("Emma"));
		assertEquals(1, shown.get("Books").size());
		assertEquals("Dune", shown.get("Books").get(0).getProductName());
	}

	@Test
	public void rotatingHomeKeepsTheSignIn() {
		ActivityController<HomeView> home = Robolectric.buildActivity(HomeView.class).setup();
		TestSupport.signIn(null, "buyer1", "secret1");
		// The current configuration is copied with only the orientation changed, so the change is
		// a rotation alone.
		Configuration landscape = new Configuration(home.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		home.configurationChange(landscape);
		// The token and user name are static app state and must survive the activity going through
		// the configuration change.
		assertNotNull(EbayHalfComApp.getAuthToken());
		assertEquals("buyer1", EbayHalfComApp.getSignedInUsername());
		home.pause().stop().destroy();
	}
}
