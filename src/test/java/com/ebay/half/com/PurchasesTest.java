/*
 * Drives the purchases list and purchase details screens under Robolectric against the stub
 * server, and checks what they show against the tab-separated data files that server answers from.
 * Each test signs in through myPurchases, which opens the list from the home menu. Helpers then
 * read the expandable list's adapter, pick a period in the selector dialog, or fake a drag to the
 * last row to ask for the next page. The server is started before each test. The static sign-in
 * token and listener are cleared after it so no test inherits another's session.
 */
package com.ebay.half.com;

import static com.ebay.half.com.TestSupport.text;
import static com.ebay.half.com.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ebay.half.com.accounts.PurchasesDetailsView;
import com.ebay.half.com.accounts.PurchasesListView;
import com.ebay.half.com.home.HomeView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * My purchases and purchase details against the replacement server, with the orders its data
 * ships for buyer1 (2 in the last day, 24 in 120 days) and buyer2 (none in the last day, first a
 * book 50 hours ago).
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	@After
	public void signOut() {
		// The token is static app state, so clearing it keeps one test's sign-in out of the next;
		// the paging test also calls this in the middle to switch from buyer2 to buyer1.
		EbayHalfComApp.invalidateToken();
		// Drops the listener set through the same static API so no screen from this test stays
		// registered.
		EbayHalfComApp.setListener(null);
	}

	/** Signs in, then the home menu's My Account opens the purchases list. */
	private static PurchasesListView myPurchases(String user, String password) {
		// Signing in comes first because next below expects the screen that My Account starts to
		// be the purchases list.
		TestSupport.signIn(null, user, password);
		HomeView home = Robolectric.buildActivity(HomeView.class).setup().get();
		home.onOptionsItemSelected(new RoboMenuItem(R.id.my_account_menu));
		return TestSupport.next(home, PurchasesListView.class);
	}

	/** The first row of stubs/data/NAME that starts with KEY: the data the server answers from. */
	private static String[] data(String name, String key) throws IOException {
		// The path is relative to the working directory, so the tests must run from the folder
		// that holds stubs/data.
		for (String line : Files.readAllLines(Paths.get("stubs/data", name))) {
			// Appending the tab makes the key match the whole first column: key buyer1 does not
			// match a row that begins buyer10.
			if (line.startsWith(key + "\t")) {
				// Callers read columns by index: an orders row's [1] names an offer and [4] is its
				// tracking number; an offers row's [1] names a product, [2] is the condition and
				// [3] the seller; a products row's [3] is the title and [6] the ISBN-10.
				return line.split("\t");
			}
		}
		// An AssertionError makes a missing row show as a test failure rather than a null array
		// further on.
		throw new AssertionError(key + " not in " + name);
	}

	private static ExpandableListView list(PurchasesListView screen) {
		return (ExpandableListView) screen.findViewById(R.id.purchases_list_view);
	}

	private static int rows(PurchasesListView screen) {
		ExpandableListAdapter adapter = list(screen).getExpandableListAdapter();
		// The value -1 means no adapter is set yet, which differs from 0 rows, so a wait on a row
		// count cannot pass before the first answer arrives.
		return adapter == null ? -1 : adapter.getGroupCount();
	}

	private static void choosePeriod(PurchasesListView screen, int radioButton) {
		screen.findViewById(R.id.period_selector).performClick();
		// The radio button is looked up in the latest dialog, so any earlier alert must already be
		// dismissed and the period dialog must be the newest one.
		ShadowDialog.getLatestDialog().findViewById(radioButton).performClick();
	}

	private static String attributes(View child) {
		LinearLayout container = (LinearLayout) child.findViewById(R.id.item_attribute_container);
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < container.getChildCount(); i++) {
			// Every child is cast to TextView. Each text is followed by '|' so that a check like
			// "Condition:X|" matches a whole entry and not a longer value that starts with X.
			all.append(((TextView) container.getChildAt(i)).getText()).append('|');
		}
		return all.toString();
	}

	@Test
	public void myPurchasesByPeriodWithPaging() throws Exception {
		PurchasesListView buyer2 = myPurchases("buyer2", "secret2");
		// buyer2 has no order in the default period, so the count reads (0) and a no-purchases
		// alert opens, which must be closed before the period dialog.
		waitFor(() -> "(0)".equals(text(buyer2, R.id.purchases_result_count)));
		Dialog none = ShadowDialog.getLatestDialog();
		assertEquals(buyer2.getString(R.string.no_purchases_available),
				((TextView) none.findViewById(R.id.alert_message)).getText().toString());
		none.findViewById(R.id.ok_btn).performClick();

		// radio_button2 is the "Last 7 days" period, which takes in buyer2's book ordered 50 hours
		// ago.
		choosePeriod(buyer2, R.id.radio_button2);
		waitFor(() -> rows(buyer2) == 1);
		assertEquals("Last 7 days", text(buyer2, R.id.period_title));
		assertEquals("(1)", text(buyer2, R.id.purchases_result_count));
		ExpandableListAdapter adapter = list(buyer2).getExpandableListAdapter();
		View group = adapter.getGroupView(0, false, null, list(buyer2));
		// The date must be a capitalised three-letter month, a one- or two-digit day, a comma and
		// a four-digit year.
		assertTrue(((TextView) group.findViewById(R.id.purchase_date)).getText().toString()
				.matches("[A-Z][a-z]{2} \\d{1,2}, \\d{4}"));
		assertTrue(((TextView) group.findViewById(R.id.purchase_id)).getText().toString().matches("#\\S+"));
		// The data files are chained: buyer2's order row names an offer, and that offer names the
		// product, so the expected title, ISBN and condition come from the rows the server answers
		// from.
		String[] offer = data("offers.tsv", data("orders.tsv", "buyer2")[1]);
		String[] product = data("products.tsv", offer[1]);
		assertEquals(product[3], ((TextView) group.findViewById(R.id.product_title)).getText());
		View child = adapter.getChildView(0, 0, true, null, list(buyer2));
		assertTrue(attributes(child).startsWith("ISBN-10: " + product[6] + "|"));
		assertTrue(attributes(child).contains("Condition:" + offer[2] + "|"));
		assertEquals(((TextView) group.findViewById(R.id.product_total_price)).getText(),
				((TextView) child.findViewById(R.id.product_total_price)).getText());

		signOut();
		PurchasesListView buyer1 = myPurchases("buyer1", "secret1");
		waitFor(() -> rows(buyer1) == 2);
		assertEquals("(2)", text(buyer1, R.id.purchases_result_count));
		choosePeriod(buyer1, R.id.radio_button6);
		waitFor(() -> "(24)".equals(text(buyer1, R.id.purchases_result_count)));
		// Only 20 of the 24 orders arrive at first, leaving 4 for page 2.
		assertEquals(20, rows(buyer1));
		// A drag that reaches the last row loads page 2.
		ExpandableListView rowsView = list(buyer1);
		long now = SystemClock.uptimeMillis();
		// The move event is sent before the jump to the last row so the list has seen a drag when
		// that row comes into view.
		rowsView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10, 0));
		rowsView.setSelection(rowsView.getCount() - 1);
		waitFor(() -> rows(buyer1) == 24);
	}

	/** A drag that reaches the last row, as in the paging step above. */
	private static void dragToEnd(PurchasesListView screen) {
		ExpandableListView rowsView = list(screen);
		long now = SystemClock.uptimeMillis();
		rowsView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10, 0));
		// getCount counts flat positions (group headers plus the children of expanded groups), so
		// count - 1 is always the last row shown.
		rowsView.setSelection(rowsView.getCount() - 1);
	}

	@Test
	public void laterPageRefusedByTheServerLoadsOnTheNextScroll() throws Exception {
		PurchasesListView buyer1 = myPurchases("buyer1", "secret1");
		waitFor(() -> rows(buyer1) == 2);
		choosePeriod(buyer1, R.id.radio_button6);
		waitFor(() -> "(24)".equals(text(buyer1, R.id.purchases_result_count)));
		// The session has expired on the server before page 2 is asked for, so it refuses that page.
		EbayHalfComApp.setAuthToken("expired");
		dragToEnd(buyer1);
		// Until the error alert opens, the latest dialog may still be the period selector, which
		// has no alert_message view.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.alert_message) != null);
		Dialog refused = ShadowDialog.getLatestDialog();
		assertEquals("Your session has expired. Please sign in again.",
				((TextView) refused.findViewById(R.id.alert_message)).getText().toString());
		refused.findViewById(R.id.ok_btn).performClick();

		TestSupport.signIn(null, "buyer1", "secret1");
		// After the new sign-in, a second drag must still fetch page 2, so the refused page must
		// not have been recorded as loaded.
		dragToEnd(buyer1);
		waitFor(() -> rows(buyer1) == 24);
	}

	@Test
	public void purchaseDetailsShowOrderSellerAndTracking() throws Exception {
		PurchasesListView purchases = myPurchases("buyer1", "secret1");
		waitFor(() -> rows(purchases) == 2);
		ExpandableListView rowsView = list(purchases);
		View child = rowsView.getExpandableListAdapter().getChildView(0, 0, true, null, rowsView);
		// Flat position 1 is the row just below group 0's header, the first order's child row,
		// which opens the details screen.
		rowsView.performItemClick(child, 1, 0);

		PurchasesDetailsView details = TestSupport.next(purchases, PurchasesDetailsView.class);
		String[] order = data("orders.tsv", "buyer1");
		String[] offer = data("offers.tsv", order[1]);
		assertEquals(data("products.tsv", offer[1])[3], text(details, R.id.product_title));
		assertTrue(attributes(details.getWindow().getDecorView()).contains("Condition:" + offer[2] + "|"));
		assertEquals("Completed", text(details, R.id.status));
		assertEquals("ShippingMethodStandard", text(details, R.id.shipping_methods));
		assertEquals("San Jose, CA", text(details, R.id.ships_from));
		// The seller and tracking number are checked only after the tracking number has text,
		// because they may fill in after the order fields.
		waitFor(() -> !text(details, R.id.tracking_number).isEmpty());
		assertEquals(offer[3], text(details, R.id.seller_name));
		assertEquals(order[4], text(details, R.id.tracking_number));
	}
}
