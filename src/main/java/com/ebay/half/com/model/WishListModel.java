package com.ebay.half.com.model;

import java.util.ArrayList;

/** Model to store wish list */
public class WishListModel {
	/** Attribute to store total results */
	private int totalResults;
	/** Attribute to store pages */
	private int pageMaxCount;
	/** Attribute to store wish list data */
	private ArrayList<WishListDataModel> wishList=new ArrayList<WishListDataModel>();
	
	/** Returns wish list items */
	public ArrayList<WishListDataModel> getWishList() {
		// Returns the live list, so changes made through it show in this model.
		return wishList;
	}
	
	/** Add Data to wish list */
	public void addToWishList(WishListDataModel wishListDetails) {
		// Appends in call order. Duplicates are kept.
		this.wishList.add(wishListDetails);
	}
	
	/** Returns page count */
	public int getPageMaxCount() {
		// Defaults to 0.
		return pageMaxCount;
	}
	
	/** Sets page count */
	public void setPageMaxCount(int pageMaxCount) {
		this.pageMaxCount = pageMaxCount;
	}
	
	/** Returns total result */
	public int getTotalResults() {
		return totalResults;
	}

	/** Sets total result */
	public void setTotalResults(int totalResults) {
		this.totalResults = totalResults;
	}
}
