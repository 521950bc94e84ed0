package com.ebay.half.com.model;

/** Model to store single item details */
public class ProductDataModel {

	/** Attribute to store item name */
	private String itemName;
	/** Attribute to store item price */
	private String itemPrice;
	/** Attribute to store stock photo url */
	private String stockPhotoURL;
	/** Attribute to store item details url */
	private String itemDetailsURL;
	/** Attribute to store product id */
	private String productID;
	/** Attribute to store currency symbol */
	private String currencySymbol;
	/** Attribute to store ISBN1 */
	private String isbn1;
	/** Attribute to store ISBN2 */
	private String isbn2;
	/** Attribute to store author name */
	private String authorName;
	/** Attribute to store UPC */
	private String upc;
	/** Attribute to store Misc Detail Type */
	private String miscDetailType;
	/** Attribute to store Misc Detail Value */
	private String miscDetailValue;

	/** Sets item name */
	public void setItemName(String itemName) {
		// Stored as given, with no trimming or null check. A null name reads back as null.
		this.itemName = itemName;
	}

	/** Returns item name */
	public String getItemName() {
		return itemName;
	}

	/** Sets item price */
	public void setItemPrice(String itemPrice) {
		// The price is kept as text and never parsed here, so its format is whatever the caller
		// supplied. The currency symbol is held separately in currencySymbol.
		this.itemPrice = itemPrice;
	}

	/** Returns item price */
	public String getItemPrice() {
		return itemPrice;
	}

	/** Sets stock photo url */
	public void setStockPhotoURL(String stockPhotoURL) {
		this.stockPhotoURL = stockPhotoURL;
	}

	/** Returns stock photo URL */
	public String getStockPhotoURL() {
		return stockPhotoURL;
	}

	/** Sets item details url */
	public void setItemDetailsURL(String itemDetailsURL) {
		this.itemDetailsURL = itemDetailsURL;
	}

	/** Returns item details URL */
	public String getItemDetailsURL() {
		return itemDetailsURL;
	}

	/** Returns product id */
	public String getProductID() {
		return productID;
	}

	/** Sets product id */
	public void setProductID(String productID) {
		this.productID = productID;
	}

	/** Returns currency symbol */
	public String getCurrencySymbol() {
		return currencySymbol;
	}

	/** Sets currency symbol */
	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}

	/** Returns ISBN1 */
	public String getISBN1() {
		return isbn1;
	}

	/** Sets ISBN1 */
	public void setISBN1(String isbn1) {
		// ISBN1 and ISBN2 are independent fields. Either may be null, and nothing checks that they
		// differ.
		this.isbn1 = isbn1;
	}

	/** Returns ISBN2 */
	public String getISBN2() {
		return isbn2;
	}

	/** Sets ISBN2 */
	public void setISBN2(String isbn2) {
		this.isbn2 = isbn2;
	}

	/** Returns author name */
	public String getAuthorName() {
		return authorName;
	}

	/** Sets author name */
	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	/** Sets UPC */
	public void setUpc(String upc) {
		// The UPC is stored as a string, so any leading zeros the caller passes are kept.
		this.upc = upc;
	}

	/** Returns UPC */
	public String getUpc() {
		return upc;
	}

	/** Sets Misc Detail Type */
	public void setMiscDetailType(String miscDetailType) {
		// The type and value are separate fields with no link enforced. Setting one never clears
		// or checks the other.
		this.miscDetailType = miscDetailType;
	}

	/** Returns Misc Detail type */
	public String getMiscDetailType() {
		return miscDetailType;
	}

	/** Sets Misc Detail Value */
	public void setMiscDetailValue(String miscDetailValue) {
		this.miscDetailValue = miscDetailValue;
	}

	/** Returns Misc Detail Value */
	public String getMiscDetailValue() {
		return miscDetailValue;
	}

}
