package com.ebay.half.com.model;

/** Model to store wish list details */
public class WishListDataModel {

	/** Attribute to store group position */
	private int groupPosition;
	/** Attribute to store stock photo url */
	private String stockPhotoURL;
	/** Attribute to store product id */
	private String productId;
	/** Attribute to store currency */
	private String currency;
	/** Attribute to store title */
	private String title;
	/** Attribute to store expiry date */
	private String expiryDate;
	/** Attribute to store best price */
	private String bestPrice;
	/** Attribute to store max price code type */
	private String maxPriceCodeType;
	/** Attribute to store wish list price */
	private String wishListPrice;
	/**
	 * Kept as text like the other fields, with no range or format check.
	 */
	private String minItemCondition;
	/**
	 * The feedback score is stored as a string, so numeric comparisons need the caller to parse
	 * it.
	 */
	private String minFeedbackScore;

	
	/** Returns group position */
	public int getGroupPosition() {
		// Defaults to 0 until setGroupPosition is called.
		return groupPosition;
	}

	/** Sets group position */
	public void setGroupPosition(int groupPosition) {
		this.groupPosition = groupPosition;
	}

	/** Returns stock photo url */
	public String getStockPhotoURL() {
		return stockPhotoURL;
	}

	/** Sets stock photo url */
	public void setStockPhotoURL(String stockPhotoURL) {
		this.stockPhotoURL = stockPhotoURL;
	}

	/** Returns product id */
	public String getProductId() {
		return productId;
	}

	/** Sets product id */
	public void setProductId(String productId) {
		this.productId = productId;
	}

	/** Returns product currency */
	public String getCurrency() {
		return currency;
	}

	/** Sets product currency */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/** Returns product title */
	public String getTitle() {
		return title;
	}

	/** Sets product title */
	public void setTitle(String title) {
		this.title = title;
	}

	/** Returns expiry date */
	public String getExpiryDate() {
		return expiryDate;
	}

	/** Sets expiry date */
	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	/** Returns product best price */
	public String getBestPrice() {
		return bestPrice;
	}

	/** Sets product best price */
	public void setBestPrice(String bestPrice) {
		// bestPrice and wishListPrice are independent. Nothing here compares them.
		this.bestPrice = bestPrice;
	}

	/** Returns max price code type */
	public String getMaxPriceCodeType() {
		return maxPriceCodeType;
	}

	/** Sets max price code type */
	public void setMaxPriceCodeType(String maxPriceCodeType) {
		// Stored as given. No set of allowed codes is checked here.
		this.maxPriceCodeType = maxPriceCodeType;
	}

	/** Gets Wish List Price */
	public String getWishListPrice() {
		return wishListPrice;
	}

	/** Sets Wish List Price */
	public void setWishListPrice(String wishListPrice) {
		this.wishListPrice = wishListPrice;
	}

	/**
	 * Returns null until setMinItemCondition is called.
	 */
	public String getMinItemCondition() {
		return minItemCondition;
	}

	public void setMinItemCondition(String minItemCondition) {
		this.minItemCondition = minItemCondition;
	}

	/**
	 * Returns null until setMinFeedbackScore is called.
	 */
	public String getMinFeedbackScore() {
		return minFeedbackScore;
	}

	public void setMinFeedbackScore(String minFeedbackScore) {
		this.minFeedbackScore = minFeedbackScore;
	}
}
