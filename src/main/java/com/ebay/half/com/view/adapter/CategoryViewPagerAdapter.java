/*
 * Splits the product list into pages of NUM_GRID_COUNT products. Each page is a GridView backed by
 * its own CategoryViewImageAdapter. instantiateItem slices the list for a page and adds the grid
 * to the ViewPager, and destroyItem removes it again. Taps in every page's grid are forwarded to
 * one ViewPagerItemClickListener. setProductDataModel must be called before the pager asks for its
 * count.
 */
package com.ebay.half.com.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.ebay.half.com.R;
import com.ebay.half.com.model.ProductDataModel;

import java.util.ArrayList;

public class CategoryViewPagerAdapter extends PagerAdapter {
	/**
	 * Products per page. The field is static, so every instance shares the value.
	 */
	static int NUM_GRID_COUNT = 4;
	private Context ctx;
	private ViewPagerItemClickListener itemClickListener;
	private Activity parentActivity;

	public CategoryViewPagerAdapter(Activity parent, Context ctx) {
		this.ctx = ctx;
		parentActivity = parent;

	}

	private ArrayList<ProductDataModel> productDataList;

	// Only the first list handed in is kept.
	public void setProductDataModel(ArrayList<ProductDataModel> products) {
		if (productDataList == null)
			this.productDataList = products;

	}

	public void setViewPagerItemClickListener(ViewPagerItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public int getCount() {
		return getItemCount();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page is identified by the GridView itself, which instantiateItem returns as the page
		// object.
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		// No state is saved; pages are rebuilt from the product list.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// Example with 10 products and position 2: nextPageStart is 12, the remainder is 10 - 8 =
		// 2, start_index is 8 and end_index is 10, so the page shows products 8 and 9. At position
		// 0 the remainder is 10, which is more than 4, so end_index is 4.
		int nextPageStart = (position + 1) * NUM_GRID_COUNT;
		int imageRemainingCount = productDataList.size() - NUM_GRID_COUNT * position;
		int start_index = nextPageStart - NUM_GRID_COUNT;
		int end_index;
		if (imageRemainingCount > NUM_GRID_COUNT)
			end_index = start_index + NUM_GRID_COUNT;
		else
			end_index = start_index + imageRemainingCount;
		// A negative remainder would make the ArrayList constructor throw
		// IllegalArgumentException. It only sets capacity here, and end_index is already below
		// start_index, so the loop adds nothing.
		if (imageRemainingCount < 0)
			imageRemainingCount = 1;
		ArrayList<String> imageSet = new ArrayList<String>(imageRemainingCount);
		ArrayList<ProductDataModel> imageTagSet = new ArrayList<ProductDataModel>(imageRemainingCount);
		for (int index = start_index; index < end_index; index++) {
			imageSet.add(productDataList.get(index).getStockPhotoURL());
			imageTagSet.add(productDataList.get(index));
		}
		LayoutInflater inflater = LayoutInflater.from(ctx);
		View layout = inflater.inflate(R.layout.product_grid, null);
		GridView gridView = (GridView) layout.findViewById(R.id.productGrid);
		CategoryViewImageAdapter imageAdapter = new CategoryViewImageAdapter(parentActivity, ctx);
		imageAdapter.setProductDataModel(imageSet, imageTagSet);
		gridView.setAdapter(imageAdapter);
		((ViewPager) container).addView(gridView, 0);

		// Forwards taps to the pager's listener, skipping a null view or a missing listener. The
		// listener is read at tap time.
		imageAdapter.setViewImageItemClickListener(new CategoryViewImageAdapter.ViewImageItemClickListener() {

			@Override
			public void onItemClick(View activeView) {
				if (activeView != null) {
					if (itemClickListener != null) {
						itemClickListener.onItemClick(activeView);
					}
				}
			}
		});

		return gridView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((GridView) object);
	}

	@Override
	public void finishUpdate(View container) {

	}

	private int getItemCount() {
		// Gives one page for up to 4 products, including an empty list, and otherwise the size
		// divided by 4, rounded up. For example, 8 products give 2 pages and 9 give 3.
		return productDataList.size() <= NUM_GRID_COUNT ? 1 : (productDataList.size() % NUM_GRID_COUNT == 0 ? productDataList.size() / NUM_GRID_COUNT : ((productDataList.size() / NUM_GRID_COUNT) + 1));
	}

	public interface ViewPagerItemClickListener {
		public void onItemClick(View activeView);
	}

	// Makes the pager rebuild every page on notifyDataSetChanged.
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE tells the ViewPager that no existing page keeps its position, so every
		// page is rebuilt.
		return POSITION_NONE;
	}
}
