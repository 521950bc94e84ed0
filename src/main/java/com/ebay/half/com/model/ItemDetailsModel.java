package com.ebay.half.com.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The Class ItemDetailsModel.
 */
public class ItemDetailsModel implements Parcelable {

	/** The seller name. */
	private String sellerName;
	
	/** The item id. */
	private String itemId;
	
	/** The feed back score. */
	private String feedBackScore;
	
	/** The feed back percentage. */
	private String feedBackPercentage;
	
	/** The currency type. */
	private String currencyType;
	
	/** The item min price. */
	private String itemMinPrice;
	
	/** The item comments. */
	private String itemComments;
	
	/** The item details url. */
	private String itemDetailsURL;
	
	/** The shipping location. */
	private String shippingLocation;
	
	/** The item quantity. */
	private String itemQuantity;
	
	/** The shipping det list. */
	private ArrayList<ItemShippingDetailsModel> shippingDetList = new ArrayList<ItemShippingDetailsModel>();
	
	/**
	 * Gets the shipping det list.
	 *
	 * @return the shipping det list
	 */
	public ArrayList<ItemShippingDetailsModel> getShippingDetList() {
		// Returns the live list, not a copy: changes made by the caller change this model.
		return shippingDetList;
	}

	/**
	 * Sets the shipping det list.
	 *
	 * @param shippingDetList the new shipping det list
	 */
	public void setShippingDetList(
			ArrayList<ItemShippingDetailsModel> shippingDetList) {
		// Replaces the list outright. Later addtoShippingDetList calls append to the list passed
		// in here, and a null list makes them throw NullPointerException.
		this.shippingDetList = shippingDetList;
	}

	/**
	 * Instantiates a new item details model.
	 */
	public ItemDetailsModel() {
		
	}

	/**
	 * Sets the seller name.
	 *
	 * @param sellerName the new seller name
	 */
	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	/**
	 * Gets the seller name.
	 *
	 * @return the seller name
	 */
	public String getSellerName() {
		return sellerName;
	}

	/**
	 * Sets the item id.
	 *
	 * @param itemId the new item id
	 */
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	/**
	 * Gets the item id.
	 *
	 * @return the item id
	 */
	public String getItemId() {
		return itemId;
	}

	/**
	 * Sets the feed back score.
	 *
	 * @param feedBackScore the new feed back score
	 */
	public void setFeedBackScore(String feedBackScore) {
		this.feedBackScore = feedBackScore;
	}

	/**
	 * Gets the feed back score.
	 *
	 * @return the feed back score
	 */
	public String getFeedBackScore() {
		return feedBackScore;
	}

	/**
	 * Sets the feed back percentage.
	 *
	 * @param feedBackPercentage the new feed back percentage
	 */
	public void setFeedBackPercentage(String feedBackPercentage) {
		this.feedBackPercentage = feedBackPercentage;
	}

	/**
	 * Gets the feed back percentage.
	 *
	 * @return the feed back percentage
	 */
	public String getFeedBackPercentage() {
		return feedBackPercentage;
	}

	/**
	 * Sets the item min price.
	 *
	 * @param itemMinPrice the new item min price
	 */
	public void setItemMinPrice(String itemMinPrice) {
		this.itemMinPrice = itemMinPrice;
	}

	/**
	 * Gets the item min price.
	 *
	 * @return the item min price
	 */
	public String getItemMinPrice() {
		return itemMinPrice;
	}

	/**
	 * Sets the item comments.
	 *
	 * @param itemComments the new item comments
	 */
	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
	}

	/**
	 * Gets the item comments.
	 *
	 * @return the item comments
	 */
	public String getItemComments() {
		return itemComments;
	}

	/**
	 * Sets the shipping location.
	 *
	 * @param shippingLocation the new shipping location
	 */
	public void setShippingLocation(String shippingLocation) {
		this.shippingLocation = shippingLocation;
	}

	/**
	 * Gets the shipping location.
	 *
	 * @return the shipping location
	 */
	public String getShippingLocation() {
		return shippingLocation;
	}

	/**
	 * Sets the item details url.
	 *
	 * @param itemDetailsURL the new item details url
	 */
	public void setItemDetailsURL(String itemDetailsURL) {
		this.itemDetailsURL = itemDetailsURL;
	}

	/**
	 * Gets the item details url.
	 *
	 * @return the item details url
	 */
	public String getItemDetailsURL() {
		return itemDetailsURL;
	}
	
	/**
	 * Sets the item quantity.
	 *
	 * @param itemQuantity the new item quantity
	 */
	public void setItemQuantity(String itemQuantity) {
		this.itemQuantity = itemQuantity;
	}

	/**
	 * Gets the item quantity.
	 *
	 * @return the item quantity
	 */
	public String getItemQuantity() {
		return itemQuantity;
	}

	/**
	 * Sets the currency type.
	 *
	 * @param currencyType the new currency type
	 */
	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	/**
	 * Gets the currency type.
	 *
	 * @return the currency type
	 */
	public String getCurrencyType() {
		return currencyType;
	}

	/**
	 * Adds the to shipping det list.
	 *
	 * @param itemShippingDetailsModel the item shipping details model
	 */
	public void addtoShippingDetList(ItemShippingDetailsModel itemShippingDetailsModel) {
		// Duplicates are kept, and entries stay in insertion order.
		shippingDetList.add(itemShippingDetailsModel);
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Ten strings and then the shipping list, in this order. The Parcel constructor must read
		// them in the same order.
		dest.writeString(sellerName);
		dest.writeString(itemId);
		dest.writeString(feedBackScore);
		dest.writeString(feedBackPercentage);
		dest.writeString(currencyType);
		dest.writeString(itemMinPrice);
		dest.writeString(itemComments);
		dest.writeString(itemDetailsURL);
		dest.writeString(shippingLocation);
		dest.writeString(itemQuantity);
		// Each element is an ItemShippingDetailsModel, written as a Parcelable together with its
		// class name.
		dest.writeList(shippingDetList);
	}
	
	/**
	 * Derives the values from the parceled structure.
	 *
	 * @param in the in
	 */
	private ItemDetailsModel(Parcel in) {
		// Reading failures are caught and printed, and the object is still returned. Fields read
		// before the failure keep their values; the others keep their defaults, so the shipping
		// list stays the empty list made at field init.
		this();
		try {
			sellerName = in.readString();
			itemId = in.readString();
			feedBackScore = in.readString();
			feedBackPercentage = in.readString();
			currencyType = in.readString();
			itemMinPrice = in.readString();
			itemComments = in.readString();
			itemDetailsURL = in.readString();
			shippingLocation = in.readString();
			itemQuantity = in.readString();
			// This class loader can load ItemShippingDetailsModel from the same package, which
			// readArrayList needs to rebuild the elements.
			shippingDetList = in.readArrayList(ItemDetailsModel.class.getClassLoader());
		} catch (Exception e) {
			System.out.println(e);
		}
	}
	
	/** The Constant CREATOR. */
	public static final Parcelable.Creator<ItemDetailsModel> CREATOR = new Parcelable.Creator<ItemDetailsModel>() {     
		public ItemDetailsModel createFromParcel(Parcel in) {           
			// Used by the Android runtime to rebuild instances from Intents and Bundles.
			return new ItemDetailsModel(in);       
			}      
		
		public ItemDetailsModel[] newArray(int size) {           
			// Every slot is null; the runtime fills it.
			return new ItemDetailsModel[size];      
			}
		};
}
