/*
 * Holds the acknowledgement string of a wish-list delete response; the class offers only a setter
 * for it.
 */
package com.ebay.half.com.model;

/** Model to store the result of deleting a wish list entry */
public class DeleteWishListModel {
	/** Attribute to store the acknowledgement */
	private String ack;

	public void setAck(String ack) {
		this.ack = ack;
	}
}
