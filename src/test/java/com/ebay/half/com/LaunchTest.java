/*
 * Tests the licence shown on first launch. LauncherView always finishes at once and starts either
 * the licence or home, depending on whether the "eula_1" preference is stored. Agreeing stores
 * true and opens home. Declining finishes the licence and stores nothing, so the next launch shows
 * the licence again. Both tests expect no stored "eula_1" when they begin.
 */
package com.ebay.half.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.ebay.half.com.home.HalfComEULAActivity;
import com.ebay.half.com.home.HomeView;
import com.ebay.half.com.home.LauncherView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * Builds the launcher, checks that it finished at once, and returns the intent it started,
	 * which tells the caller where a launch leads.
	 */
	private Intent launch() {
		LauncherView launcher = Robolectric.buildActivity(LauncherView.class).setup().get();
		assertTrue(launcher.isFinishing());
		return shadowOf(launcher).getNextStartedActivity();
	}

	@Test
	public void firstLaunchShowsLicenceAndAgreeOpensHome() {
		Intent eula = launch();
		assertEquals(HalfComEULAActivity.class.getName(), eula.getComponent().getClassName());
		HalfComEULAActivity licence = Robolectric.buildActivity(HalfComEULAActivity.class, eula).setup().get();
		assertTrue(TestSupport.text(licence, R.id.EulaMessage).contains("Licence"));

		licence.findViewById(R.id.eula_PositiveBtn).performClick();
		// Agreeing stores true under eula_1 before home is started.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(licence).getBoolean("eula_1", false));
		Intent home = shadowOf(licence).getNextStartedActivity();
		HomeView homeView = Robolectric.buildActivity(HomeView.class, home).setup().get();
		// Home's grid is built with four entries.
		assertEquals(4, ((GridView) homeView.findViewById(R.id.home_grid)).getAdapter().getCount());

		// A second launch in the same test skips the licence, because the agreement is now stored.
		assertEquals(HomeView.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void declineStoresNothing() {
		HalfComEULAActivity licence = Robolectric.buildActivity(HalfComEULAActivity.class, launch()).setup().get();
		licence.findViewById(R.id.eula_NegativeBtn).performClick();
		assertTrue(licence.isFinishing());
		// Declining stores no key at all, not even false, so the next launch shows the licence
		// again.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).contains("eula_1"));
		assertEquals(HalfComEULAActivity.class.getName(), launch().getComponent().getClassName());
	}
}
