package com.ebay.half.com.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Class ItemListDataModel.
 */
public class ItemListDataModel implements Parcelable {

	private String Ack;

	/** The miscellaneous detail type. */
	private String miscDetailType;
	
	/** The miscellaneous detail value. */
	private String miscDetailValue;
	
	/** The page number. */
	private String pageNumber;
	
	/** The total number items. */
	private String totalItems;
	
	/** The total number of pages. */
	private String totalPages;
	
	/** The stock photo url. */
	private String stockPhotoURL;
	
	/** The buy options list. */
	private ArrayList<ItemDetailsModel> buyOptionsList = new ArrayList<ItemDetailsModel>();
	
	/** The product details url. */
	private String productDetailsURL;
	
	/** The product list price. */
	private String productListPrice;
	
	/** The product title. */
	private String productTitle;
	
	/** The product details. */
	private HashMap<String, String> productDetails = new HashMap<String, String>();
	
	private String bestFixedPrice;
	
	/**
	 * Condition text, written last in the parcel, after the product details map.
	 */
	private String itemCondition;

	/**
	 * Gets the item condition.
	 *
	 * @return the item condition
	 */
	public String getItemCondition() {
		// Null until it is set.
		return itemCondition;
	}

	/**
	 * Sets the item condition.
	 *
	 * @param itemCondition the new item condition
	 */
	public void setItemCondition(String itemCondition) {
		this.itemCondition = itemCondition;
	}

	/**
	 * Sets the miscellaneous detail type.
	 *
	 * @param miscDetailType the new misc detail type
	 */
	public void setMiscDetailType(String miscDetailType) {
		this.miscDetailType = miscDetailType;
	}

	/**
	 * Gets the miscellaneous detail type.
	 *
	 * @return the misc detail type
	 */
	public String getMiscDetailType() {
		return miscDetailType;
	}

	/**
	 * Sets the miscellaneous detail value.
	 *
	 * @param miscDetailValue the new misc detail value
	 */
	public void setMiscDetailValue(String miscDetailValue) {
		this.miscDetailValue = miscDetailValue;
	}

	/**
	 * Gets the miscellaneous detail value.
	 *
	 * @return the misc detail value
	 */
	public String getMiscDetailValue() {
		return miscDetailValue;
	}

	/**
	 * Instantiates a new item list data model.
	 */
	public ItemListDataModel() {
		
	}

	/**
	 * Sets the page number.
	 *
	 * @param pageNumber the new page number
	 */
	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}

	/**
	 * Gets the page number.
	 *
	 * @return the page number
	 */
	public String getPageNumber() {
		return pageNumber;
	}

	/**
	 * Sets the total number of items.
	 *
	 * @param totalItems the new total items
	 */
	public void setTotalItems(String totalItems) {
		this.totalItems = totalItems;
	}

	/**
	 * Gets the total number of items.
	 *
	 * @return the total items
	 */
	public String getTotalItems() {
		return totalItems;
	}

	/**
	 * Sets the total number of pages.
	 *
	 * @param totalPages the new total pages
	 */
	public void setTotalPages(String totalPages) {
		this.totalPages = totalPages;
	}

	/**
	 * Gets the total number of pages.
	 *
	 * @return the total pages
	 */
	public String getTotalPages() {
		return totalPages;
	}

	/**
	 * Sets the stock photo URL.
	 *
	 * @param stockPhotoURL the new stock photo url
	 */
	public void setStockPhotoURL(String stockPhotoURL) {
		this.stockPhotoURL = stockPhotoURL;
	}

	/**
	 * Gets the stock photo URL.
	 *
	 * @return the stock photo url
	 */
	public String getStockPhotoURL() {
		return stockPhotoURL;
	}

	/**
	 * Adds the to buy options list.
	 *
	 * @param buyOptionsModel the buy options model
	 */
	public void addToBuyOptionsList(ItemDetailsModel buyOptionsModel) {
		// Appends to the live list. There is no setter, so this is the only way to fill it.
		buyOptionsList.add(buyOptionsModel);
	}

	/**
	 * Gets the buy options list.
	 *
	 * @return the buy options list
	 */
	public ArrayList<ItemDetailsModel> getBuyOptionsList() {
		// Returns the live list, not a copy.
		return buyOptionsList;
	}

	/**
	 * Sets the product details url.
	 *
	 * @param productDetailsURL the new product details url
	 */
	public void setProductDetailsURL(String productDetailsURL) {
		this.productDetailsURL = productDetailsURL;
	}

	/**
	 * Gets the product details url.
	 *
	 * @return the product details url
	 */
	public String getProductDetailsURL() {
		return productDetailsURL;
	}

	/**
	 * Sets the product list price.
	 *
	 * @param productListPrice the new product list price
	 */
	public void setProductListPrice(String productListPrice) {
		this.productListPrice = productListPrice;
	}

	/**
	 * Gets the product list price.
	 *
	 * @return the product list price
	 */
	public String getProductListPrice() {
		return productListPrice;
	}

	/**
	 * Sets the product title.
	 *
	 * @param productTitle the new product title
	 */
	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	/**
	 * Gets the product title.
	 *
	 * @return the product title
	 */
	public String getProductTitle() {
		return productTitle;
	}

	/**
	 * Sets the product details.
	 *
	 * @param productDetails the product details
	 */
	public void setProductDetails(HashMap<String, String> productDetails) {
		// Replaces the map the model holds. A null map makes writeToParcel write a null map.
		this.productDetails = productDetails;
	}
	
	/**
	 * Gets the product details.
	 *
	 * @return the product details
	 */
	public HashMap<String, String> getProductDetails() {
		// Returns the live map, not a copy.
		return productDetails;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		// 0 means no special objects such as file descriptors are in the parcel.
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Five strings, the product details map, then the item condition, in this order. The
		// Parcel constructor reads them back in the same order, so both sides must change
		// together.
		dest.writeString(productTitle);
		dest.writeString(stockPhotoURL);
		dest.writeString(productListPrice);
		dest.writeString(miscDetailType);
		dest.writeString(miscDetailValue);
		// Keys and values are Strings, which Parcel writes without a class loader.
		dest.writeMap(productDetails);
		dest.writeString(itemCondition);
	}

	/**
	 * Derives the values from the parceled structure.
	 *
	 * @param in the in
	 */
	private ItemListDataModel(Parcel in) {
		this();
		// Reads in the order writeToParcel wrote.
		productTitle = in.readString();
		stockPhotoURL = in.readString();
		productListPrice = in.readString();
		miscDetailType = in.readString();
		miscDetailValue = in.readString();
		// Fills the map created at field init rather than replacing it.
		in.readMap(productDetails, ItemListDataModel.class.getClassLoader());
		itemCondition = in.readString();
	}

	/** The Constant CREATOR. */
	public static final Parcelable.Creator<ItemListDataModel> CREATOR = new Parcelable.Creator<ItemListDataModel>() {     
		public ItemListDataModel createFromParcel(Parcel in) {           
			// Used by the Android runtime to rebuild instances from Intents and Bundles.
			return new ItemListDataModel(in);       
			}      
		
		public ItemListDataModel[] newArray(int size) {           
			// Every slot is null; the runtime fills it.
			return new ItemListDataModel[size];      
			}
		};

	/**
	 * Sets the best fixed price.
	 *
	 * @param bestFixedPrice the new best fixed price
	 */
	public void setBestFixedPrice(String bestFixedPrice) {
		this.bestFixedPrice=bestFixedPrice;
	}
	
	/**
	 * Gets the best fixed price.
	 *
	 * @return the best fixed price
	 */
	public String getBestFixedPrice(){
		return bestFixedPrice;
	}
}
