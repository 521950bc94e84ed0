/*
 * Robolectric tests that drive sign-in, sign-out, the screens that ask for a sign-in first, and
 * the checkout summary, with StubServer answering their requests. Each test builds activities,
 * fires clicks, menu items and key events, then checks view text, the latest dialog or the next
 * started intent, and uses TestSupport.waitFor for anything the server answers later. The helpers
 * chain: buyPage opens a product's buying options and taps the first offer, and summary presses
 * checkout on that page and waits for the cart. summary only reaches ItemOrderSummary after a
 * sign-in, because a signed-out checkout starts SignInView instead. Sign-in, the order timer and
 * both listeners are kept as static state on EbayHalfComApp, so signOut clears them after every
 * test.
 */
package com.ebay.half.com;

import static com.ebay.half.com.TestSupport.signIn;
import static com.ebay.half.com.TestSupport.started;
import static com.ebay.half.com.TestSupport.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ebay.half.com.accounts.PurchasesListView;
import com.ebay.half.com.common.SignInView;
import com.ebay.half.com.home.HomeView;
import com.ebay.half.com.model.CartModel;
import com.ebay.half.com.product.items.ItemListView;
import com.ebay.half.com.product.items.ItemOrderResult;
import com.ebay.half.com.product.items.ItemOrderSummary;
import com.ebay.half.com.product.items.ItemOrderViewPage;
import com.ebay.half.com.settings.HelpActivity;
import com.ebay.half.com.wishlist.WishListView;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Sign-in, sign-out, the screens that need a sign-in, and checkout, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

	/**
	 * Runs before each test, so every request a screen makes has a server to answer it.
	 */
	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	@After
	public void signOut() {
		// Clears the static sign-in, the pending order timer and both listeners, so the next test
		// starts signed out and no timer fires into it.
		EbayHalfComApp.invalidateToken();
		EbayHalfComApp.invalidateSignedInUsername();
		EbayHalfComApp.cancelOrderTimer();
		EbayHalfComApp.setListener(null);
		EbayHalfComApp.setOrderTimeoutListener(null);
	}

	/**
	 * Returns an empty string when the latest dialog has no view with this id, so waitFor
	 * conditions can compare text without a null check. A dialog must already have been shown.
	 */
	private static String dialogText(int id) {
		TextView view = (TextView) ShadowDialog.getLatestDialog().findViewById(id);
		return view == null ? "" : view.getText().toString();
	}

	/**
	 * Inflates options_menu into a new menu and runs the activity's onPrepareOptionsMenu, so the
	 * returned title reflects the activity's current sign-in state. The PopupMenu only supplies an
	 * empty Menu.
	 */
	private static String signInTitle(Activity activity) {
		Menu menu = new PopupMenu(activity, null).getMenu();
		activity.getMenuInflater().inflate(R.menu.options_menu, menu);
		activity.onPrepareOptionsMenu(menu);
		return menu.findItem(R.id.sign_in_menu).getTitle().toString();
	}

	@Test
	public void signInFromTheMenuShowsTheNameAndSignOutHidesIt() {
		HomeView home = Robolectric.buildActivity(HomeView.class).setup().get();
		home.onOptionsItemSelected(new RoboMenuItem(R.id.sign_in_menu));
		SignInView signIn = TestSupport.next(home, SignInView.class);

		// The error is checked without waiting, so a whitespace-only password is refused on the
		// device before any request is sent.
		submit(signIn, "buyer3", " ");
		assertEquals(signIn.getString(R.string.error_invalid_credentials), dialogText(R.id.alert_message));
		assertNull(EbayHalfComApp.getSignedInUsername());

		submit(signIn, "buyer3", "wrong");
		// This message comes from the server, so the test waits for it.
		TestSupport.waitFor(() -> dialogText(R.id.alert_message).equals("Invalid user name or password."));
		assertNull(EbayHalfComApp.getAuthToken());
		// A refused attempt also empties the password field.
		assertEquals("", TestSupport.text(signIn, R.id.pwd));

		submit(signIn, "buyer3", "secret3");
		// A good sign-in finishes SignInView, and its result intent carries Status "Success".
		TestSupport.waitFor(signIn::isFinishing);
		assertNotNull(EbayHalfComApp.getAuthToken());
		assertEquals("Success", shadowOf(signIn).getResultIntent().getStringExtra("Status"));
		// Idling the main looper runs the home screen's pending updates before its header and menu
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, home.findViewById(R.id.signin_name_layout).getVisibility());
		assertEquals("buyer3", TestSupport.text(home, R.id.signin_user_name));
		assertEquals(home.getString(R.string.sign_out), signInTitle(home));

		// The same menu id now signs out, because its title has switched to sign_out.
		home.onOptionsItemSelected(new RoboMenuItem(R.id.sign_in_menu));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(EbayHalfComApp.getAuthToken());
		assertEquals(View.GONE, home.findViewById(R.id.signin_name_layout).getVisibility());
		assertEquals(home.getString(R.string.sign_in), signInTitle(home));
	}

	@Test
	public void accountWishListAndCheckoutAskForSignInFirstThenOpen() {
		HomeView home = Robolectric.buildActivity(HomeView.class).setup().get();
		home.onOptionsItemSelected(new RoboMenuItem(R.id.my_account_menu));
		IntentForResult account = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(SignInView.PURCHASES_SIGN_IN_REQUEST_CODE, account.requestCode);
		// The other screens get the menu from BaseActivity.
		ItemOrderResult other = Robolectric.buildActivity(ItemOrderResult.class).setup().get();
		other.onOptionsItemSelected(new RoboMenuItem(R.id.my_wishlist));
		IntentForResult wishList = shadowOf(other).getNextStartedActivityForResult();
		assertEquals(SignInView.GET_WISHLIST_SIGN_IN_REQUEST_CODE, wishList.requestCode);
		// No one is signed in here, so the buy page's checkout goes to sign-in rather than to the
		// summary.
		ItemOrderViewPage page = buyPage("4021");
		page.findViewById(R.id.checkoutbtn).performClick();
		IntentForResult checkout = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(SignInView.ORDER_SIGN_IN_REQUEST_CODE, checkout.requestCode);

		// Sign-in hands the offer back to the buy page, which goes on to the summary.
		SignInView signIn = signIn(checkout.intent, "buyer3", "secret3");
		assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
		Intent result = shadowOf(signIn).getResultIntent();
		// The buy page gets the result directly, and the offer's item id comes back through the
		// sign-in round trip to reach the summary.
		page.onActivityResult(checkout.requestCode, Activity.RESULT_OK, result);
		assertEquals("50306", started(page, ItemOrderSummary.class).getStringExtra("itemID"));
		// The same result intent serves all three callers; what opens depends only on the request
		// code passed with it.
		home.onActivityResult(account.requestCode, Activity.RESULT_OK, result);
		started(home, PurchasesListView.class);
		other.onActivityResult(wishList.requestCode, Activity.RESULT_OK, result);
		assertEquals("All", started(other, WishListView.class).getStringExtra("category"));
	}

	/** The buy page of the product's first new offer, tapped in its buying options as the app opens it. */
	private static ItemOrderViewPage buyPage(String productId) {
		// Opens the buying options through TestSupport.itemList and waits for nothing further, so
		// the first row must already be laid out.
		ItemListView items = TestSupport.itemList(productId);
		ListView list = (ListView) items.findViewById(R.id.buying_Options_List);
		View row = list.getChildAt(0);
		// A touch with no movement, just inside the first row's top right corner, acts as a tap on
		// that offer.
		TestSupport.touch(list, row.getRight() - 5, row.getTop() + 5, 0, 0, 0);
		return TestSupport.next(items, ItemOrderViewPage.class);
	}

	/** Checkout on the buy page, signed in: the summary with its cart. */
	private static ItemOrderSummary summary(String productId) {
		// The caller must sign in first, or checkout starts SignInView and TestSupport.next fails
		// to find ItemOrderSummary.
		ItemOrderViewPage page = buyPage(productId);
		page.findViewById(R.id.checkoutbtn).performClick();
		ItemOrderSummary summary = TestSupport.next(page, ItemOrderSummary.class);
		// The container becomes visible only once the cart has loaded, so every later read sees
		// server values.
		TestSupport.waitFor(() -> summary.findViewById(R.id.prod_buy_page_container).getVisibility() == View.VISIBLE);
		return summary;
	}

	private static void enterCode(ItemOrderSummary summary, String code) {
		EditText field = (EditText) summary.findViewById(R.id.coupon_field);
		field.setText(code);
		// Only a key-down Enter is sent, so the field submits the code on the press itself.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	@Test
	public void checkoutChangesShippingAppliesACodeAndPlacesTheOrder() {
		// Signing in with no intent happens before the summary is reached, so checkout goes
		// straight to the cart.
		signIn(null, "buyer3", "secret3");
		ItemOrderSummary summary = summary("4024");
		assertEquals("The Winter and the Castle", TestSupport.text(summary, R.id.title_text));
		assertEquals("$38.24", TestSupport.text(summary, R.id.totalPrice_text));
		assertEquals("$4.99", TestSupport.text(summary, R.id.shipping_cost_value));
		// 38.24 + 4.99 standard shipping = 43.23. The total is shown without the currency sign its
		// parts carry.
		assertEquals("43.23", TestSupport.text(summary, R.id.cost));
		assertTrue(TestSupport.text(summary, R.id.address_text).startsWith("7 Elm Rd"));
		assertEquals("Visa ending with 4321", TestSupport.text(summary, R.id.visa_text));
		// stubs/data: game 4024 has no stock photo, so the thumbnail shows the no-image picture.
		assertEquals(R.drawable.no_image_small,
				shadowOf(summary.findViewById(R.id.thumbnailImageView).getBackground()).getCreatedFromResId());

		summary.findViewById(R.id.changeShippingbtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.expedited_radio_button).performClick();
		// Expedited shipping replaces 4.99 with 7.99: 38.24 + 7.99 = 46.23.
		TestSupport.waitFor(() -> TestSupport.text(summary, R.id.cost).equals("46.23"));
		assertEquals("$7.99", TestSupport.text(summary, R.id.shipping_cost_value));

		enterCode(summary, "SAVE5");
		// SAVE5 takes 5.00 off: 46.23 − 5.00 = 41.23.
		TestSupport.waitFor(() -> TestSupport.text(summary, R.id.cost).equals("41.23"));
		assertEquals("-$5.00", TestSupport.text(summary, R.id.redeemamt));
		// Tapping the redeemed row removes the code, which restores 46.23 and hides the row.
		summary.findViewById(R.id.redeemlayout).performClick();
		TestSupport.waitFor(() -> TestSupport.text(summary, R.id.cost).equals("46.23"));
		assertEquals(View.GONE, summary.findViewById(R.id.redeemlayout).getVisibility());

		enterCode(summary, "NOPE");
		TestSupport.waitFor(() -> dialogText(R.id.alert_message).equals("The code NOPE is not valid."));
		// Dismissing the invalid-code alert leaves the summary open.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
		assertFalse(summary.isFinishing());

		// Placing the order first shows a confirmation dialog with the total and the card, and
		// only its OK button sends the order.
		summary.findViewById(R.id.placeOrder).performClick();
		assertTrue(dialogText(R.id.speedy_checkout_message).contains("$46.23"));
		assertEquals("Visa ending with 4321", dialogText(R.id.billed_to_details));
		ShadowDialog.getLatestDialog().findViewById(R.id.okbtn).performClick();
		TestSupport.waitFor(summary::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(summary).getResultCode());
		Intent done = started(summary, ItemOrderResult.class);
		// Between processes Android parcels the cart; rebuilt, it keeps its line item.
		CartModel cart = done.getParcelableExtra("CartModel");
		// Round-trips the cart through a Parcel as Android does between processes. The position
		// must be rewound to 0 before reading, or CREATOR would read from the end of the data.
		Parcel parcel = Parcel.obtain();
		cart.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		assertNotNull(cart.getCartLineItemIdentifier());
		assertEquals(cart.getCartLineItemIdentifier(), CartModel.CREATOR.createFromParcel(parcel).getCartLineItemIdentifier());
		// The result screen is built from the same intent, so its figures come from the parcelled
		// cart: 38.24 + 7.99 = 46.23.
		ItemOrderResult result = Robolectric.buildActivity(ItemOrderResult.class, done).setup().get();
		assertEquals("$38.24", TestSupport.text(result, R.id.ord_totalPrice_text));
		assertEquals("$7.99", TestSupport.text(result, R.id.ord_shipping_cost_value));
		assertEquals("$46.23", TestSupport.text(result, R.id.total_value));
		// Going to the purchases list also finishes the result screen.
		result.findViewById(R.id.purchasesbtn).performClick();
		started(result, PurchasesListView.class);
		assertTrue(result.isFinishing());
	}

	/** Totals are worked out with a point, whatever the device's decimal separator. */
	@Test
	public void theSummaryTotalsInACommaDecimalLocale() {
		signIn(null, "buyer3", "secret3");
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("12.21", TestSupport.text(summary("4019"), R.id.cost));
		} finally {
			// Restored in finally so a failed assertion cannot leave the German default for later
			// tests.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void anOfferTakenWhileTheBuyingOptionsScrollKeepsTheirLoadedRows() {
		// stubs/data: music 2010 has 21 new offers, one more than a page.
		signIn(null, "buyer2", "secret2");
		ItemListView items = TestSupport.itemList("2010");
		ListView list = (ListView) items.findViewById(R.id.buying_Options_List);
		// One page holds 20 rows, so the 21st offer is left for a second page.
		assertEquals(20, list.getAdapter().getCount());
		// Its cheapest offer goes into a cart, so no offer is left for the second page.
		summary("2010");
		// Drags upward from near the bottom of the list in 60 small steps, which scrolls to the
		// last row and asks for the next page.
		TestSupport.touch(list, 100, list.getHeight() - 5, 0, -3000, 60);
		TestSupport.waitFor(() -> "No items available for this condition".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(20, list.getAdapter().getCount());
	}

	@Test
	public void codeWorthMoreThanTheCartRedeemsItsTotal() {
		// The server notes the capped code with a Warning ack.
		signIn(null, "buyer3", "secret3");
		ItemOrderSummary summary = summary("4005");
		enterCode(summary, "BIG50");
		TestSupport.waitFor(() -> TestSupport.text(summary, R.id.redeemamt).equals("-$13.20"));
		assertEquals("BIG50", TestSupport.text(summary, R.id.coupon_field));
	}

	/**
	 * Checks that the latest dialog is the navigation alert before pressing the button, so a
	 * different dialog fails here instead of being dismissed silently.
	 */
	private static void answerCancel(int button) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.navigation_alert_message), dialogText(R.id.alert_message));
		dialog.findViewById(button).performClick();
	}

	/** A cancelled order's timer is stopped: past its timeout, nothing asks for a sign-in. */
	private static void assertNoSignInPastTheOrderTimeout(ItemOrderSummary summary) {
		// Ten minutes of looper time passes the point where the order timer starts a sign-in in
		// the last test, so an empty start queue shows the timer was stopped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		assertNull(shadowOf(summary).getNextStartedActivity());
	}

	@Test
	public void leavingTheSummaryAsksAndYesCancelsTheCart() {
		signIn(null, "buyer3", "secret3");
		ItemOrderSummary summary = summary("4015");
		summary.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		answerCancel(R.id.no_btn);
		assertFalse(summary.isFinishing());
		summary.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		// Yes cancels the cart, so the summary finishes once the server has answered.
		answerCancel(R.id.yes_btn);
		TestSupport.waitFor(summary::isFinishing);

		// The offer is free again, so another buyer gets a cart for it; the logo asks too.
		signIn(null, "buyer2", "secret2");
		ItemOrderSummary again = summary("4015");
		again.findViewById(R.id.hdr_logo).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		answerCancel(R.id.yes_btn);
		// The cancel is answered asynchronously, so the test waits for the home screen to be
		// started.
		TestSupport.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
		TestSupport.next(again, HomeView.class);
		assertNoSignInPastTheOrderTimeout(again);

		ItemOrderSummary third = summary("4015");
		// The help menu is the third exit and goes through the same alert.
		third.onOptionsItemSelected(new RoboMenuItem(R.id.help_menu));
		shadowOf(Looper.getMainLooper()).idle();
		answerCancel(R.id.yes_btn);
		TestSupport.waitFor(third::isFinishing);
		started(third, HelpActivity.class);
		assertNoSignInPastTheOrderTimeout(third);
	}

	@Test
	public void theOrderTimerAsksForSignInAndTheSignInTimerGoesHome() {
		signIn(null, "buyer3", "secret3");
		ItemOrderSummary summary = summary("4011");
		// Advances the main looper's clock, so timers posted by the summary fire without real
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		IntentForResult signIn = shadowOf(summary).getNextStartedActivityForResult();
		assertEquals(SignInView.ORDER_SIGN_IN_REQUEST_CODE, signIn.requestCode);
		assertNotNull(EbayHalfComApp.getAuthToken());

		// Fifty more minutes, sixty in all, let the sign-in timer drop the token.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(50));
		assertNull(EbayHalfComApp.getAuthToken());
		TestSupport.next(summary, HomeView.class);
	}
}
