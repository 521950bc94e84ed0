/*
 * Estimates a pixel height for a settings ListView from the measured adapter rows plus an optional
 * header and footer; the static fields holding these pieces are reset on each call.
 */
package com.ebay.half.com.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ebay.half.com.settings.SettingsListAdapter;

public class SettingsListUtils {
	static int listItemLineNumber = 0;
	static int headerHeight = 0;
	static int footerHeight = 0;

	// compute the list view height
	// base on the adapter data and the sub-view header and footer
	public static int computeListHeight(SettingsListAdapter Adapter,
			ListView ListView, TextView Header, TextView Footer,
			Activity CallingActivity) {
		int totalHeight = 0;

		footerHeight = 0;
		headerHeight = 0;
		listItemLineNumber = 0;

		// list items
		for (int i = 0; i < Adapter.getCount(); i++) {
			View listItem = Adapter.getView(i, null, ListView);
			listItem.measure(0, 0);
			// Integer division, overwritten on each pass, so only the last row's ratio survives,
			// e.g. 1500 / 1080 = 1.
			listItemLineNumber = listItem.getMeasuredWidth() / getScreenWidth(CallingActivity);
			totalHeight += listItem.getMeasuredHeight();
		}

		// header and footer
		if (Header != null && Footer != null) {
			Header.measure(0, 0);
			Footer.measure(0, 0);
			headerHeight = Header.getMeasuredHeight();
			footerHeight = Footer.getMeasuredHeight();
		}

		// e.g. rows 300, header 40, ratio 1, footer 30, 5 rows: 300 + 40 + 40 + 30 + 6 = 416.
		totalHeight += (headerHeight * listItemLineNumber + headerHeight
				+ footerHeight + (Adapter.getCount() + 1));

		return totalHeight;
	}

	// get device screen width
	public static int getScreenWidth(Activity CallingActivity) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		CallingActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.widthPixels;
	}

}
