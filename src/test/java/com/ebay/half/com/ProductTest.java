/*
 * Robolectric tests for the product screens, with StubServer answering their requests. They cover
 * the details carousel and its paging, the buying options list with its condition footer and
 * endless loading, the seller and image dialogs, the offer review, and barcode scans. details
 * opens ProductDetailsPage through IntentFactory and waits for its bar. The tests move on by
 * tapping the price bar to reach ItemListView and then a row to reach ItemOrderViewPage. scan
 * plays the scanner activity and feeds its result back to the screen that asked. No test signs in,
 * so checkout from a review starts SignInView.
 */
package com.ebay.half.com;

import static com.ebay.half.com.TestSupport.itemList;
import static com.ebay.half.com.TestSupport.next;
import static com.ebay.half.com.TestSupport.text;
import static com.ebay.half.com.TestSupport.touch;
import static com.ebay.half.com.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.ebay.half.com.common.SignInView;
import com.ebay.half.com.custom.carousel.Carousel;
import com.ebay.half.com.external.redlaser.RedLaserSDK;
import com.ebay.half.com.factory.IntentFactory;
import com.ebay.half.com.home.HomeView;
import com.ebay.half.com.product.ProductDetailsPage;
import com.ebay.half.com.product.items.ItemListView;
import com.ebay.half.com.product.items.ItemOrderViewPage;
import com.ebay.half.com.share.ProductShareOptionsView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Product details, buying options, offer review and barcode scan against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

	@Before
	public void startServer() throws Exception {
		// Runs before each test, so every request a screen makes has a server to answer it.
		StubServer.start();
	}

	@Test
	public void detailsShowTheChosenProductAndPageAtTheEnds() {
		ProductDetailsPage page = details("1014", 1);
		Carousel carousel = (Carousel) page.findViewById(R.id.gallery);
		// The carousel holds one result page of 20 products.
		assertEquals(20, carousel.getChildCount());
		assertEquals("The Broken Valley", text(page, R.id.product_details_bar_title));
		assertEquals("ISBN10: 1002504821", text(page, R.id.product_details_desc));
		assertEquals("ISBN13: 9781002504826", text(page, R.id.product_details_sub_desc));
		assertEquals("Author : Iris Novak", text(page, R.id.product_details_misc_desc));
		assertEquals("$5.90", text(page, R.id.product_details_price));

		// The right-hand neighbour is the next result of the page.
		View right = carousel.getChildAt(15);
		// A touch with no movement on child 15 selects that product, and the details follow the
		// new selection.
		touch(carousel, right.getLeft() + 5, right.getTop() + 5, 0, 0, 0);
		assertEquals("Winter of the Forest", text(page, R.id.product_details_bar_title));

		// A long press offers to share the product pressed.
		long t = SystemClock.uptimeMillis();
		// Down at the middle, then a second of looper time before the up, so the long-press
		// timeout passes and the share screen opens for the pressed product.
		int middle = carousel.getWidth() / 2;
		carousel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, middle, 50, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		carousel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, middle, 50, 0));
		Intent share = shadowOf(page).getNextStartedActivity();
		assertEquals(ProductShareOptionsView.class.getName(), share.getComponent().getClassName());
		assertEquals("1024", share.getStringExtra("productID"));

		// From the page's last result, a fling on to the next one loads page 2, and back again.
		carousel.setSelection(0);
		assertEquals("Bridge of the Mountain", text(page, R.id.product_details_bar_title));
		touch(carousel, 200, 50, -150, 0, 4);
		waitFor(() -> text(page, R.id.product_details_bar_title).equals("The Forgotten Castle"));
		touch(carousel, 50, 50, 150, 0, 4);
		waitFor(() -> text(page, R.id.product_details_bar_title).equals("Bridge of the Mountain"));
	}

	@Test
	public void productWithoutOffersIsNotInStock() {
		// stubs/data: game 4027, the least popular, has no offers nor product code and ends page 2 of the games.
		ProductDetailsPage page = Robolectric.buildActivity(ProductDetailsPage.class, IntentFactory
				.getProductDetailsIntent(RuntimeEnvironment.getApplication(), null, -997, "4027", 2)).setup().get();
		waitFor(() -> text(page, R.id.product_details_bar_title).equals("Quiet Signal"));
		assertEquals("Not in Stock", text(page, R.id.product_details_price));
		assertFalse(((View) page.findViewById(R.id.product_details_price).getParent()).isClickable());
		assertEquals(View.GONE, page.findViewById(R.id.product_details_desc).getVisibility());
		// Another game of the page has a UPC, which shows again.
		((Carousel) page.findViewById(R.id.gallery)).setSelection(0);
		assertEquals(View.VISIBLE, page.findViewById(R.id.product_details_desc).getVisibility());
		assertTrue(text(page, R.id.product_details_desc).startsWith("UPC: 0"));
	}

	@Test
	public void detailsOpenedAfterAnOfflineTryCloseTheirDialog() {
		ShadowConnectivityManager network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
		NetworkInfo active = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		// Clearing both the active network info and all networks makes the app see no connection
		// at all.
		network.setActiveNetworkInfo(null);
		network.clearAllNetworks();
		ProductDetailsPage offline = Robolectric.buildActivity(ProductDetailsPage.class, IntentFactory
				.getProductDetailsIntent(RuntimeEnvironment.getApplication(), null, -1000, "1014", 1)).setup().get();
		waitFor(offline::isFinishing);
		shadowOf(Looper.getMainLooper()).idle();
		// The saved network info is put back, so the next page can reach the server.
		network.setActiveNetworkInfo(active);
		details("1014", 1);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void buyingOptionsFollowTheConditionAndLoadMore() {
		ProductDetailsPage page = details("1001", 2);
		page.findViewById(R.id.product_details_price_bar).performClick();
		ItemListView items = next(page, ItemListView.class);
		ListView list = (ListView) items.findViewById(R.id.buying_Options_List);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertEquals("The Hollow Orchard", text(items, R.id.buy_options_title_text));
		assertEquals("ISBN10: 9209517199", text(items, R.id.buy_options_isbn10_number));
		assertEquals("bookbarn", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.buy_options_list_item_title)).getText().toString());

		// Offsets are relative to the current selection, so +3 here and −2 next lands one place
		// after the original.
		pickCondition(items, 3); // Good
		waitFor(() -> list.getAdapter().getCount() == 20);
		// A move scrolls the list by less than its height, so short steps reach the last row of a short list.
		touch(list, 100, list.getHeight() - 5, 0, -3000, 60);
		// 20 + 3 = 23: the second page adds rows and keeps the first page.
		waitFor(() -> list.getAdapter().getCount() == 23);

		pickCondition(items, -2); // Like New: none
		waitFor(() -> "No items available for this condition".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void productWithoutNewOffersKeepsTheHeaderItCameWith() {
		Bundle extras = new Bundle();
		extras.putString("productID", "1009");
		extras.putString("productTitle", "The Distant City");
		ItemListView items = Robolectric.buildActivity(ItemListView.class,
				IntentFactory.getItemListViewIntent(RuntimeEnvironment.getApplication(), extras, null)).setup().get();
		// middle_panel becomes visible when loading ends, so the toast is read only after that.
		waitFor(() -> items.findViewById(R.id.middle_panel).getVisibility() == View.VISIBLE);
		assertEquals("No items available for this condition", ShadowToast.getTextOfLatestToast());
		assertEquals("The Distant City", text(items, R.id.buy_options_title_text));
	}

	@Test
	public void sellerAndLargeImageDialogs() {
		ItemListView items = itemList("1022");
		ListView list = (ListView) items.findViewById(R.id.buying_Options_List);
		// Tapping a row's seller title opens the seller dialog, not the review.
		list.getChildAt(0).findViewById(R.id.buy_options_list_item_title).performClick();
		Dialog seller = ShadowDialog.getLatestDialog();
		assertEquals("pagetwo", dialogText(seller, R.id.shipping_title));
		assertEquals("95.0%", dialogText(seller, R.id.feedback_percent));
		assertEquals("Standard, Expedited", dialogText(seller, R.id.methods_text));
		assertEquals("FL", dialogText(seller, R.id.location_text));
		seller.findViewById(R.id.closebtn).performClick();
		assertTrue(!seller.isShowing());

		// Tapping the header thumbnail opens a dialog with the large image.
		items.findViewById(R.id.buy_options_thumbnailImageView).performClick();
		Dialog image = ShadowDialog.getLatestDialog();
		assertTrue(image.isShowing() && image.findViewById(R.id.thumbnailImageView) != null);
	}

	@Test
	public void tappingOrFlingingAnOfferOpensItsReview() {
		ItemListView items = itemList("1022");
		ListView list = (ListView) items.findViewById(R.id.buying_Options_List);
		View row = list.getChildAt(0);
		touch(list, row.getRight() - 5, row.getTop() + 5, 0, 0, 0);
		ItemOrderViewPage review = next(items, ItemOrderViewPage.class);
		assertEquals("16.04", text(review, R.id.cost));
		assertEquals("Media Mail/Expedited", text(review, R.id.methods_text));
		assertEquals("pagetwo", text(review, R.id.seller_text));
		assertEquals("Brand New", text(review, R.id.condition_text));
		review.findViewById(R.id.checkoutbtn).performClick();
		assertEquals(SignInView.class.getName(),
				shadowOf(review).getNextStartedActivity().getComponent().getClassName());

		// A 100 px leftward move over 4 steps is a fling, and it opens the review too.
		touch(list, row.getRight() - 5, row.getTop() + 5, -100, 0, 4);
		next(items, ItemOrderViewPage.class);
	}

	@Test
	public void scannedBarcodeOpensTheProductsBuyingOptions() {
		HomeView home = Robolectric.buildActivity(HomeView.class).setup().get();
		scan(home, "9789209517199", "EAN13");
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		ItemListView items = next(home, ItemListView.class);
		assertEquals("1001", items.getIntent().getStringExtra("productID"));

		// The header of any other screen scans too; no match shows the error dialog.
		scan(items, "9780000000000", "EAN13");
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.alert_message) != null);
		assertEquals("No product matches 9780000000000.", dialogText(ShadowDialog.getLatestDialog(), R.id.alert_message));

		// A cancelled scan changes nothing.
		ShadowDialog.reset();
		scan(items, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(items).getNextStartedActivity());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void scannedEanOfAUpcOpensItsBuyingOptions() {
		// The server looks the EAN-13 up as the UPC of music CD 2001 and answers with a Warning ack.
		HomeView home = Robolectric.buildActivity(HomeView.class).setup().get();
		scan(home, "0061510376016", "EAN13");
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals("2001", next(home, ItemListView.class).getIntent().getStringExtra("productID"));
	}

	@Test
	public void bookWithoutIsbn13ShowsOnlyItsIsbn10() {
		// stubs/data: book 1023 has no ISBN-13; the server sends that product id empty.
		ProductDetailsPage page = details("1023", 2);
		assertEquals("ISBN10: 6291204746", text(page, R.id.product_details_desc));
		assertEquals(View.GONE, page.findViewById(R.id.product_details_sub_desc).getVisibility());
		page.findViewById(R.id.product_details_price_bar).performClick();
		ItemListView items = next(page, ItemListView.class);
		waitFor(() -> ((ListView) items.findViewById(R.id.buying_Options_List)).getChildCount() > 0);
		assertEquals("ISBN10: 6291204746", text(items, R.id.buy_options_isbn10_number));
	}

	/** Opens the product details of a result page of all books, with the given product chosen. */
	private static ProductDetailsPage details(String productId, int resultPage) {
		// Waits until product_details_bar is visible, which marks that the product's data has
		// loaded.
		ProductDetailsPage page = Robolectric.buildActivity(ProductDetailsPage.class, IntentFactory
				.getProductDetailsIntent(RuntimeEnvironment.getApplication(), null, -1000, productId, resultPage))
				.setup().get();
		waitFor(() -> page.findViewById(R.id.product_details_bar).getVisibility() == View.VISIBLE);
		return page;
	}

	/** Taps the condition this many places after the selected one in the footer gallery. */
	private static void pickCondition(ItemListView items, int offset) {
		Gallery gallery = (Gallery) items.findViewById(R.id.buy_options_footer_gallery);
		// The gallery's onItemClick receives the shifted position, while the view passed is still
		// the selected one.
		int position = gallery.getSelectedItemPosition() + offset;
		gallery.performItemClick(gallery.getSelectedView(), position, position);
	}

	/** Presses the header's scan button, scans the barcode (none: the scan is cancelled) and returns the result. */
	private static void scan(Activity from, String barcode, String type) {
		// Both camera features are declared so the header's scan button starts the scanner instead
		// of declining.
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
		from.findViewById(R.id.hdr_scan_btn).performClick();
		ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
		// Starting for a result also records a plain start, so that entry is drained too;
		// otherwise later getNextStartedActivity checks would find the scanner.
		shadowOf(from).getNextStartedActivity();
		assertEquals(1000, request.requestCode);
		// The scanner activity reads the barcode and its type from these extras. A null barcode
		// stands for no scan.
		Intent intent = new Intent(request.intent).putExtra("barcode", barcode).putExtra("barcode_type", type);
		RedLaserSDK scanner = Robolectric.buildActivity(RedLaserSDK.class, intent).setup().get();
		if (barcode == null) {
			// Back cancels the scan, so the scanner finishes without a barcode.
			scanner.onBackPressed();
		}
		assertTrue(scanner.isFinishing());
		// Delivers the scanner's result code and intent to the caller's onActivityResult, matched
		// through the original request intent.
		shadowOf(from).receiveResult(request.intent, shadowOf(scanner).getResultCode(),
				shadowOf(scanner).getResultIntent());
	}

	private static String dialogText(Dialog dialog, int id) {
		// Unlike CheckoutTest's helper, this throws when the id is missing from the dialog.
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
