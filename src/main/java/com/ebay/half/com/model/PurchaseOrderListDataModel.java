package com.ebay.half.com.model;

import java.util.ArrayList;

/** Model to store purchase order list */
public class PurchaseOrderListDataModel {

	/** Attribute to store purchase order details */
	private ArrayList<PurchaseOrderModel> orderList = new ArrayList<PurchaseOrderModel>();
	/** Attribute to store hasMoreOrders */
	private String hasMoreOrders;
	/** Attribute to store total result */
	private String totalResults;

	/** Returns order list */
	public ArrayList<PurchaseOrderModel> getOrderList() {
		// Returns the live list, so changes made through it show in this model.
		return orderList;
	}

	/** Add details to order list */
	public void addTotOrderList(PurchaseOrderModel orderDetails) {
		// Appends in call order. Duplicates are kept.
		this.orderList.add(orderDetails);
	}

	/** Returns hasMoreOrders */
	public String getHasMoreOrders() {
		return hasMoreOrders;
	}

	/** Sets hasMoreOrders */
	public void setHasMoreOrders(String hasMoreOrders) {
		// hasMoreOrders and totalResults stay strings and are not parsed here.
		this.hasMoreOrders = hasMoreOrders;
	}

	/** Gets total results */
	public String getTotalResults() {
		return totalResults;
	}

	/** Sets total results */
	public void setTotalResults(String totalResults) {
		this.totalResults = totalResults;
	}
}
