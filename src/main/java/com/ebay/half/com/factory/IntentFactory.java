/*
 * Builds the explicit intents that open each screen, with one static method per target activity,
 * each packing its arguments into extras under fixed string keys. Most methods leave out an
 * argument that is null instead of storing it. The sign-in and wish-list intents add
 * FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing instance of that activity in the task is moved to
 * the top instead of being stacked again. Methods that take a caller Bundle copy its keys as
 * top-level extras, except the share-options intent, which nests it.
 */
package com.ebay.half.com.factory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.ebay.half.com.accounts.PurchasesDetailsView;
import com.ebay.half.com.accounts.PurchasesListView;
import com.ebay.half.com.common.SignInView;
import com.ebay.half.com.facebook.FaceBookActivity;
import com.ebay.half.com.model.CartModel;
import com.ebay.half.com.model.ItemDetailsModel;
import com.ebay.half.com.model.ItemListDataModel;
import com.ebay.half.com.model.PurchaseOrderModel;
import com.ebay.half.com.product.ProductAllCategoryView;
import com.ebay.half.com.product.ProductCategoryView;
import com.ebay.half.com.product.ProductDetailsPage;
import com.ebay.half.com.product.items.ItemListView;
import com.ebay.half.com.product.items.ItemOrderResult;
import com.ebay.half.com.product.items.ItemOrderSummary;
import com.ebay.half.com.product.items.ItemOrderViewPage;
import com.ebay.half.com.settings.HelpActivity;
import com.ebay.half.com.settings.MiscActivity;
import com.ebay.half.com.share.ProductShareOptionsView;
import com.ebay.half.com.share.TwitterSharing;
import com.ebay.half.com.utils.LoggingUtil;
import com.ebay.half.com.wishlist.AddToWishList;
import com.ebay.half.com.wishlist.EditWishList;
import com.ebay.half.com.wishlist.WishListView;

public class IntentFactory {

	/**
	 * data must implement Parcelable; otherwise the cast throws, the ClassCastException is logged,
	 * and the intent is returned with no extras.
	 */
	public static Intent getSignInIntent(Context context, Object data) {

		Intent intent = new Intent(context, SignInView.class);

		if (data != null) {
			Bundle dataBundle = new Bundle();
			try {
				dataBundle.putParcelable("PARCEL_DATA", (Parcelable) data);
				intent.putExtras(dataBundle);
			} catch (ClassCastException cce) {
				LoggingUtil.logApplicationMessage(cce.toString());
			}
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

		return intent;
	}

	public static Intent getPurchasesListViewIntent(Context context) {
		Intent intent = new Intent(context, PurchasesListView.class);

		return intent;
	}
	
	public static Intent getPurchasesDetailsViewIntent(Context context, PurchaseOrderModel purchaseOrderObject) {
		Intent intent = new Intent(context, PurchasesDetailsView.class);

		// A null order gives an intent with no extras.
		if(purchaseOrderObject!=null){
			Bundle dataBundle = new Bundle();
			dataBundle.putParcelable("PurchaseDetails", purchaseOrderObject);
			intent.putExtras(dataBundle);
		}
		return intent;
	}
	
	public static Intent getAllCategoryViewIntent(Context context, String keyword) {
		Intent intent = new Intent(context, ProductAllCategoryView.class);

		// Only null is left out; an empty keyword is still stored.
		if(keyword!=null){
			Bundle dataBundle = new Bundle();
			dataBundle.putString("keyword",keyword);
			intent.putExtras(dataBundle);
		}
		return intent;
	}

	public static Intent getProductCategoryViewIntent(Context context,
			String keyword, int category) {
		Intent intent = new Intent(context, ProductCategoryView.class);

		Bundle dataBundle = new Bundle();
		if (keyword != null)
			dataBundle.putString("keyword", keyword);

		// category is always stored, even when the keyword is absent.
		dataBundle.putInt("category", category);
		intent.putExtras(dataBundle);

		return intent;
	}

	public static Intent getProductDetailsIntent(Context context,
			String keyword, int category, String position, int currentPage) {
		Intent intent = new Intent(context, ProductDetailsPage.class);

		Bundle dataBundle = new Bundle();
		// A blank keyword such as "  " trims to length 0 and is left out, but category, position
		// and page are always stored.
		if (keyword != null && keyword.trim().length()>0)
			dataBundle.putString("keyword", keyword);

		dataBundle.putInt("category", category);
		dataBundle.putString("POSITION", position);
		dataBundle.putInt("CURRENT_PAGE", currentPage);
		intent.putExtras(dataBundle);

		return intent;
	}

	public static Intent getProductShareOptionsIntent(Context context, String productID, Bundle dataBundle) {
		Intent intent = new Intent(context, ProductShareOptionsView.class);
		
		Bundle dataBundle2 = new Bundle();
		if (productID != null)
			dataBundle2.putString("productID", productID);
		intent.putExtras(dataBundle2);

		// The caller's bundle is added as a single nested extra under "DATABUNDLE", so its keys
		// stay separate from the top-level "productID".
		intent.putExtra("DATABUNDLE", dataBundle);
		return intent;
	}
	
	public static Intent getMyWishListViewIntent(Context context, String category) {
		Intent intent = new Intent(context, WishListView.class);

		Bundle dataBundle = new Bundle();
		if (category != null)
			dataBundle.putString("category", category);
				
		intent.putExtras(dataBundle);
		
		// Reorders an existing WishListView to the front; the new category extra still travels
		// with the intent.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

		return intent;
	}
	
	public static Intent getAddToWishListViewIntent(Context context, String productID) {
		Intent intent = new Intent(context, AddToWishList.class);

		Bundle dataBundle = new Bundle();
		if (productID != null)
			dataBundle.putString("productID", productID);
				
		intent.putExtras(dataBundle);

		return intent;
	}
	
	public static Intent getEditWishListViewIntent(Context context, String productID, String maxPrice, String minFB, String minCondition, String category) {
		Intent intent = new Intent(context, EditWishList.class);

		Bundle dataBundle = new Bundle();
		if (productID != null)
			dataBundle.putString("productID", productID);
		
		// These three are stored even when null, unlike productID.
		dataBundle.putString("maxPrice", maxPrice);
		dataBundle.putString("minFeedback", minFB);
		dataBundle.putString("minCondition", minCondition);
		// category must not be null because equals is called on it; "All Categories" is sent as
		// "All", and any other value is sent unchanged.
		if(!category.equals("All Categories")){
			dataBundle.putString("category", category);
		}else{
			dataBundle.putString("category", "All");
		}
				
		intent.putExtras(dataBundle);

		return intent;
	}

	public static Intent getItemListViewIntent(Context context, Bundle dataBundle, String selectedItem) {
		Intent intent = new Intent(context, ItemListView.class);
		
		// Copies every key of the given bundle as a top-level extra.
		intent.putExtras(dataBundle);

		return intent;
	}
		
	public static Intent getItemOrderSummaryIntent(Context context, ItemDetailsModel itemDetailsModelObject, ItemListDataModel itemListDataModel) {
		Intent intent = new Intent(context, ItemOrderSummary.class);
		
		Bundle dataBundle= new Bundle();
		
		// The item id goes in as a plain string beside the whole parcel, and both are left out
		// when the details model is null.
		if(itemDetailsModelObject!=null){
			dataBundle.putString("itemID", itemDetailsModelObject.getItemId());
			dataBundle.putParcelable("ItemDetailsObject", itemDetailsModelObject);
		}
		if(itemListDataModel!=null){
			dataBundle.putParcelable("ItemListObject", itemListDataModel);
		}
		intent.putExtras(dataBundle);
		return intent;
	}
	
	public static Intent getItemOrderSummaryResultIntent(Context context, ItemDetailsModel itemDetailsModelObject, ItemListDataModel itemListDataModel, CartModel cartModelObject) {
		Intent intent = new Intent(context, ItemOrderResult.class);
		
		Bundle dataBundle= new Bundle();
		
		if(itemDetailsModelObject!=null){
			dataBundle.putString("itemID", itemDetailsModelObject.getItemId());
			dataBundle.putParcelable("ItemDetailsObject", itemDetailsModelObject);
		}
		if(itemListDataModel!=null){
			dataBundle.putParcelable("ItemListObject", itemListDataModel);
		}
		// The cart is the only extra that this result intent adds beyond the order-summary layout.
		if(cartModelObject!=null){
			dataBundle.putParcelable("CartModel", cartModelObject);
		}
		intent.putExtras(dataBundle);
		return intent;
	}
	
	public static Intent getItemOrderViewIntent(Context context, ItemDetailsModel itemDetailsModelObject, ItemListDataModel itemListDataModel) {
		Intent intent = new Intent(context, ItemOrderViewPage.class);
		
		Bundle dataBundle= new Bundle();
		
		// Uses the same keys as the order-summary intent, so either screen receives the same item
		// and list extras.
		if(itemDetailsModelObject!=null){
			dataBundle.putString("itemID", itemDetailsModelObject.getItemId());
			dataBundle.putParcelable("ItemDetailsObject", itemDetailsModelObject);
		}
		if(itemListDataModel!=null){
			dataBundle.putParcelable("ItemListObject", itemListDataModel);
		}
		intent.putExtras(dataBundle);
		return intent;
	}
	
	
	public static Intent getTwitterSharingIntent(Context context, Bundle dataBundle){
		Intent intent = new Intent(context,TwitterSharing.class);
		// Copies the caller's bundle keys directly, with no null check on the bundle.
		intent.putExtras(dataBundle);
		return intent;
	}
	
	public static Intent getFacebookSharingIntent(Context context, Bundle dataBundle){
		Intent intent = new Intent(context,FaceBookActivity.class);
		intent.putExtras(dataBundle);
		return intent;
	}
	
	public static Intent getMiscActivityIntent(Context context, int miscType){
		Intent intent = new Intent(context,MiscActivity.class);	
		// The screen type is passed as an int extra under "MISCTYPE".
		intent.putExtra("MISCTYPE",miscType);
		return intent;
	}
	
	public static Intent getHelpActivityIntent(Context context){
		Intent intent = new Intent(context,HelpActivity.class);		
		return intent;
	}
}
