/*
 * Rewrites image URLs to another size code by swapping the number just before ".JPG" for one of
 * the listed codes.
 */
package com.ebay.half.com.utils;

import java.util.ArrayList;

public class URLManipulator {
	//options:
	public static int stockPhotoImageType_96x96=0;
	public static int stockPhotoImageType_32x32=39;
	public static int stockPhotoImageType_70x70=6;
	public static int stockPhotoImageType_140x140=26;
	public static int stockPhotoImageType_150x150=7;
	public static int stockPhotoImageType_300x300=35;
	public static int stockPhotoImageType_400x300=8;
	public static int stockPhotoImageType_200x150=9;
	public static int stockPhotoImageType_1000x1000=32;
	
	private static String detectPresentImageType(String imageURL){
		String presentImageType;
		// Checks the two characters before the first ".JPG": "_7" yields "7", while "35" stays
		// "35"; a URL without ".JPG" makes substring throw.
		if((imageURL.substring(imageURL.indexOf(".JPG")-2, imageURL.indexOf(".JPG"))).contains("_")){
			//it's single digit
			presentImageType=imageURL.substring(imageURL.indexOf(".JPG")-1, imageURL.indexOf(".JPG"));
		} else {
			presentImageType=imageURL.substring(imageURL.indexOf(".JPG")-2, imageURL.indexOf(".JPG"));
		}
		return presentImageType;
	}
	
	public static ArrayList<String> convertUrls(ArrayList<String> imageUrls, int convertedImageType){
		// The first URL's code is applied to every entry, and an empty list throws; the list is
		// changed in place and then returned.
		String presentImageType=detectPresentImageType(imageUrls.get(0));
		for(int i=0; i<imageUrls.size();i++){
			imageUrls.set(i, imageUrls.get(i).replace(presentImageType+".JPG", convertedImageType+".JPG"));
		}
		return imageUrls;
	}
	
	public static String convertUrl(String imageUrl, int ConvertedImageType){
		String presentImageType=detectPresentImageType(imageUrl);
		// replace swaps every occurrence of the old code plus ".JPG".
		return imageUrl.replace(presentImageType+".JPG", ConvertedImageType+".JPG");
	}
}
