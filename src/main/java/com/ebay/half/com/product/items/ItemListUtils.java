package com.ebay.half.com.product.items;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ItemListUtils {

	/**
	 * Half the screen width in pixels, e.g. 1080 gives 540.
	 */
	public static int computeItemConditionWidth(Context callingActivity) {
		
		int itemConditionWidth = 0;
		itemConditionWidth = getScreenWidth(callingActivity) / 2;
		return itemConditionWidth;
	}
	
	/**
	 * The context is cast to Activity, so any other Context throws.
	 */
	public static int getScreenWidth(Context callingActivity) {
		
		int screenWidth = 0;
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) callingActivity).getWindowManager().getDefaultDisplay().getMetrics(metrics);

		screenWidth = metrics.widthPixels;
		
		return screenWidth;
		
	}
	
	
}
