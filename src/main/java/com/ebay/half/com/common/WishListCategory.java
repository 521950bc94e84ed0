/*
 * Holds the fixed display text of the five wish-list category labels as shared string constants.
 */
package com.ebay.half.com.common;

/**
 * Wish List categories
 *
 */
public class WishListCategory {
	/**
	 * Any equals check against these is case-sensitive, so spacing and capitals must stay exactly
	 * as written.
	 */
	public static final String CATEGORY_ALL = "All Categories";
	public static final String CATEGORY_BOOKS = "Books";
	public static final String CATEGORY_MOVIES = "Movies";
	public static final String CATEGORY_GAMES = "Games";
	public static final String CATEGORY_MUSIC = "Music";
}
