// Stand-in for the barcode scanner SDK's settings class: the texts its camera overlay would show.
package com.ebay.redlasersdk.scanner;

public class RedLaserSettings {

	private String alignBarcode;
	private String holdStill;

	public void setAlignBarcode(String text) {
		alignBarcode = text;
	}

	public void setHoldStill(String text) {
		holdStill = text;
	}
}
