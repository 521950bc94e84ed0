package com.ebay.half.com.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class ItemShippingDetailsModel.
 */
public class ItemShippingDetailsModel implements Parcelable {
	
	/** The shipping type. */
	private String shippingType;
	
	/** The is expedited. */
	private boolean isExpedited;
	
	/** The shipping cost. */
	private String shippingCost;
	
	/**
	 * Instantiates a new item shipping details model.
	 */
	public ItemShippingDetailsModel() {
		
	}

	/**
	 * Sets the shipping type.
	 *
	 * @param shippingType the new shipping type
	 */
	public void setShippingType(String shippingType) {
		this.shippingType = shippingType;
	}

	/**
	 * Gets the shipping type.
	 *
	 * @return the shipping type
	 */
	public String getShippingType() {
		return shippingType;
	}

	/**
	 * Sets the checks if is expedited.
	 *
	 * @param isExpedited the new checks if is expedited
	 */
	public void setIsExpedited(boolean isExpedited) {
		this.isExpedited = isExpedited;
	}

	/**
	 * Gets the checks if is expedited.
	 *
	 * @return the checks if is expedited
	 */
	public boolean getIsExpedited() {
		// False until set, the default for a boolean field.
		return isExpedited;
	}

	/**
	 * Sets the shipping cost.
	 *
	 * @param shippingCost the new shipping cost
	 */
	public void setShippingCost(String shippingCost) {
		this.shippingCost = shippingCost;
	}

	/**
	 * Gets the shipping cost.
	 *
	 * @return the shipping cost
	 */
	public String getShippingCost() {
		return shippingCost;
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
		dest.writeString(shippingType);
		// The flag travels as the text "true" or "false" and is decoded by the Parcel constructor.
		dest.writeString(isExpedited ? "true":"false");
		dest.writeString(shippingCost);
	}
	
	/**
	 * Derives the values from the parceled structure.
	 *
	 * @param in the in
	 */
	public ItemShippingDetailsModel(Parcel in) {
		// Public, unlike the other models' Parcel constructors, so it can also be called directly
		// with a parcel positioned at this record.
		this();
		shippingType = in.readString();
		// "true" contains "true" and gives true; "false" does not contain it and gives false.
		isExpedited = in.readString().contains("true") ? true:false;
		shippingCost = in.readString();
	}
	
	/** The Constant CREATOR. */
	public static final Parcelable.Creator<ItemShippingDetailsModel> CREATOR = new Parcelable.Creator<ItemShippingDetailsModel>() {     
		public ItemShippingDetailsModel createFromParcel(Parcel in) {           
			// Also used when ItemDetailsModel reads back its shipping list.
			return new ItemShippingDetailsModel(in);      
			}      
		
		public ItemShippingDetailsModel[] newArray(int size) {           
			return new ItemShippingDetailsModel [size];      
			}
		};
}
