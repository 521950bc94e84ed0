// Stand-in for the barcode scanner SDK's BarcodeScanActivity: there is no camera, so the barcode
// comes in the starting intent's "barcode" and "barcode_type" extras.
package com.ebay.redlasersdk.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ebay.redlasersdk.BarcodeResult;

/**
 * Hands the barcode from the starting intent to onBarcodeScanned; without one it waits until back
 * is pressed, which reports no barcode.
 */
public class BarcodeScanActivity extends Activity {

	/** The barcode types to look for. */
	protected Hints hints = new Hints();

	protected void onCreate(Bundle icicle, RedLaserSettings settings) {
		super.onCreate(icicle);
		String text = getIntent().getStringExtra("barcode");
		if (text != null) {
			onBarcodeScanned(new BarcodeResult(text, getIntent().getStringExtra("barcode_type")));
		}
	}

	/**
	 * Activity's own onBackPressed finishes the activity; this override never calls it, so back
	 * only reports null and the screen stays open unless onBarcodeScanned finishes it.
	 */
	@Override
	public void onBackPressed() {
		onBarcodeScanned(null);
	}

	/** Called with the scanned barcode, or null when none was scanned. */
	protected void onBarcodeScanned(BarcodeResult result) {
	}

	/** Labels of up to three overlay buttons; there is no overlay here. */
	protected void setButtons(String button1, String button2, String button3) {
	}

	/** Image resource of the overlay logo; none by default. */
	protected int getLogoResource() {
		return 0;
	}

	/** Sound resource played on a scan; none by default. */
	protected int getBeepResource() {
		return 0;
	}

	/**
	 * Returns the barcode to the caller: its text as the intent's action and its type in the
	 * "barcode_type" extra.
	 */
	protected void returnResult(BarcodeResult result) {
		Intent intent = new Intent(result.getText());
		intent.putExtra("barcode_type", result.getType());
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * The barcode types to look for; with no camera there is nothing to look for them in.
	 */
	public static class Hints {

		public void setUpce(boolean on) {
		}

		public void setEan8(boolean on) {
		}

		public void setEan13(boolean on) {
		}

		public void setQRCode(boolean on) {
		}

		public void setCode128(boolean on) {
		}

		public void setCode39(boolean on) {
		}

		public void setCode93(boolean on) {
		}

		public void setDataMatrix(boolean on) {
		}

		public void setITF(boolean on) {
		}

		public void setRSS14(boolean on) {
		}

		public void setSticky(boolean on) {
		}
	}
}
