/*
 * Barcode scanner screen built on the RedLaser scan activity. On create it checks for a camera
 * with autofocus. If one is present, it sets the prompt texts, sends a scan-pressed tracking
 * event, enables many barcode symbologies and goes fullscreen; otherwise it only shows a toast. A
 * scan result is passed back through returnResult and followed by a success event, while a null
 * result returns RESULT_CANCELED with an empty barcode extra. getTypeString maps a symbology name
 * to a short type code.
 */
package com.ebay.half.com.external.redlaser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.ebay.half.com.R;
import com.ebay.half.com.tracking.Tracker;
import com.ebay.half.com.tracking.TrackingData;
import com.ebay.half.com.utils.CommonUtils;
import com.ebay.redlasersdk.BarcodeResult;
import com.ebay.redlasersdk.scanner.BarcodeScanActivity;
import com.ebay.redlasersdk.scanner.RedLaserSettings;

public class RedLaserSDK extends BarcodeScanActivity {

    public final static String EXTRA_BARCODE = "barcode";
    public static String DO_UPCE = "do_upce";
    public static String DO_EAN8 = "do_ean8";
    public static String DO_EAN13 = "do_ean13";
    public static String DO_STICKY = "do_sticky";
    public static String DO_QRCODE = "do_qrcode";
    public static String DO_CODE128 = "do_code128";
    public static String DO_CODE39 = "do_code39";
    public static String DO_CODE93 = "do_code93";
    public static String DO_DATAMATRIX = "do_datamatrix";
    public static String DO_RSS14 = "do_rss14";
    public static String DO_ITF = "do_itf";
    
    

    /**
     * Short type codes returned by getTypeString.
     */
    public static final String EAN = "EAN";
    public static final String UPC = "UPC";
    public static final String QRCODE = "QRC";
    
    
    Tracker tracker =Tracker.getInstance();


    @Override
    public void onCreate(Bundle icicle)
    {
        // Without a camera and autofocus, the base activity is created with no settings, and none
        // of the hint, tracking or fullscreen steps below run.
        if(!isRedLaserSupported(RedLaserSDK.this)) {
       	 CommonUtils.showToast(this, RedLaserSDK.this,"Camera not supported", Toast.LENGTH_SHORT );
         super.onCreate(icicle);
       } else {
        RedLaserSettings settings = new RedLaserSettings();

       
        settings.setAlignBarcode(getString(R.string.barcode_align_text));
        settings.setHoldStill(getString(R.string.barcode_hold_scan));
      
       
        // The settings go to the base activity here, so the two prompt texts are set on them
        // before this call.
        super.onCreate(icicle, settings);
         /* Tracking Pixel */
        tracker.callTrackingOperation(TrackingData.EBAYHALF_BARCODE_SCAN_PRESSED);
        
       //Set hint for getting support for this barcode type
       hints.setUpce(true);		//Universal Product Code E (UPCE) (8 digit UPC)
       hints.setEan8(true);		//European Article Number 8 (8-digit)
       hints.setEan13(true);	//European Article Number 13 (13-digit)
       hints.setQRCode(true);	//QR Code 2D Barcode
       hints.setCode128(true);	//Code 128 Barcode
       hints.setCode39(true);	//Code 39 Barcode
       hints.setCode93(true);	//Code 93 Barcode
       hints.setDataMatrix(true);	//DataMatrix 2D Barcode
       hints.setITF(true);			//Interleaved Two of Five (ITF) 1D Barcode
       hints.setRSS14(true);		//RSS-14 Barcode
       hints.setSticky(true);
       setButtons(null, null, null);
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
       WindowManager.LayoutParams.FLAG_FULLSCREEN); 
    }
}


protected void onBarcodeScanned(BarcodeResult scanResult) {
   if (scanResult == null)
   {
       // No barcode scanned. Let's return with empty result
       Intent intent = new Intent();

       // Callers reading EXTRA_BARCODE get an empty string rather than a missing extra.
       intent.putExtra(EXTRA_BARCODE, "");
       this.setResult(RESULT_CANCELED, intent);
       this.finish();
   }
   else
   {
       // The success event is sent only for a non-null scan, and only after returnResult has run.
       returnResult(scanResult);
       tracker.callTrackingOperation(TrackingData.EBAYHALF_BARCODE_SCAN_SUCCESS);

       finish();
   }
}

// override in order to support more Buttons.
protected void onButton1Click()
{
}

// override in order to support more Buttons.
protected void onButton2Click()
{
}

// override in order to support more Buttons.
protected void onButton3Click()
{
}


@Override
protected int getLogoResource() {
  return R.drawable.overlay_logo;
}

@Override
protected int getBeepResource() {
  return R.raw.beep;
}


/**
 * Case-insensitive mapping: "ean13" or "EAN8" gives "EAN", "UPCE" gives "UPC", and "QRCODE" gives
 * "QRC"; any other name, such as CODE128, gives null. type must not be null, because
 * equalsIgnoreCase is called on it.
 */
public static String getTypeString(String type) {
    String searchType = null;
    if (type.equalsIgnoreCase("EAN8") || type.equalsIgnoreCase("EAN13")) {
    	searchType = EAN;
    } else if (type.equalsIgnoreCase("UPCE")) {
    	searchType = UPC;
    } else if (type.equalsIgnoreCase("QRCODE")) {
    	searchType = QRCODE;
    }
    return searchType;
}

/**
 * True only when the device reports both a camera and camera autofocus; onCreate uses this to
 * decide whether to set up scanning.
 */
public static boolean isRedLaserSupported(Context context) {
  PackageManager pm = context.getPackageManager();
  return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA) &&
          pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
}

}
