package com.ebay.half.com.model;

import java.util.ArrayList;

/**Model Class to handle Product Search List */
public class ProductSearchListDataModel {
	
	/** Attribute to store Product Data List*/
	private ArrayList<ProductDataModel> productDataList=new ArrayList<ProductDataModel>();
	/** Attribute to store value to check is MoreItems available */
	 private String isMoreItems;
	 /** Attribute to store Total Count of Products */
	 private String totalProducts;
	 
	 /** Set value to check if more items */
	 public void setisMoreItems(String isMoreItems){
		 // The flag is kept as text rather than a boolean, so callers must compare the string as
		 // given.
		 this.isMoreItems=isMoreItems;
	 }
	 
	 /** Gets value to check if more items list*/
	 public String getisMoreItems(){
		 return this.isMoreItems;
	 }
	 
	 /** Adds Product details to Product List */
	 public void addToProductDataList(ProductDataModel productDetails){
		 // Appends in call order. Duplicates are kept.
		 this.productDataList.add(productDetails);
	 }
	 
	 /** Sets Product Details List */
	 public void setProductDataList(ArrayList<ProductDataModel> productDetails){
		 // Replaces the list reference itself. Later adds go into the passed list, and a null
		 // argument makes addToProductDataList throw NullPointerException.
		 this.productDataList=productDetails;
	 }
	 
	 /** Gets Product Details*/
	 public ArrayList<ProductDataModel> getProductDataList(){
		 return this.productDataList;
	 }

	/** Gets Total Products */
	public String getTotalProducts() {
		return totalProducts;
	}

	/** Sets Total Products */
	public void setTotalProducts(String totalProducts) {
		this.totalProducts = totalProducts;
	}

}
