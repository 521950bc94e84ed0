package com.ebay.half.com.model;

/**
 * The Class AutoCompleteResultModel used to store the result
 *       of auto complete searchview.
 */
public class AutoCompleteResultModel {
	
	/** The product name of the auto complete result suggestion. */
	private String productName;
	
	/** The current product id. */
	private String productId;

	/**
	 * Sets the  auto complete result product name.
	 * @param pdtName the new product name
	 */
	public void setProductName(String pdtName) {
		// Stored as given: no trimming and no null check.
		this.productName=pdtName;
	}
	
	/**
	 * Gets the productName of auto complete result.
	 * @return the product name
	 */
	public String getProductName(){
		return productName;
	}
	
	/**
	 * Sets the product ID of auto complete result.
	 * @param pdtId the new product id
	 */
	public void setProductId(String pdtId){
		// Held as a String, with no parsing or validation.
		this.productId=pdtId;
	}
	
	/**
	 * Gets the product ID of auto complete result.
	 * @return the product id
	 */
	public String getProductId(){
		return productId;
	}
}
