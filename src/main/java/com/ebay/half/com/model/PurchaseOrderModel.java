package com.ebay.half.com.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Model to store purchase order details */
public class PurchaseOrderModel implements Parcelable {

	/** Attribute to store order status */
	private String orderStatus;
	/** Attribute to store city name */
	private String shipsFromCity;
	/** Attribute to store state name */
	private String shipsFromState;
	/** Attribute to store shipping service name */
	private String shippingServiceName;
	/** Attribute to store shipping service cost */
	private String shippingServiceCost;
	/** Attribute to store item cost */
	private String itemCost;
	/** Attribute to store total cost */
	private String totalCost;
	/** Attribute to store item id */
	private String itemID;
	/** Attribute to store title */
	private String title;
	/** Attribute to store transactionId */
	private String transactionId;
	/** Attribute to store sale date */
	private String saleDate;
	/** Attribute to store item details */
	private ArrayList<String> itemDetails;
	/** Attribute to store currency id */
	private String currencyID;
	/** Attribute to store seller name */
	private String sellerName;
	/** Attribute to store tracking id */
	private String trackingID;

	
	/**
	 * Parcelable requires this static CREATOR to rebuild instances through the private Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<PurchaseOrderModel> CREATOR = new Creator<PurchaseOrderModel>() {

		@Override
		public PurchaseOrderModel createFromParcel(Parcel in) {

			return new PurchaseOrderModel(in);
		}

		@Override
		public PurchaseOrderModel[] newArray(int size) {

			return new PurchaseOrderModel[size];
		}
	};

	@Override
	public int describeContents() {
		// No file descriptors are written, so there are no special contents to flag.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in the private constructor exactly.
		// itemDetails sits between totalCost and itemID, and moving it on only one side shifts
		// every later field.
		dest.writeString(orderStatus);
		dest.writeString(shipsFromCity);
		dest.writeString(shipsFromState);
		dest.writeString(shippingServiceName);
		dest.writeString(shippingServiceCost);
		dest.writeString(itemCost);
		dest.writeString(totalCost);
		dest.writeList(itemDetails);
		dest.writeString(itemID);
		dest.writeString(title);
		dest.writeString(transactionId);
		dest.writeString(saleDate);
		dest.writeString(currencyID);
		dest.writeString(sellerName);
		dest.writeString(trackingID);
	}

	/** Restores the object from a parcel */
	private PurchaseOrderModel(Parcel in) {
		orderStatus = in.readString();
		shipsFromCity = in.readString();
		shipsFromState = in.readString();
		shippingServiceName = in.readString();
		shippingServiceCost = in.readString();
		itemCost = in.readString();
		totalCost = in.readString();
		// readArrayList needs a class loader. The entries are plain strings built by
		// addToItemDetails.
		itemDetails = in.readArrayList(PurchaseOrderModel.class.getClassLoader());
		itemID = in.readString();
		title = in.readString();
		transactionId = in.readString();
		saleDate = in.readString();
		currencyID = in.readString();
		sellerName = in.readString();
		trackingID = in.readString();
	}

	/**
	 * Starts with an empty list so addToItemDetails can append without a null check.
	 */
	public PurchaseOrderModel() {
		itemDetails = new ArrayList<String>();
	}

	/** Adds item details */
	public void addToItemDetails(String name, String value) {
		// Each entry is "name,value". For example, "Format" and "Paperback" give
		// "Format,Paperback". A comma inside name makes the split point ambiguous, and a null
		// argument becomes the text "null".
		itemDetails.add(name + "," + value);
	}

	/** Returns order status */
	public String getOrderStatus() {
		return orderStatus;
	}

	/** Sets order status */
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	/** Returns City Name */
	public String getShipsFromCity() {
		return shipsFromCity;
	}

	/** Sets City Name */
	public void setShipsFromCity(String shipsFromCity) {
		this.shipsFromCity = shipsFromCity;
	}

	/** Returns State name */
	public String getShipsFromState() {
		return shipsFromState;
	}

	/** Sets state Name */
	public void setShipsFromState(String shipsFromState) {
		this.shipsFromState = shipsFromState;
	}

	/** Returns shipping service cost */
	public String getShippingServiceCost() {
		return shippingServiceCost;
	}

	/** Sets shipping service cost */
	public void setShippingServiceCost(String shippingServiceCost) {
		this.shippingServiceCost = shippingServiceCost;
	}

	/** Returns item cost */
	public String getItemCost() {
		return itemCost;
	}

	/** Sets item cost */
	public void setItemCost(String itemCost) {
		this.itemCost = itemCost;
	}

	/** Returns total cost */
	public String getTotalCost() {
		return totalCost;
	}

	/** Sets total cost */
	public void setTotalCost(String totalCost) {
		this.totalCost = totalCost;
	}

	/** Returns item id */
	public String getItemID() {
		return itemID;
	}

	/** Sets item id */
	public void setItemID(String itemID) {
		this.itemID = itemID;
	}

	/** Returns title */
	public String getTitle() {
		return title;
	}

	/** Sets title */
	public void setTitle(String title) {
		this.title = title;
	}

	/** Returns transaction id */
	public String getTransactionId() {
		return transactionId;
	}

	/** Sets transaction id */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	/** Returns sale date */
	public String getSaleDate() {
		return saleDate;
	}

	/** Sets sale date */
	public void setSaleDate(String saleDate) {
		this.saleDate = saleDate;
	}

	/** Returns item details */
	public ArrayList<String> getItemDetails() {
		// Returns the live list, not a copy.
		return itemDetails;
	}

	/** Returns currency id */
	public String getCurrencyID() {
		return currencyID;
	}

	/** Sets currency id */
	public void setCurrencyID(String currencyID) {
		this.currencyID = currencyID;
	}

	/** Returns shipping service name */
	public String getShippingServiceName() {
		return shippingServiceName;
	}

	/** Sets shipping service name */
	public void setShippingServiceName(String shippingServiceName) {
		this.shippingServiceName = shippingServiceName;
	}

	/** Returns seller name */
	public String getSellerName() {
		return sellerName;
	}

	/** Sets seller name */
	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	/** Returns tracking id */
	public String getTrackingID() {
		return trackingID;
	}

	/** Sets tracking id */
	public void setTrackingID(String trackingID) {
		this.trackingID = trackingID;
	}
}
