/*
 * Starts StubServer and LauncherView under Robolectric, then builds whichever activity the
 * launcher started and renders it to a PNG. The screen class is read from the launcher's intent at
 * run time, so the picture shows whatever screen the launcher chooses. Native graphics mode is
 * what lets draw produce real pixels.
 */
package com.ebay.half.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ebay.half.com.home.LauncherView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Starts the replacement server, then the app as Android would, with Robolectric as its host:
 * LauncherView, then the screen it opens. Prints that screen's name and saves a picture of it to target/screen.png.
 * Run with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		StubServer.start();
		Activity launcher = Robolectric.buildActivity(LauncherView.class).setup().get();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		// visible attaches the window, so its decor view can be measured and drawn.
		Activity shown = Robolectric.buildActivity(screen, next).setup().visible().get();
		System.out.println("Screen: " + screen.getSimpleName());

		View root = shown.getWindow().getDecorView();
		// Exact 480 by 800 specs give a fixed picture size, independent of Robolectric's default
		// display.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory, which under Maven is the
		// project root; quality 100 has no effect on lossless PNG.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/screen.png");
	}
}
