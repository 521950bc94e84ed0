/*
 * Holds the acknowledgement string of an add-to-wish-list response; the class offers only a setter
 * for it.
 */
package com.ebay.half.com.model;

/** Model to store the result of adding a product to the wish list */
public class AddWishListModel {
	/** Attribute to store the acknowledgement */
	private String ack;

	public void setAck(String ack) {
		this.ack = ack;
	}
}
