package com.ebay.half.com.product;

/**
 * This class holds the values of 'sortorder' which are to be sent as 'sortorder' param in API calls
 * 
 */
public class SortOptions {

	/**
	 * These are the values sent as the sortorder parameter. This screen uses only SORT_POPULARITY.
	 */
	public static final String SORT_TITLE = "Title";
	public static final String SORT_POPULARITY = "Popularity";
	public static final String SORT_RATING = "Rating";
	public static final String SORT_REVIEW_COUNT = "ReviewCount";
	public static final String SORT_ITEM_COUNT = "ItemCount";

}
