/*
 * Supplies the image views of a product carousel, one per product entry. Calls must follow an
 * order: setProductDataModel pads and reverses the list, then setImages builds every view and its
 * ImageCache up front. After that, getView only returns the prebuilt view for a position and
 * ignores convertView. resetImages resets those caches and drops the cache array. getItem and
 * getItemId both return the position itself.
 */
package com.ebay.half.com.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ebay.half.com.EbayHalfComApp;
import com.ebay.half.com.R;
import com.ebay.half.com.common.ImageCache;
import com.ebay.half.com.custom.carousel.CarouselImageView;
import com.ebay.half.com.model.ProductDataModel;
import com.ebay.half.com.utils.URLManipulator;

import java.util.ArrayList;
import java.util.Collections;

/***************************************************************************************************
*****      Adapter for Carousel Image gallery in product details page.                        *****
***************************************************************************************************/
public class ProductDetailsPageAdapter extends BaseAdapter {
	private Context context;
	private Activity parent;
	 int mGalleryItemBackground;
	 public ArrayList<ProductDataModel> productDataList;
	 private ImageCache[] mImageCache;
	 private CarouselImageView[] mImages;
	    
	 public ProductDetailsPageAdapter(Activity parent, Context context) {
	       this.parent=parent;
	       this.context = context;
	    
	 }
	 
	 /**
	  * Needs productDataList set first. It sizes both arrays to the list and fills each slot
	  * through getImageAtPosition, which also records that slot's cache.
	  */
	 public void setImages() {
			if(productDataList!=null){
				if(productDataList.size()>0){
					mImages = new CarouselImageView[productDataList.size()];
					mImageCache = new ImageCache[productDataList.size()];	
				 	
				}
			}
			for (int i=0; i<productDataList.size();i++) {
			   mImages[i] = getImageAtPosition(i);
		    }
		}
	 
	 /**
	  * Resets each cached image, then drops the cache array. setImages must run again before
	  * images are used.
	  */
	 public void resetImages() {
		 if(productDataList!=null){
				if(productDataList.size()>0){
				 	for(int j=0; j<productDataList.size();j++){
				 		 if(mImageCache!=null){
				 			 ImageCache image=mImageCache[j];
				 			 if(image!=null){
				 				 mImageCache[j].resetCache();
				 			 }
				 		 }
				 	}
				}
		 }
	     mImageCache = null;
	     // This only requests a collection; the runtime is free to ignore it.
	     System.gc();
	}
	 
	public void setProductDataModel(ArrayList<ProductDataModel> productDataList) {
		this.productDataList = productDataList;
		// A list of 2 to 19 entries is padded to a full page of 20 by repeating it in order, then
		// reversed, so the carousel's ends (0 and 19) are where ProductDetailsPage pages. Example:
		// A,B,C becomes A,B,C,A,B,C,… up to 20 entries. The list passed in is modified in place.
		if ( this.productDataList.size() > 1 && this.productDataList.size()<20) {
			int index = 0;
			while (this.productDataList.size() != 20) {
				// The list grows by one each time index advances by one, so index stays below the
				// size. Entry index of the growing list always equals original entry (index mod
				// n), so the original order keeps repeating.
				this.productDataList.add(productDataList.get(index));
				index++;
				if (index == productDataList.size()) {
					index = 0;
				}
			}
		}
		// The reversal runs for every size, including one entry or twenty and more, which are not
		// padded.
		Collections.reverse(this.productDataList);
	}

	public int getCount() {
		return productDataList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the image view prepared for this position by setImages.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		return mImages[position];
	}
	
	/**
	 * Builds one carousel view, tagged with its product entry, and its ImageCache. The stock photo
	 * URL is first converted to the 400x300 type. Low density then switches it to 300x300 scaled
	 * to 150 by 228, medium keeps 400x300 scaled to 220 by 300, high switches to 300x300 with no
	 * scaling, and other densities keep 400x300. A null URL gets the no-image picture; otherwise
	 * the loading picture is passed with the URL. The view's id and index are set to the position.
	 */
	private CarouselImageView getImageAtPosition(int i){
	   CarouselImageView imageView = new CarouselImageView(context);
	   imageView.setTag(productDataList.get(i));
	   String imageURL = productDataList.get(i).getStockPhotoURL();
	   if(imageURL!=null)
		imageURL = URLManipulator.convertUrl(imageURL,URLManipulator.stockPhotoImageType_400x300);
		  ImageCache imageCache = new ImageCache(parent);

		  if(imageURL != null){
			  
			  switch(EbayHalfComApp.getDensityDpi()){
				    case DisplayMetrics.DENSITY_LOW:
				    	imageURL = URLManipulator.convertUrl(imageURL, URLManipulator.stockPhotoImageType_300x300);
				    	imageCache.setScaledDimensions(150, 228);
						break;
					case DisplayMetrics.DENSITY_MEDIUM:
						imageURL = URLManipulator.convertUrl(imageURL, URLManipulator.stockPhotoImageType_400x300);
						imageCache.setScaledDimensions(220, 300);
						break;
				    case DisplayMetrics.DENSITY_HIGH:
				    	imageURL = URLManipulator.convertUrl(imageURL, URLManipulator.stockPhotoImageType_300x300);
						
						break;
				    default:
				    	break;
				}
			imageCache.setImage(imageView, imageURL, R.drawable.bg_loadingcarousalimage, true);
		 }else
			 imageCache.setImage(imageView, imageURL, R.drawable.no_image_large, true);
		
		mImageCache[i] = imageCache;
		imageView.setId(i);
		imageView.setIndex(i);
		return imageView;
     }
}
