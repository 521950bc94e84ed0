package com.ebay.half.com.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class CartModel.
 */
public class CartModel implements Parcelable {

	/** The cart id. */
	private String cartId = null;

	/** The item id. */
	private String itemId = null;

	/** The item title. */
	private String itemTitle = null;

	/** The item sub total. */
	private String itemSubTotal = null;

	/** The shipping handling sub total. */
	private String shippingHandlingSubTotal = null;

	/** The credit card type. */
	private String creditCardType = null;

	/** The credit card number. */
	private String creditCardNumber = null;

	/** The shipping address name. */
	private String shippingAddressName = null;

	/** The shipping address street1. */
	private String shippingAddressStreet1 = null;

	/** The shipping address street2. */
	private String shippingAddressStreet2 = null;

	/** The shipping address city. */
	private String shippingAddressCity = null;

	/** The shipping address state or province. */
	private String shippingAddressStateOrProvince = null;

	/** The shipping address country. */
	private String shippingAddressCountry = null;

	/** The shipping addresspostal code. */
	private String shippingAddresspostalCode = null;

	/** The seller id. */
	private String sellerId = null;

	/** The shipping method. */
	private String shippingMethod = null;

	/** The incentive code. */
	private String incentiveCode = null;

	/** The incentive type. */
	private String incentiveType = null;

	/** The redeemed amount. */
	private String redeemedAmount = null;

	/** The all total value. */
	private String allTotalValue = null;

	/** The cart line item identifier. */
	private String cartLineItemIdentifier = null;

	/**
	 * Instantiates a new cart model.
	 */
	public CartModel() {

	}

	/**
	 * Gets the shipping method.
	 *
	 * @return the shipping method
	 */
	public String getShippingMethod() {
		// Every field is a String, amounts and totals included, and stays null until it is set.
		return shippingMethod;
	}

	/**
	 * Sets the shipping method.
	 *
	 * @param shippingMethod the new shipping method
	 */
	public void setShippingMethod(String shippingMethod) {
		this.shippingMethod = shippingMethod;
	}

	/**
	 * Gets the seller id.
	 *
	 * @return the seller id
	 */
	public String getSellerId() {
		return sellerId;
	}

	/**
	 * Sets the seller id.
	 *
	 * @param sellerId the new seller id
	 */
	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	/**
	 * Gets the shipping address name.
	 *
	 * @return the shipping address name
	 */
	public String getShippingAddressName() {
		return shippingAddressName;
	}

	/**
	 * Sets the shipping address name.
	 *
	 * @param shippingAddressName the new shipping address name
	 */
	public void setShippingAddressName(String shippingAddressName) {
		this.shippingAddressName = shippingAddressName;
	}

	/**
	 * Gets the shipping address street1.
	 *
	 * @return the shipping address street1
	 */
	public String getShippingAddressStreet1() {
		return shippingAddressStreet1;
	}

	/**
	 * Sets the shipping address street1.
	 *
	 * @param shippingAddressStreet1 the new shipping address street1
	 */
	public void setShippingAddressStreet1(String shippingAddressStreet1) {
		this.shippingAddressStreet1 = shippingAddressStreet1;
	}

	/**
	 * Gets the shipping address street2.
	 *
	 * @return the shipping address street2
	 */
	public String getShippingAddressStreet2() {
		return shippingAddressStreet2;
	}

	/**
	 * Sets the shipping address street2.
	 *
	 * @param shippingAddressStreet2 the new shipping address street2
	 */
	public void setShippingAddressStreet2(String shippingAddressStreet2) {
		this.shippingAddressStreet2 = shippingAddressStreet2;
	}

	/**
	 * Gets the shipping address city.
	 *
	 * @return the shipping address city
	 */
	public String getShippingAddressCity() {
		return shippingAddressCity;
	}

	/**
	 * Sets the shipping address city.
	 *
	 * @param shippingAddressCity the new shipping address city
	 */
	public void setShippingAddressCity(String shippingAddressCity) {
		this.shippingAddressCity = shippingAddressCity;
	}

	/**
	 * Gets the shipping address state or province.
	 *
	 * @return the shipping address state or province
	 */
	public String getShippingAddressStateOrProvince() {
		return shippingAddressStateOrProvince;
	}

	/**
	 * Sets the shipping address state or province.
	 *
	 * @param shippingAddressStateOrProvince the new shipping address state or province
	 */
	public void setShippingAddressStateOrProvince(
			String shippingAddressStateOrProvince) {
		this.shippingAddressStateOrProvince = shippingAddressStateOrProvince;
	}

	/**
	 * Gets the shipping address country.
	 *
	 * @return the shipping address country
	 */
	public String getShippingAddressCountry() {
		return shippingAddressCountry;
	}

	/**
	 * Sets the shipping address country.
	 *
	 * @param shippingAddressCountry the new shipping address country
	 */
	public void setShippingAddressCountry(String shippingAddressCountry) {
		this.shippingAddressCountry = shippingAddressCountry;
	}

	/**
	 * Gets the shipping addresspostal code.
	 *
	 * @return the shipping addresspostal code
	 */
	public String getShippingAddresspostalCode() {
		return shippingAddresspostalCode;
	}

	/**
	 * Sets the shipping addresspostal code.
	 *
	 * @param shippingAddresspostalCode the new shipping addresspostal code
	 */
	public void setShippingAddresspostalCode(String shippingAddresspostalCode) {
		this.shippingAddresspostalCode = shippingAddresspostalCode;
	}

	/**
	 * Gets the cart id.
	 *
	 * @return the cartId
	 */
	public String getCartId() {
		return cartId;
	}

	/**
	 * Sets the cart id.
	 *
	 * @param cartId the cartId to set
	 */
	public void setCartId(String cartId) {
		this.cartId = cartId;
	}

	/**
	 * Gets the item id.
	 *
	 * @return the itemId
	 */
	public String getItemId() {
		return itemId;
	}

	/**
	 * Sets the item id.
	 *
	 * @param itemId the itemId to set
	 */
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	/**
	 * Gets the item title.
	 *
	 * @return the itemTitle
	 */
	public String getItemTitle() {
		return itemTitle;
	}

	/**
	 * Sets the item title.
	 *
	 * @param itemTitle the itemTitle to set
	 */
	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	/**
	 * Gets the item sub total.
	 *
	 * @return the itemSubTotal
	 */
	public String getItemSubTotal() {
		return itemSubTotal;
	}

	/**
	 * Sets the item sub total.
	 *
	 * @param itemSubTotal the itemSubTotal to set
	 */
	public void setItemSubTotal(String itemSubTotal) {
		this.itemSubTotal = itemSubTotal;
	}

	/**
	 * Gets the shipping handling sub total.
	 *
	 * @return the shippingHandlingSubTotal
	 */
	public String getShippingHandlingSubTotal() {
		return shippingHandlingSubTotal;
	}

	/**
	 * Sets the shipping handling sub total.
	 *
	 * @param shippingHandlingSubTotal the shippingHandlingSubTotal to set
	 */
	public void setShippingHandlingSubTotal(String shippingHandlingSubTotal) {
		this.shippingHandlingSubTotal = shippingHandlingSubTotal;
	}

	/**
	 * Gets the credit card type.
	 *
	 * @return the creditCardType
	 */
	public String getCreditCardType() {
		return creditCardType;
	}

	/**
	 * Sets the credit card type.
	 *
	 * @param creditCardType the creditCardType to set
	 */
	public void setCreditCardType(String creditCardType) {
		this.creditCardType = creditCardType;
	}

	/**
	 * Gets the credit card number.
	 *
	 * @return the creditCardNumber
	 */
	public String getCreditCardNumber() {
		return creditCardNumber;
	}

	/**
	 * Sets the credit card number.
	 *
	 * @param creditCardNumber the creditCardNumber to set
	 */
	public void setCreditCardNumber(String creditCardNumber) {
		this.creditCardNumber = creditCardNumber;
	}

	/**
	 * Gets the incentive code.
	 *
	 * @return the incentive code
	 */
	public String getIncentiveCode() {
		return incentiveCode;
	}

	/**
	 * Sets the incentive code.
	 *
	 * @param incentiveCode the new incentive code
	 */
	public void setIncentiveCode(String incentiveCode) {
		this.incentiveCode = incentiveCode;
	}

	/**
	 * Gets the incentive type.
	 *
	 * @return the incentive type
	 */
	public String getIncentiveType() {
		return incentiveType;
	}

	/**
	 * Sets the incentive type.
	 *
	 * @param incentiveType the new incentive type
	 */
	public void setIncentiveType(String incentiveType) {
		this.incentiveType = incentiveType;
	}

	/**
	 * Gets the redeemed amount.
	 *
	 * @return the redeemed amount
	 */
	public String getRedeemedAmount() {
		return redeemedAmount;
	}

	/**
	 * Sets the redeemed amount.
	 *
	 * @param redeemedAmount the new redeemed amount
	 */
	public void setRedeemedAmount(String redeemedAmount) {
		this.redeemedAmount = redeemedAmount;
	}

	/**
	 * Gets the all total value.
	 *
	 * @return the all total value
	 */
	public String getAllTotalValue() {
		return allTotalValue;
	}

	/**
	 * Sets the all total value.
	 *
	 * @param allTotalValue the new all total value
	 */
	public void setAllTotalValue(String allTotalValue) {
		this.allTotalValue = allTotalValue;
	}

	/**
	 * Gets the cart line item identifier.
	 *
	 * @return the cartLineItemIdentifier
	 */
	public String getCartLineItemIdentifier() {
		return cartLineItemIdentifier;
	}

	/**
	 * Sets the cart line item identifier.
	 *
	 * @param cartLineItemIdentifier the cartLineItemIdentifier to set
	 */
	public void setCartLineItemIdentifier(String cartLineItemIdentifier) {
		this.cartLineItemIdentifier = cartLineItemIdentifier;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Covers the cart, item, card and address fields only. Seller, shipping method, incentive,
		// redeemed amount, total and line item identifier are not printed.
		return " cartId : " + cartId + " \nitemId : " + itemId + " \nitemTitle : " + itemTitle + " \nitemSubTotal : " + itemSubTotal +
				" \nshippingHandlingSubTotal : " + shippingHandlingSubTotal + " \ncreditCardType : " + creditCardType +
				" \ncreditCardNumber : " + creditCardNumber + " \nshippingAddressName : " + shippingAddressName +
				" \nshippingAddressStreet1 : " + shippingAddressStreet1 + " \nshippingAddressStreet2 : " + shippingAddressStreet2 +
				" \nshippingAddressCity : " + shippingAddressCity + " \nshippingAddressStateOrProvince : " + shippingAddressStateOrProvince +
				" \nshippingAddressCountry : " + shippingAddressCountry + " \nshippingAddresspostalCode : " + shippingAddresspostalCode;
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

		// The write order here is the wire format. The Parcel constructor must read the same 21
		// strings in this exact order. Adding, removing or reordering a field on one side only
		// shifts every later value into the wrong field.
		dest.writeString(cartId);
		dest.writeString(itemId);
		dest.writeString(itemTitle);
		dest.writeString(itemSubTotal);
		dest.writeString(shippingHandlingSubTotal);
		dest.writeString(creditCardType);
		dest.writeString(creditCardNumber);
		dest.writeString(shippingAddressName);
		dest.writeString(shippingAddressStreet1);
		dest.writeString(shippingAddressStreet2);
		dest.writeString(shippingAddressCity);
		dest.writeString(shippingAddressStateOrProvince);
		dest.writeString(shippingAddressCountry);
		dest.writeString(shippingAddresspostalCode);
		dest.writeString(sellerId);
		dest.writeString(shippingMethod);
		dest .writeString(incentiveCode);
		dest.writeString(incentiveType);
		dest.writeString(redeemedAmount);
		dest.writeString(allTotalValue);
		dest.writeString(cartLineItemIdentifier);

	}

	/**
	 * Reads back in the order writeToParcel wrote. Null strings round-trip as null.
	 */
	private CartModel(Parcel in) {
		this();
		cartId = in.readString();
		itemId = in.readString();
		itemTitle = in.readString();
		itemSubTotal = in.readString();
		shippingHandlingSubTotal = in.readString();
		creditCardType = in.readString();
		creditCardNumber = in.readString();
		shippingAddressName = in.readString();
		shippingAddressStreet1 = in.readString();
		shippingAddressStreet2 = in.readString();
		shippingAddressCity = in.readString();
		shippingAddressStateOrProvince = in.readString();
		shippingAddressCountry = in.readString();
		shippingAddresspostalCode = in.readString();
		sellerId = in.readString();
		shippingMethod = in.readString();
		incentiveCode = in.readString();
		incentiveType = in.readString();
		redeemedAmount = in.readString();
		allTotalValue = in.readString();
		cartLineItemIdentifier = in.readString();
	}

	/** The Constant CREATOR. */
	public static final Parcelable.Creator<CartModel> CREATOR = new Parcelable.Creator<CartModel>() {
		@Override
		public CartModel createFromParcel(Parcel in) {
			// Used by the Android runtime to rebuild instances from Intents and Bundles.
			return new CartModel(in);
		}

		@Override
		public CartModel[] newArray(int size) {
			// Every slot is null; the runtime fills it.
			return new CartModel[size];
		}
	};

}
