// Stand-in for the barcode scanner SDK's settings class: the texts its camera overlay would show.
// There is no overlay here, so the texts are not kept.
package com.ebay.redlasersdk.scanner;

public class RedLaserSettings {

	public void setAlignBarcode(String text) {
	}

	public void setHoldStill(String text) {
	}
}
