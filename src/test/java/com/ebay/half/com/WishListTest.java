/*
 * Exercises the wish list end to end through the real activities against the server that
 * StubServer starts. It covers adding with limits, filtering by category, editing, extending,
 * deleting and buying. Every test begins signed in as buyer2, and settle waits until no progress
 * dialog is showing, so an unfinished request cannot spill into the next test. The helpers add a
 * product with the default limits, open WishListView from the intent that adding starts, and find
 * a product's row by scrolling to it and expanding it. Server replies arrive asynchronously, so
 * checks go through waitFor.
 */
package com.ebay.half.com;

import static com.ebay.half.com.TestSupport.next;
import static com.ebay.half.com.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ebay.half.com.custom.CustomProgressDialog;
import com.ebay.half.com.factory.IntentFactory;
import com.ebay.half.com.home.HomeView;
import com.ebay.half.com.model.WishListDataModel;
import com.ebay.half.com.product.items.ItemListView;
import com.ebay.half.com.wishlist.AddToWishList;
import com.ebay.half.com.wishlist.EditWishList;
import com.ebay.half.com.wishlist.WishListView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Wish list jobs through the real screens and the replacement server (user buyer2). */
@RunWith(RobolectricTestRunner.class)
public class WishListTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void signIn() throws Exception {
		// A null intent opens the sign-in screen on its own; the helper returns only once that
		// screen has finished.
		StubServer.start();
		TestSupport.signIn(null, "buyer2", "secret2");
	}

	/** Lets the last request finish, so that nothing of it runs in the next test. */
	@After
	public void settle() {
		// Only CustomProgressDialog counts, since alert and option dialogs may stay open when a
		// test ends.
		waitFor(() -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(d -> d instanceof CustomProgressDialog && d.isShowing()));
	}

	@Test
	public void menuOpensListAndCategoryFilterShowsEmptyMessage() {
		HomeView home = Robolectric.buildActivity(HomeView.class).setup().get();
		home.onOptionsItemSelected(new RoboMenuItem(R.id.my_wishlist));
		WishListView list = next(home, WishListView.class);
		// The container becomes visible only after the first load completes.
		waitFor(() -> list.findViewById(R.id.wishlist_view_container).getVisibility() == View.VISIBLE);
		assertEquals("All Categories", TestSupport.text(list, R.id.allcategoriestextview));

		list.findViewById(R.id.category_selector_btn).performClick();
		// The category picker is the latest dialog; choosing its Games button reloads the list for
		// that category.
		Dialog categories = ShadowDialog.getLatestDialog();
		assertEquals("Games", ((RadioButton) categories.findViewById(R.id.radio_button5)).getText());
		categories.findViewById(R.id.radio_button5).performClick();
		// buyer2 has no games in the wish list, so the filter ends in the no-wish-list alert.
		waitFor(() -> alert().equals(app.getString(R.string.no_wishlist_available)));
		assertEquals("Games", TestSupport.text(list, R.id.allcategoriestextview));
	}

	@Test
	public void addStoresEntryWithItsLimitsAndRefusesDuplicate() {
		AddToWishList add = Robolectric.buildActivity(AddToWishList.class,
				IntentFactory.getAddToWishListViewIntent(app, "1007")).setup().get();
		// Limits are set through pop-up pickers: Like New condition, the second feedback choice
		// shown later as 4+, and rd2 instead of the default rd1, so the edit box's price applies.
		add.findViewById(R.id.text_min_condition).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.likenew_radio_button).performClick();
		add.findViewById(R.id.text_seller_feedback).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.radio_button2).performClick();
		add.findViewById(R.id.rd2).performClick();
		EditText price = add.findViewById(R.id.editbox);
		price.setText("0.5");
		add.findViewById(R.id.addtowishlistbtn).performClick();
		// 0.5 lies below the allowed range, so the add is refused with an alert and no activity is
		// started.
		assertTrue(alert().contains("$0.75 to $9999.99"));
		assertNull(shadowOf(add).peekNextStartedActivity());

		price.setText("15.00");
		add.findViewById(R.id.addtowishlistbtn).performClick();
		// A successful add starts WishListView; peek leaves the intent in the queue for next to
		// consume.
		waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
		assertEquals(app.getString(R.string.wishlist_addition_success), ShadowToast.getTextOfLatestToast());
		WishListView list = next(add, WishListView.class);
		waitFor(() -> row(list, "1007", true) != null);
		View entry = row(list, "1007", true);
		// The row shows the limits as entered: price $15.00, condition Like New and feedback 4+,
		// with surrounding padding trimmed.
		assertEquals("$15.00", text(entry, R.id.wishlist_product_description_four));
		assertEquals("Like New", text(entry, R.id.wishlist_product_description_five).trim());
		assertEquals("4+", text(entry, R.id.wishlist_product_description_six).trim());

		// Clicking again on the same screen sends the same product, which is answered with the
		// already-in-list alert.
		add.findViewById(R.id.addtowishlistbtn).performClick();
		waitFor(() -> alert().contains("already in your wish list"));
	}

	@Test
	public void editFromOptionsSavesNewLimits() {
		// The controller is kept so a later intent can be delivered to this same WishListView.
		ActivityController<WishListView> controller = open(add("3009"));
		WishListView list = controller.get();
		// Long-pressing a row opens an options dialog holding the edit, extend and remove actions.
		row(list, "3009", true).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.edit_text).performClick();
		EditWishList edit = next(list, EditWishList.class);
		// The edit screen starts from the defaults that add used: Any condition, 0+ feedback and
		// no price limit (rd1).
		assertEquals("Any", TestSupport.text(edit, R.id.text_min_condition));
		assertEquals("0+", TestSupport.text(edit, R.id.text_seller_feedback));
		assertTrue(((RadioButton) edit.findViewById(R.id.rd1)).isChecked());

		edit.findViewById(R.id.text_min_condition).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.good_radio_button).performClick();
		edit.findViewById(R.id.text_seller_feedback).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.radio_button3).performClick();
		edit.findViewById(R.id.rd2).performClick();
		((EditText) edit.findViewById(R.id.editbox)).setText(".");
		edit.findViewById(R.id.editwishlistbtn).performClick();
		assertTrue(alert().contains("$0.75 to $9999.99"));
		((EditText) edit.findViewById(R.id.editbox)).setText("20");
		edit.findViewById(R.id.editwishlistbtn).performClick();
		waitFor(edit::isFinishing);
		Intent back = shadowOf(edit).getNextStartedActivity();
		assertEquals(WishListView.class.getName(), back.getComponent().getClassName());
		// newIntent delivers the returned intent to the existing list, so the rows checked below
		// come from that same object.
		controller.newIntent(back);
		waitFor(() -> "$20.00".equals(text(row(list, "3009", true), R.id.wishlist_product_description_four)));
		assertEquals("Good", text(row(list, "3009", true), R.id.wishlist_product_description_five).trim());
		assertEquals("8+", text(row(list, "3009", true), R.id.wishlist_product_description_six).trim());
	}

	@Test
	public void extendMovesExpiryAndBothRemovesDelete() {
		add("1013");
		// 1013 is added first and 1019 second; the list opened from the second add's intent holds
		// both.
		WishListView list = open(add("1019")).get();
		// The expiry is read before extending so the wait can detect that it changed.
		String expiry = text(row(list, "1013", false), R.id.expiredatetextview);
		row(list, "1013", true).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.extend_text).performClick();
		waitFor(() -> !expiry.equals(text(row(list, "1013", false), R.id.expiredatetextview)));
		assertEquals(app.getString(R.string.wishlist_Extend_Expiration_success), ShadowToast.getTextOfLatestToast());

		// The delete icon in the row header removes an entry directly; the remove action of the
		// long-press dialog is the second way.
		row(list, "1013", false).findViewById(R.id.deleteimg).performClick();
		waitFor(() -> row(list, "1013", false) == null);
		assertEquals(app.getString(R.string.wishlist_deletion_success), ShadowToast.getTextOfLatestToast());
		row(list, "1019", true).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.remove_text).performClick();
		waitFor(() -> row(list, "1019", false) == null);
	}

	@Test
	public void buyOpensBuyingOptionsOfTheProduct() {
		WishListView list = open(add("2017")).get();
		// buyarrow exists only in the opened details, so the row is fetched with details set.
		View link = row(list, "2017", true).findViewById(R.id.buyarrow);
		assertEquals(View.VISIBLE, link.getVisibility());
		link.performClick();
		Intent buy = shadowOf(list).getNextStartedActivity();
		assertEquals(ItemListView.class.getName(), buy.getComponent().getClassName());
		assertEquals("2017", buy.getStringExtra("productID"));
	}

	@Test
	public void entryWithoutStockPhotoIsListed() {
		// stubs/data: game 4024 has no stock photo, so the wish list sends that element empty.
		// Another user's list, so that buyer2's games stay empty.
		TestSupport.signIn(null, "buyer1", "secret1");
		WishListView list = open(add("4024")).get();
		assertNotNull(row(list, "4024", false));
	}

	/** Adds the product with the screen's defaults (any condition, 0+, no price limit). */
	private Intent add(String productId) {
		// Clicking add without touching the pickers sends the screen's defaults.
		AddToWishList add = Robolectric.buildActivity(AddToWishList.class,
				IntentFactory.getAddToWishListViewIntent(app, productId)).setup().get();
		add.findViewById(R.id.addtowishlistbtn).performClick();
		waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
		// The intent is taken off the queue, so later checks see only newer started activities.
		return shadowOf(add).getNextStartedActivity();
	}

	private ActivityController<WishListView> open(Intent intent) {
		ActivityController<WishListView> controller = Robolectric.buildActivity(WishListView.class, intent).setup();
		waitFor(() -> controller.get().findViewById(R.id.wishlist_view_container).getVisibility() == View.VISIBLE);
		return controller;
	}

	/**
	 * The list row of the product, scrolled into view: its header (with the delete icon) or its
	 * opened details (with the buy link); null when the list does not hold the product.
	 */
	private static View row(WishListView list, String productId, boolean details) {
		// Searches through the adapter, since the ExpandableListView only holds views for rows on
		// screen; with no adapter yet, the result is null.
		ExpandableListView view = list.findViewById(R.id.wishlist_expandable_list_view);
		ExpandableListAdapter adapter = view.getExpandableListAdapter();
		for (int group = 0; adapter != null && group < adapter.getGroupCount(); group++) {
			if (productId.equals(((WishListDataModel) adapter.getGroup(group)).getProductId())) {
				// Selecting the group scrolls it into view, and idling lets the list lay it out,
				// so its views become children the loop below can find.
				view.setSelectedGroup(group);
				if (details)
					view.expandGroup(group);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				for (int i = 0; i < view.getChildCount(); i++) {
					View row = view.getChildAt(i);
					// Every child is tagged with its WishListDataModel; a header and its details
					// share the product, so the icon they contain tells which of the two was asked
					// for.
					if (productId.equals(((WishListDataModel) row.getTag()).getProductId())
							&& row.findViewById(details ? R.id.buyarrow : R.id.deleteimg) != null)
						return row;
				}
			}
		}
		return null;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The message of the error dialog on top, or "" when another dialog is on top. */
	private static String alert() {
		// Other dialogs have no alert_message view, so the result is empty and matches no expected
		// message.
		TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.alert_message);
		return message == null ? "" : message.getText().toString();
	}
}
