/*
 * Drives the product share window, the settings page's account and about lists, and the help
 * screens under Robolectric. It checks started intents, toasts, dialogs and what the Facebook and
 * Twitter classes record. Each test builds a fresh activity and taps its views. It then either
 * inspects the intent that was started or launches it with next to go one screen further. Replies
 * come back off the main thread, so waitFor pumps the main looper until a toast, dialog or field
 * shows the result. Sign-in state lives in static fields of EbayHalfComApp and SettingsPage, which
 * signOutEverywhere resets after every test.
 */
package com.ebay.half.com;

import static com.ebay.half.com.TestSupport.next;
import static com.ebay.half.com.TestSupport.text;
import static com.ebay.half.com.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ebay.half.com.common.SignInView;
import com.ebay.half.com.facebook.FaceBookActivity;
import com.ebay.half.com.factory.IntentFactory;
import com.ebay.half.com.settings.HelpActivity;
import com.ebay.half.com.settings.HelpSubActivity;
import com.ebay.half.com.settings.MiscActivity;
import com.ebay.half.com.settings.SettingsPage;
import com.ebay.half.com.share.ProductShareOptionsView;
import com.ebay.half.com.share.TwitterSharing;
import com.ebay.half.com.wishlist.AddToWishList;
import com.facebook.android.AsyncFacebookRunner;
import com.twitter.android.TwitterApp;
import com.twitter.android.TwitterSession;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing a product, the settings page (accounts, about) and help. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {

	/**
	 * Product link put into the share bundle; the Facebook post, the tweet and the email body are
	 * each checked to carry exactly this string.
	 */
	private static final String URL = "http://127.0.0.1:18080/product/42";

	/**
	 * Runs after every test because the tokens, the Facebook user name and the sharing labels are
	 * static and would otherwise carry a connected state into the next test.
	 */
	@After
	public void signOutEverywhere() {
		EbayHalfComApp.invalidateToken();
		EbayHalfComApp.setFacebookAuthToken(null);
		EbayHalfComApp.setFacebookUserName(null);
		// Restores the two labels that settingsConnectsAndDisconnectsAccounts expects a fresh
		// settings page to show in its sharing rows.
		SettingsPage.sharingOpts = new String[] { "Connect to Facebook", "Connect to Twitter" };
	}

	/** The share window as ProductDetailsPage's long-press opens it. */
	private ProductShareOptionsView shareWindow() {
		// The IMAGEURL, PDTTITLE and PRODUCTURL values are what the tests later read back as the
		// picture, the title and the link.
		Bundle data = new Bundle();
		data.putString("IMAGEURL", "http://127.0.0.1:18080/images/42_7.JPG");
		data.putString("PDTTITLE", "Dune");
		data.putString("PRODUCTURL", URL);
		// setup takes the activity through create, start and resume, so its buttons are laid out
		// and clickable when it is returned.
		return Robolectric.buildActivity(ProductShareOptionsView.class, IntentFactory
				.getProductShareOptionsIntent(RuntimeEnvironment.getApplication(), "42", data)).setup().get();
	}

	private static String row(ListView list, int position) {
		// Builds the row view from the adapter instead of taking a child of the ListView, so the
		// text reflects the adapter's current data even if the list has not been laid out again.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.settings_list_item_text)).getText().toString();
	}

	private static void tap(ListView list, int position) {
		// Goes through performItemClick so the list's item click listener runs, with the position
		// passed both as position and as id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void facebookConnectsThenPostsMessagePictureAndLink() {
		ProductShareOptionsView share = shareWindow();
		// The Facebook button starts FaceBookActivity; next checks that intent and builds the
		// activity from it, which is how the title "Dune" reaches the new screen.
		share.findViewById(R.id.facebook_share).performClick();
		FaceBookActivity facebook = next(share, FaceBookActivity.class);
		assertEquals("Dune", text(facebook, R.id.facebook_product_title));

		((TextView) facebook.findViewById(R.id.facebook_message)).setText("A classic");
		facebook.findViewById(R.id.PostButton).performClick();
		// Posting completes asynchronously and the success toast appears only afterwards, so the
		// test waits for it before checking that the screen finished.
		waitFor(() -> "Message posted successfully".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(facebook.isFinishing());
		// Takes the most recent entry of the static posts list, so posts recorded earlier in the
		// same run do not affect the check.
		Bundle post = AsyncFacebookRunner.posts.get(AsyncFacebookRunner.posts.size() - 1);
		assertEquals("A classic", post.getString("message"));
		assertEquals("http://127.0.0.1:18080/images/42_7.JPG", post.getString("picture"));
		assertEquals(URL, post.getString("link"));
	}

	@Test
	public void twitterConnectsThenPostsWithFullLinkAndRefusesDuplicateOrLong() {
		ProductShareOptionsView share = shareWindow();
		share.findViewById(R.id.twitter_share).performClick();
		TwitterSharing twitter = next(share, TwitterSharing.class);
		// Unlike the email and wish list actions, opening Twitter leaves the share window open.
		assertFalse(share.isFinishing());

		TextView message = (TextView) twitter.findViewById(R.id.twitter_message);
		// System.nanoTime makes the status unique, so the first post is not refused as a duplicate
		// of one sent in an earlier run.
		String status = "Read this " + System.nanoTime();
		message.setText(status);
		twitter.findViewById(R.id.PostButton).performClick();
		waitFor(() -> twitter.isFinishing());
		assertEquals("Posted Successfully", ShadowToast.getTextOfLatestToast());
		// The posted tweet is the typed status, a newline, then the product link.
		assertTrue(TwitterApp.statuses.contains(status + "\n" + URL));

		// A second TwitterSharing is built from the same intent because the first one has already
		// finished.
		TwitterSharing again = Robolectric.buildActivity(TwitterSharing.class, twitter.getIntent()).setup().get();
		message = (TextView) again.findViewById(R.id.twitter_message);
		message.setText(status);
		again.findViewById(R.id.PostButton).performClick();
		String duplicate = again.getString(R.string.twitter_duplicate_message);
		waitFor(() -> duplicate.equals(ShadowToast.getTextOfLatestToast()));
		// new char[140] starts as 140 '\0' characters and replace turns them into 140 'x', a
		// message the screen answers with the too-long toast.
		message.setText(new String(new char[140]).replace('\0', 'x'));
		again.findViewById(R.id.PostButton).performClick();
		String tooLong = again.getString(R.string.twitter_long_message);
		waitFor(() -> tooLong.equals(ShadowToast.getTextOfLatestToast()));
		// Neither refusal closes the screen.
		assertFalse(again.isFinishing());
	}

	@Test
	public void twitterPostThatFailsOrLacksALoginKeepsTheScreenAndHidesTheDialog() {
		ProductShareOptionsView share = shareWindow();
		share.findViewById(R.id.twitter_share).performClick();
		TwitterSharing twitter = next(share, TwitterSharing.class);
		((TextView) twitter.findViewById(R.id.twitter_message)).setText("Offline " + System.nanoTime());
		String failed = twitter.getString(R.string.twitter_posting_failed);
		// Setting TwitterApp.failure makes the post end in this IOException; the finally block
		// clears the static so later posts succeed even if the wait fails.
		TwitterApp.failure = new IOException();
		try {
			twitter.findViewById(R.id.PostButton).performClick();
			waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			TwitterApp.failure = null;
		}
		assertFalse(twitter.isFinishing());
		// After a failed post, the progress dialog must be dismissed rather than left on screen.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// With the stored access token cleared, the login check fails at once, so the toast is
		// asserted without waiting.
		new TwitterSession(twitter).resetAccessToken();
		twitter.findViewById(R.id.PostButton).performClick();
		assertEquals("Authorize urself first", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void facebookLoginWhoseProfileRequestFailsClosesTheSpinner() {
		SettingsPage settings = Robolectric.buildActivity(SettingsPage.class).setup().get();
		// With the Facebook request set to fail, tapping the first sharing row must still close
		// the spinner it opens.
		AsyncFacebookRunner.failure = new IOException("offline");
		try {
			tap((ListView) settings.findViewById(R.id.sharing_settings_list), 0);
			// Checked right after the tap, before the looper is pumped, so the dialog is shown
			// synchronously; the wait then covers the failed reply.
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		} finally {
			AsyncFacebookRunner.failure = null;
		}
	}

	@Test
	public void emailAndWishListFromTheShareWindow() {
		ProductShareOptionsView share = shareWindow();
		// Email share starts an ACTION_SEND intent directly, with the link in its text, and
		// finishes the window.
		share.findViewById(R.id.email_share).performClick();
		Intent email = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Look at this on "));
		assertTrue(email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(URL));
		assertTrue(share.isFinishing());

		share = shareWindow();
		share.findViewById(R.id.add_to_wishlist).performClick();
		// Without an auth token the wish list button first starts SignInView for a result;
		// receiveResult returns RESULT_OK with Status "Success", after which the window starts
		// AddToWishList for product 42.
		IntentForResult signIn = shadowOf(share).getNextStartedActivityForResult();
		assertEquals(SignInView.class.getName(), signIn.intent.getComponent().getClassName());
		assertEquals(SignInView.ADD_WISHLIST_SIGN_IN_REQUEST_CODE, signIn.requestCode);
		shadowOf(share).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("Status", "Success"));
		Intent add = shadowOf(share).getNextStartedActivity();
		assertEquals(AddToWishList.class.getName(), add.getComponent().getClassName());
		assertEquals("42", add.getStringExtra("productID"));

		// With an auth token already set, the same button skips sign-in and goes straight to
		// AddToWishList, then closes the window.
		EbayHalfComApp.setAuthToken("token");
		share = shareWindow();
		share.findViewById(R.id.add_to_wishlist).performClick();
		assertEquals("42", shadowOf(share).getNextStartedActivity().getStringExtra("productID"));
		assertTrue(share.isFinishing());
	}

	@Test
	public void settingsConnectsAndDisconnectsAccounts() {
		Context app = RuntimeEnvironment.getApplication();
		// Seeds an old token in the facebook-session preferences so the logout step below can
		// prove that the whole file gets emptied.
		app.getSharedPreferences("facebook-session", Context.MODE_PRIVATE).edit().putString("access_token", "old").commit();
		SettingsPage settings = Robolectric.buildActivity(SettingsPage.class).setup().get();
		ListView sharing = (ListView) settings.findViewById(R.id.sharing_settings_list);
		assertEquals("Connect to Facebook", row(sharing, 0));
		assertEquals("Connect to Twitter", row(sharing, 1));

		tap(sharing, 0);
		// The Facebook connection finishes asynchronously; the user name is set only once the
		// profile request returns.
		waitFor(() -> EbayHalfComApp.getFacebookUserName() != null);
		assertEquals("Connected as Local User, Click to Logout", row(sharing, 0));
		// The Twitter row is read right after the tap, without waiting as the Facebook row needed.
		tap(sharing, 1);
		assertEquals("Connected as localuser, Click to Logout", row(sharing, 1));

		// Tapping a connected row logs out, clearing the token, the user name and every entry of
		// facebook-session.
		tap(sharing, 0);
		assertNull(EbayHalfComApp.getFacebookAuthToken());
		assertNull(EbayHalfComApp.getFacebookUserName());
		assertTrue(app.getSharedPreferences("facebook-session", Context.MODE_PRIVATE).getAll().isEmpty());
		assertEquals("Connect to Facebook ", row(sharing, 0));
		tap(sharing, 1);
		assertNull(new TwitterSession(app).getAccessToken());
		assertEquals("Connect to Twitter", row(sharing, 1));
	}

	@Test
	public void aboutShowsTermsLegalSupportAndVersion() {
		SettingsPage settings = Robolectric.buildActivity(SettingsPage.class).setup().get();
		ListView about = (ListView) settings.findViewById(R.id.misc_settings_list);
		// The fourth about row, index 3, shows the version.
		assertEquals("Version 1.0", row(about, 3));

		tap(about, 0);
		MiscActivity terms = next(settings, MiscActivity.class);
		assertEquals("Terms of Use", text(terms, R.id.tou_title));
		assertTrue(text(terms, R.id.terms_of_use_text).contains("Licence"));
		// Terms of Use hides the close button, while Legal below shows one that finishes the
		// screen.
		assertEquals(View.GONE, terms.findViewById(R.id.tou_close_btn).getVisibility());

		tap(about, 1);
		MiscActivity legal = next(settings, MiscActivity.class);
		assertEquals("Legal", text(legal, R.id.tou_title));
		// The legal text is the string resource rendered with Html.fromHtml and compared as plain
		// text.
		assertEquals(Html.fromHtml(legal.getString(R.string.legal_text)).toString(), text(legal, R.id.terms_of_use_text));
		legal.findViewById(R.id.tou_close_btn).performClick();
		assertTrue(legal.isFinishing());

		tap(about, 2);
		// The support row wraps its email in a chooser; the actual send intent is carried in
		// EXTRA_INTENT.
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "support@shop.example", "" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" Mobile 1.0"));
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Device: "));
	}

	@Test
	public void menuHelpOpensEachOfTheEightTopics() {
		SettingsPage settings = Robolectric.buildActivity(SettingsPage.class).setup().get();
		// Calls the menu handler directly with a RoboMenuItem instead of opening the options menu.
		settings.onOptionsItemSelected(new RoboMenuItem(R.id.help_menu));
		HelpActivity help = next(settings, HelpActivity.class);
		// The three arrays are parallel: index i pairs a help row with the title and the content
		// its topic screen must show.
		int[] rows = { R.id.relativeone, R.id.relativetwo, R.id.relativethree, R.id.relativefour,
				R.id.relativefive, R.id.relativesix, R.id.relativeseven, R.id.relativeeight };
		int[] titles = { R.string.help_speedy, R.string.help_searchitem, R.string.help_buyitem, R.string.help_myaccnt,
				R.string.help_wishlist, R.string.help_additem, R.string.help_sharing, R.string.help_gift };
		int[] texts = { R.string.help_speedy_content, R.string.help_searchitem_content, R.string.help_buyitem_content,
				R.string.help_myaccnt_content, R.string.help_wishlistitem_content, R.string.help_addwishlistitem_content,
				R.string.help_sharing_content, R.string.help_gift_content };
		// Each click starts a new HelpSubActivity, and next removes that intent from the queue, so
		// each pass checks only the topic it just opened.
		for (int i = 0; i < rows.length; i++) {
			help.findViewById(rows[i]).performClick();
			HelpSubActivity topic = next(help, HelpSubActivity.class);
			assertEquals(help.getString(titles[i]), text(topic, R.id.help_title_text));
			assertEquals(Html.fromHtml(help.getString(texts[i])).toString(), text(topic, R.id.help_content_text));
		}
	}
}
