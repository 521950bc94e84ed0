/*
 * Helpers that the screen tests share for reading views, waiting on background work, following
 * started activities, signing in and sending touches. waitFor is what every asynchronous step
 * relies on: it alternates short sleeps with draining the main looper, so replies posted back from
 * worker threads get handled. next builds the started activity with setup, so it returns a resumed
 * screen that is ready for clicks.
 */
package com.ebay.half.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ebay.half.com.common.SignInView;
import com.ebay.half.com.factory.IntentFactory;
import com.ebay.half.com.product.items.ItemListView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the screen tests. */
public class TestSupport {

	/** Text of a TextView of the activity. */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Runs the main looper until the condition holds (network replies arrive on worker threads). */
	public static void waitFor(BooleanSupplier condition) {
		// Polls at most 200 times with 50 ms sleeps, about 10 seconds in all; the condition is
		// tested before each sleep, so one that already holds returns at once.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			// idle runs the tasks queued on the main looper, such as callbacks posted by worker
			// threads, before the next check.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A last check after the loop, so a condition that became true during the final idle still
		// passes.
		if (!condition.getAsBoolean()) {
			throw new AssertionError("condition not reached");
		}
	}

	/** The intent of the activity that the given one started last, checked to open the expected class. */
	public static Intent started(Activity from, Class<?> expected) {
		// getNextStartedActivity removes the intent from the queue, so each started intent can be
		// claimed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Both a missing intent and one for a different class fail, naming the expected class and
		// the intent found.
		if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " but started " + intent);
		}
		return intent;
	}

	/** Starts the activity that the given one started last, as Android would. */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
	}

	/** Types the credentials into the sign-in screen and taps Sign in. */
	public static void submit(SignInView signIn, String user, String password) {
		((EditText) signIn.findViewById(R.id.uname)).setText(user);
		((EditText) signIn.findViewById(R.id.pwd)).setText(password);
		signIn.findViewById(R.id.signinbtn).performClick();
	}

	/** Signs the user in on the sign-in screen that the intent (or none) opens and waits until it closes. */
	public static SignInView signIn(Intent intent, String user, String password) {
		SignInView signIn = Robolectric.buildActivity(SignInView.class, intent).setup().get();
		submit(signIn, user, password);
		// A successful sign-in closes the screen, so isFinishing marks the end of the request.
		waitFor(signIn::isFinishing);
		return signIn;
	}

	/** Opens the buying options of a product as a search suggestion does, once its first page shows. */
	public static ItemListView itemList(String productId) {
		Bundle extras = new Bundle();
		extras.putString("productID", productId);
		ItemListView items = Robolectric.buildActivity(ItemListView.class,
				IntentFactory.getItemListViewIntent(RuntimeEnvironment.getApplication(), extras, null)).setup().get();
		ListView list = (ListView) items.findViewById(R.id.buying_Options_List);
		// The first page counts as shown once the list has at least one child view.
		waitFor(() -> list.getChildCount() > 0);
		return items;
	}

	/** A touch from (x, y) moved by (dx, dy) in steps of 10 ms; no steps make a tap. */
	public static void touch(View view, float x, float y, float dx, float dy, int steps) {
		// All events share the down time t; moves come every 10 ms and the up event 10 ms after
		// the last move.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= steps; i++) {
			// Example: with dx 100 and steps 4, x advances by 25, 50, 75 and 100; with steps 0 no
			// move is sent, and a down and an up at the same point make a tap.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
					x + dx * i / steps, y + dy * i / steps, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * steps + 10, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}
}
