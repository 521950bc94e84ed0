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

	@Override
	public void onBackPressed() {
		onBarcodeScanned(null);
	}

	/** Called with the scanned barcode, or null when none was scanned. */
	protected void onBarcodeScanned(BarcodeResult result) {
	}

	protected void onButton1Click() {
	}

	protected void onButton2Click() {
	}

	protected void onButton3Click() {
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
	 * The barcode types to look for.
	 */
	public static class Hints {

		private boolean upce;
		private boolean ean8;
		private boolean ean13;
		private boolean qrCode;
		private boolean code128;
		private boolean code39;
		private boolean code93;
		private boolean dataMatrix;
		private boolean itf;
		private boolean rss14;
		private boolean sticky;

		public void setUpce(boolean on) {
			upce = on;
		}

		public void setEan8(boolean on) {
			ean8 = on;
		}

		public void setEan13(boolean on) {
			ean13 = on;
		}

		public void setQRCode(boolean on) {
			qrCode = on;
		}

		public void setCode128(boolean on) {
			code128 = on;
		}

		public void setCode39(boolean on) {
			code39 = on;
		}

		public void setCode93(boolean on) {
			code93 = on;
		}

		public void setDataMatrix(boolean on) {
			dataMatrix = on;
		}

		public void setITF(boolean on) {
			itf = on;
		}

		public void setRSS14(boolean on) {
			rss14 = on;
		}

		public void setSticky(boolean on) {
			sticky = on;
		}
	}
}
