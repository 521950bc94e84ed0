/*
 * Backs one grid page of category products. imageSet holds photo URLs and imageTagSet the matching
 * products at the same indexes. Each cell loads its photo through ImageCache and tags both its
 * layout and its thumbnail with the product. A touch listener draws the pressed background and
 * reports a finished tap to ViewImageItemClickListener, passing the cell layout that carries the
 * product tag.
 */
package com.ebay.half.com.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ebay.half.com.EbayHalfComApp;
import com.ebay.half.com.R;
import com.ebay.half.com.common.ImageCache;
import com.ebay.half.com.model.ProductDataModel;
import com.ebay.half.com.utils.URLManipulator;

import java.util.ArrayList;

public class CategoryViewImageAdapter extends BaseAdapter {
	private ArrayList<String> imageSet;
	/**
	 * Runs parallel to imageSet: entry i is the product whose photo URL is imageSet entry i.
	 */
	private ArrayList<ProductDataModel> imageTagSet;
	private Context mContext;
	private Activity parentActivity;

	public void setViewImageItemClickListener(ViewImageItemClickListener imageItemClickListener) {
		this.itemClickListener = imageItemClickListener;
	}

	/**
	 * May be null; taps then only change the background.
	 */
	private ViewImageItemClickListener itemClickListener;

	/*
	 * Constructor
	 */
	public CategoryViewImageAdapter(Activity parent, Context c) {
		mContext = c;
		parentActivity = parent;
	}

	/*
	 * Setter method
	 */
	public void setProductDataModel(ArrayList<String> imageSet, ArrayList<ProductDataModel> dataSet) {
		this.imageSet = imageSet;
		this.imageTagSet = dataSet;
	}

	public int getCount() {
		// The count comes from imageSet alone.
		return imageSet.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		LinearLayout layout = null;
		// A view is inflated only when none is recycled; tags and image are bound for every
		// position, so a recycled view never keeps another product.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.product_category_image_layout, null);
		}
		layout = (LinearLayout) convertView;
		// Both the layout and the thumbnail carry the product, so listeners can read it from
		// either view.
		layout.setTag(imageTagSet.get(position));
		ImageView imageView = (ImageView) convertView.findViewById(R.id.thumbnail);
		imageView.setTag(imageTagSet.get(position));
		String imageURL = imageSet.get(position);
		if (imageURL != null) {

			// High or low density loads the 300x300 photo scaled to 126x168. Any other density
			// loads 96x96 unscaled.
			if (EbayHalfComApp.getDensityDpi() == DisplayMetrics.DENSITY_HIGH) {
				imageURL = URLManipulator.convertUrl(imageURL, URLManipulator.stockPhotoImageType_300x300);
				ImageCache handler = new ImageCache(parentActivity);
				handler.setScaledDimensions(126, 168);
				handler.setImage(imageView, imageURL, R.drawable.ic_loadingthumbnail, false);
			} else if (EbayHalfComApp.getDensityDpi() == DisplayMetrics.DENSITY_LOW) {
				imageURL = URLManipulator.convertUrl(imageURL, URLManipulator.stockPhotoImageType_300x300);
				ImageCache handler = new ImageCache(parentActivity);
				handler.setScaledDimensions(126, 168);
				handler.setImage(imageView, imageURL, R.drawable.ic_loadingthumbnail, false);
			} else {
				imageURL = URLManipulator.convertUrl(imageURL, URLManipulator.stockPhotoImageType_96x96);
				new ImageCache(parentActivity).setImage(imageView, imageURL, R.drawable.ic_loadingthumbnail, false);
			}

		} else {
			// A null URL clears the thumbnail, so a recycled cell does not keep the previous
			// photo.
			imageView.setImageDrawable(null);
		}

		final LinearLayout touchLayout = layout;
		// Returns true only on ACTION_DOWN, which makes the layout receive the rest of the
		// gesture. UP and CANCEL restore the normal background.
		layout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean isPressed = false;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					isPressed = true;
					touchLayout.setBackgroundResource(R.drawable.rounded_rect_style_active);
				} else if ((event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_UP)) {
					touchLayout.setBackgroundResource(R.drawable.rounded_rect_style);
					isPressed = false;
					// Only ACTION_UP counts as a tap; a cancelled gesture resets the background
					// without calling the listener.
					if (itemClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
						itemClickListener.onItemClick(touchLayout);
					}
				} else {
					isPressed = false;
				}
				return isPressed;
			}
		});

		return layout;
	}

	/**
	 * Receives the touched cell layout, whose tag is the product.
	 */
	public interface ViewImageItemClickListener {
		void onItemClick(View activeView);
	}
}
