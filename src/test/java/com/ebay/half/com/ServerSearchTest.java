package com.ebay.half.com;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Gallery;

import com.ebay.half.com.factory.IntentFactory;
import com.ebay.half.com.product.ProductAllCategoryView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A keyword search for everything, answered by the replacement server from its catalogue. */
@RunWith(RobolectricTestRunner.class)
public class ServerSearchTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	private ProductAllCategoryView search(String keyword) {
		return Robolectric.buildActivity(ProductAllCategoryView.class,
				IntentFactory.getAllCategoryViewIntent(RuntimeEnvironment.getApplication(), keyword)).setup().get();
	}

	@Test
	public void showsTheCatalogueMatchesPerCategory() {
		// stubs/data/products.tsv: "winter" is in 2 book, 1 music and 3 game titles, no movie.
		ProductAllCategoryView view = search("winter");
		TestSupport.waitFor(() -> TestSupport.text(view, R.id.search_results_count).equals("6 matches found"));
		assertEquals("2 Matches", TestSupport.text(view, R.id.books_match_count));
		assertEquals("1 Match", TestSupport.text(view, R.id.music_match_count));
		assertEquals("3 Matches", TestSupport.text(view, R.id.games_match_count));
		assertEquals(3, ((Gallery) view.findViewById(R.id.games_gallery)).getAdapter().getCount());
		assertEquals(View.GONE, view.findViewById(R.id.movies_gallery_header).getVisibility());
		assertEquals(View.VISIBLE, view.findViewById(R.id.books_gallery_header).getVisibility());
	}

	@Test
	public void keywordWithoutMatchShowsNoResults() {
		ProductAllCategoryView view = search("zzyzx");
		TestSupport.waitFor(() -> TestSupport.text(view, R.id.search_results_count).equals("No results found"));
	}
}
