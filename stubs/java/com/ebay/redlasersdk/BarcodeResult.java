// Stand-in for the barcode scanner SDK's BarcodeResult class: a scanned barcode's text and type.
package com.ebay.redlasersdk;

public class BarcodeResult {

	private final String text;
	private final String type;

	/**
	 * @param type the type name, such as "EAN13", "EAN8", "UPCE" or "QRCODE"
	 */
	public BarcodeResult(String text, String type) {
		this.text = text;
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public String getType() {
		return type;
	}
}
