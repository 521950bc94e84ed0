/*
 * Holds the acknowledgement string of a wish-list edit response; the class offers only a setter
 * for it.
 */
package com.ebay.half.com.model;

/** Model to store the result of editing a wish list entry */
public class EditWishListModel {
	/** Attribute to store the acknowledgement */
	private String ack;

	public void setAck(String ack) {
		this.ack = ack;
	}
}
