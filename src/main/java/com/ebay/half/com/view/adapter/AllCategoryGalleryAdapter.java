/*
 * Turns each product into a fresh ImageView that loads the product's stock photo, picking the
 * photo size and scaling from the screen density. setProductDataModel must be called before the
 * gallery asks for a count or a view, because getCount and getView read the list directly. Each
 * view is tagged with its product ID under R.id.AllCategoryItemID, so click code can find which
 * product was picked.
 */
package com.ebay.half.com.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ebay.half.com.R;
import com.ebay.half.com.common.ImageCache;
import com.ebay.half.com.model.ProductDataModel;
import com.ebay.half.com.utils.URLManipulator;

import java.util.ArrayList;

public class AllCategoryGalleryAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ProductDataModel> productDataList;
	private Activity parent;

	/*
	 * Controlling the item in gallery and adding image view Link to the same
	 */
	public AllCategoryGalleryAdapter(Activity parent, Context context) {
		this.context = context;
		this.parent = parent;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show on the next layout pass.
	 */
	public void setProductDataModel(ArrayList<ProductDataModel> products) {
		this.productDataList = products;
	}

	@Override
	public int getCount() {
		// Requires setProductDataModel to have been called first, or productDataList is still null
		// here.
		return productDataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the product; callers get the product ID from the view's tag
		// instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is built on every call and convertView is ignored, so no recycled view
		// keeps an old image.
		ImageView imageView = new ImageView(context);
		String imageURL = productDataList.get(position).getStockPhotoURL();
		if (imageURL != null) {
			// Low density loads the 96x96 photo scaled to 75x75, and high density loads 300x300
			// scaled to 105x158. Medium and any other density load 96x96 unscaled.
			switch (context.getResources().getDisplayMetrics().densityDpi) {
			case DisplayMetrics.DENSITY_LOW: {
				imageURL = URLManipulator.convertUrl(imageURL, URLManipulator.stockPhotoImageType_96x96);
				ImageCache handler = new ImageCache(this.parent);
				handler.setScaledDimensions(75, 75);
				handler.setImage(imageView, imageURL, R.drawable.ic_loadingthumbnail, false);
				break;
			}

			case DisplayMetrics.DENSITY_MEDIUM: {
				imageURL = URLManipulator.convertUrl(imageURL, URLManipulator.stockPhotoImageType_96x96);
				new ImageCache(this.parent).setImage(imageView, imageURL, R.drawable.ic_loadingthumbnail, false);
				break;
			}

			case DisplayMetrics.DENSITY_HIGH: {
				imageURL = URLManipulator.convertUrl(imageURL, URLManipulator.stockPhotoImageType_300x300);
				ImageCache handler = new ImageCache(this.parent);
				handler.setScaledDimensions(105, 158);
				handler.setImage(imageView, imageURL, R.drawable.ic_loadingthumbnail, false);
				break;
			}

			default: {
				imageURL = URLManipulator.convertUrl(imageURL, URLManipulator.stockPhotoImageType_96x96);
				new ImageCache(this.parent).setImage(imageView, imageURL, R.drawable.ic_loadingthumbnail, false);
			}
			}

		} else {
			// Here imageURL is null, so ImageCache is handed the no_image_small placeholder
			// instead of a photo.
			new ImageCache(this.parent).setImage(imageView, imageURL, R.drawable.no_image_small, false);
		}

		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imageView.setTag(R.id.AllCategoryItemID, productDataList.get(position).getProductID());
		return imageView;
	}

}
