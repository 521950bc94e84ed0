/*
 * Reads the pixel width of the display behind the given context, which must be an Activity because
 * it is cast to one, and halves it for the item condition width.
 */
package com.ebay.half.com.product.items;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ItemListUtils {

	public static int computeItemConditionWidth(Context callingActivity) {
		
		return getScreenWidth(callingActivity) / 2;
	}
	
	public static int getScreenWidth(Context callingActivity) {
		
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) callingActivity).getWindowManager().getDefaultDisplay().getMetrics(metrics);

		return metrics.widthPixels;
		
	}
	
	
}
