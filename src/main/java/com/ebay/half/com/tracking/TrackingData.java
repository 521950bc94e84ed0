/*
 * Builds tracking URLs and a device identifier. getTrackingUrl picks a base URL from the END_POINT
 * property, adds the operation ID, and nests the query from getEncodedURL as one parameter; that
 * query adds device details only while the app flags a new tracking session. getUniqueDeviceID
 * lazily fills the shared static id from generateId on first use, then returns it lowercased and
 * without dashes.
 */
package com.ebay.half.com.tracking;

import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.ebay.half.com.EbayHalfComApp;
import com.ebay.half.com.utils.CommonUtils;
import com.ebay.half.com.utils.PropertiesUtil;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Tracking Data
 * 
 *
 */
public class TrackingData {
	/**
	 * Operation IDs that callers pass as operationID, sent unchanged as the imp parameter.
	 */
	public static String EBAYHALF_APPLICATION_LAUNCHED = "2046676";
	public static String EBAYHALF_HOME_VISIT = "2046677";
	public static String EBAYHALF_SIGNIN_VIEW = "2046678";

	// When anyone of the browse section of SRP is selected
	public static String EBAYHALF_BROWSE_POPULAR_BOOKS = "2046680";
	public static String EBAYHALF_BROWSE_POPULAR_MUSIC = "2046681";
	public static String EBAYHALF_BROWSE_POPULAR_MOVIES = "2046682";
	public static String EBAYHALF_BROWSE_POPULAR_VIDEO_GAMES = "2046683";

	// Tracks keywords typed on Text search
	public static String EBAYHALF_SEARCH_ALL_BY_KEYWORD_TEXT = "2046679";
	public static String EBAYHALF_SEARCH_BOOKS_BY_KEYWORD_TEXT = "2046684";
    public static String EBAYHALF_SEARCH_TEXTBOOKS_BY_KEYWORD_TEXT = "1702516";
	public static String EBAYHALF_SEARCH_MUSIC_BY_KEYWORD_TEXT = "2046685";
	public static String EBAYHALF_SEARCH_MOVIES_BY_KEYWORD_TEXT = "2046686";
	public static String EBAYHALF_SEARCH_VIDEO_GAMES_BY_KEYWORD_TEXT = "2046687";
    public static String EBAYHALF_SEARCH_GAME_SYSTEMS_BY_KEYWORD_TEXT = "1702520";
	public static String EBAYHALF_SEARCH_BY_KEYWORD_TEXT = "2046688";
	public static String EBAYHALF_BARCODE_SCAN_PRESSED = "2046689";
	public static String EBAYHALF_BARCODE_SCAN_SUCCESS = "2046690";
	public static String EBAYHALF_BARCODE_SCAN_CANCEL_PRESSED = "2046691";
	public static String EBAYHALF_PRODUCT_INFO_VIEW = "2046692";
	public static String EBAYHALF_BUY_LISTINGS_VIEW = "2046693";
	public static String EBAYHALF_ITEM_DETAILS_VIEW = "2046694";
	public static String EBAYHALF_BUY_ITEM_PRESSED = "2046695";
	public static String EBAYHALF_SPEEDY_CHECKOUT_NOT_SET_ERROR_MSG = "2046696";
	public static String EBAYHALF_PLACEMYORDER_VIEW = "2046697";
	public static String EBAYHALF_CANCEL_CART_FROM_PMO = "2046698";
	public static String EBAYHALF_SHIPPING_METHOD_CHG_VIEW = "2046699";
	public static String EBAYHALF_INCENTIVE_REDEEM_VIEW = "2046700";
	public static String EBAYHALF_PLACEMYORDER_PRESSED = "2046701";
	public static String EBAYHALF_PLACEMYORDER_SUCCESS = "2046702";
    public static String EBAYHALF_PLACEMYORDER_SUCCESS_WITH_EXPEDITED_SHIPPING = "1702535";
    public static String EBAYHALF_PLACEMYORDER_SUCCESS_ITEM_CONDITION_BRAND_NEW = "1702538";
    public static String EBAYHALF_PLACEMYORDER_SUCCESS_ITEM_CONDITION_LIKE_NEW = "1702539";
    public static String EBAYHALF_PLACEMYORDER_SUCCESS_ITEM_CONDITION_VERY_GOOD = "1702540";
    public static String EBAYHALF_PLACEMYORDER_SUCCESS_ITEM_CONDITION_GOOD = "1702541";
    public static String EBAYHALF_PLACEMYORDER_SUCCESS_ITEM_CONDITION_ACCEPTABLE = "1702542";
    public static String EBAYHALF_PLACEMYORDER_SUCCESS_ITEM_CONDITION_UNACCEPTABLE = "1702545";

	public static String EBAYHALF_ACCOUNT_MYPURCHASES_VIEW = "2046703";
	public static String EBAYHALF_SHARING_PRODUCT_EMAIL_VIEW = "2046704";
	public static String EBAYHALF_SHARING_PRODUCT_EMAIL_SEND = "2046705";
	public static String EBAYHALF_SHARING_PRODUCT_FACEBOOK_TWITTER_VIEW = "2046706";
	public static String EBAYHALF_SHARING_PRODUCT_FACEBOOK_TWITTER_SEND = "2046707";
	public static String EBAYHALF_SHARING_ITEM_EMAIL_VIEW = "2046708";
	public static String EBAYHALF_SHARING_ITEM_EMAIL_SEND = "2046709";
	public static String EBAYHALF_SHARING_ITEM_FACEBOOK_TWITTER_VIEW = "2046710";
	public static String EBAYHALF_SHARING_ITEM_FACEBOOK_TWITTER_SEND = "2046711";

	public static String EBAYHALF_WISHLIST_ADD_TO_WISH_LIST_CLICKED = "2046712";
	public static String EBAYHALF_WISHLIST_ADD_TO_WISH_LIST_LAUNCHED = "2046713";
	public static String EBAYHALF_WISHLIST_ADD_TO_WISH_LIST_CANCEL = "2046714";
	
	public static String EBAYHALF_WISHLIST_VIEW = "2046715";
	public static String EBAYHALF_WISHLIST_REFINE_SELECTED = "2046716";
	public static String EBAYHALF_WISHLIST_REFINE_ALL_CATEGORY = "2046717";
	public static String EBAYHALF_WISHLIST_REFINE_BOOKS = "2046718";
	public static String EBAYHALF_WISHLIST_REFINE_MUSIC = "2046719";
	public static String EBAYHALF_WISHLIST_REFINE_MOVIES = "2046720";
	public static String EBAYHALF_WISHLIST_REFINE_GAMES = "2046721";
	public static String EBAYHALF_WISHLIST_REMOVE = "2046722";
	public static String EBAYHALF_WISHLIST_BUY_CLICKED = "2046723";
	public static String EBAYHALF_WISHLIST_EXT_EXPIRATION_CLICKED = "2046724";
	public static String EBAYHALF_WISHLIST_EDIT_CLICKED = "2046725";
	public static String EBAYHALF_WISHLIST_EDIT_SAVE = "2046726";
	public static String EBAYHALF_WISHLIST_DELETE_CLICKED = "2046727";
	public static String EBAYHALF_WISHLIST_EDIT_CANCEL_CLICKED = "2046728";

    /**
     * Calling code value; getUniqueDeviceID accepts such a code but cuts it from what it returns.
     */
    public static int US_CALLING_CODE = 1;

	/**
	 * Shared cache, filled once by getUniqueDeviceID when null or empty and reused after that.
	 */
	public static String id; // unique device ID -string-

	/**
	 * For generating the tracking URL
	 * 
	 * @param operationID
	 * @return
	 */
	public static String getTrackingUrl(String operationID) {

		// An END_POINT of 1, or an unset one, selects the production base URL and any other number
		// selects QA; a missing base property leaves an empty base.
		int endPoint = Integer.parseInt(PropertiesUtil.getProperty("END_POINT", "1")); 
		String trackingBaseURL;
		if (endPoint == 1) {
			trackingBaseURL = PropertiesUtil.getProperty("PROD_TRACKING_EP", ""); 
		} else { 
			trackingBaseURL = PropertiesUtil.getProperty("QA_TRACKING_EP", ""); 
		}

		// appendQueryParameter encodes values, so the nested query is escaped: operation 2046677
		// with lv query ai=1265&lt=X gives base?imp=2046677&lv=ai%3D1265%26lt%3DX.
		Uri uri = Uri.parse(trackingBaseURL).buildUpon()
				.appendQueryParameter("imp", operationID)
				.appendQueryParameter("lv", getEncodedURL()).build();
		Log.v("Tracking", "Tracking URL : " + uri.toString());

		return uri.toString();
	}

	/**
	 * Builds the encoded query with the session and device parameters
	 * 
	 * @return
	 */
	public static String getEncodedURL() {

		// A bare builder with no scheme or path, used only to assemble and encode the query
		// string.
		Uri.Builder encodedUrl = new Uri.Builder();
		// Takes the FROM_DATE entry of the map CommonUtils returns for "0" and sends it as lt.
		String formattedDate = CommonUtils.getTrackingDateDifference("0").get("FROM_DATE");
		encodedUrl.appendQueryParameter("ai", "1265");
		encodedUrl.appendQueryParameter("lt", formattedDate);
		
		// When the session flag is false, the query holds only ai and lt; this method reads the
		// flag but never resets it.
		if (EbayHalfComApp.isNewTrackingSession) {
			// Screen size as width x height, e.g. 480 and 800 give 480x800.
			encodedUrl.appendQueryParameter("res",
					EbayHalfComApp.screenWidth + "x" + EbayHalfComApp.screenHeight);
			encodedUrl.appendQueryParameter("fla", "0");
			encodedUrl.appendQueryParameter("ck", "1");
			encodedUrl.appendQueryParameter("jv", "1");
			encodedUrl.appendQueryParameter("pdf", "1");
			encodedUrl.appendQueryParameter("qt", "1");
			encodedUrl.appendQueryParameter("rp", "0");
			encodedUrl.appendQueryParameter("dn", Build.DEVICE);
			encodedUrl.appendQueryParameter("osv", Build.VERSION.RELEASE);
			encodedUrl.appendQueryParameter("udid", EbayHalfComApp.getUniqueDeviceId());
		} 

		// Returns only the encoded query, e.g. ai=1265&lt=X, with no leading question mark.
		return encodedUrl.build().getEncodedQuery();
	}

	/**
	 * Generates a sha1 hash so that its unique
	 * @return
	 */
	private static String generateId() {
		// A fixed prefix plus a random UUID is hashed, so each call yields a different ID.
		StringBuilder sb = new StringBuilder();
		sb.append("http://android.ebay.com/");
		sb.append(UUID.randomUUID());

		String result = null;
		byte[] digest = null;

		try {
			MessageDigest digester = MessageDigest.getInstance("SHA-1");
			digest = digester.digest(sb.toString().getBytes());
		} catch (Exception e) {
			// Returns null if no SHA-1 digester can be obtained.
			return result;
		}

		// A SHA-1 digest is 20 bytes; only the first 16 feed the UUID.
		if (digest.length == 20) {
			// Format the hash as a name-based UUID
			digest[6] &= 0x0f; /* clear version */
			// E.g. a byte 0x3A becomes 0x0A, then 0x5A, so the third group of the UUID string
			// starts with 5.
			digest[6] |= 0x50; /* set to version 5 */
			digest[8] &= 0xbf; /* clear variant */
			// E.g. 0xFF becomes 0xBF, then stays 0xBF, leaving the top two bits as 10.
			digest[8] |= 0x80; /* set to IETF variant */
			long msb = 0;
			// Packs bytes 0 to 7 big-endian into msb; masking with 0xff stops a negative byte such
			// as -1 from sign-extending over the higher bits, and since the shift leaves the low
			// byte zero, the XOR acts as OR.
			for (int b = 0; b < 8; b++) {
				msb <<= 8;
				msb ^= (long) digest[b] & 0xff;
			}
			long lsb = 0;
			// Bytes 8 to 15 go into lsb the same way.
			for (int b = 8; b < 16; b++) {
				lsb <<= 8;
				lsb ^= (long) digest[b] & 0xff;
			}
			UUID uuid = new UUID(msb, lsb);
			// Uppercased here, though getUniqueDeviceID lowercases it again.
			result = uuid.toString().toUpperCase();
			Log.d("TrackingData", "Generated ID: " + result);
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * 
	 * @param countryCallingCode
	 * @return
	 */
	private static String getId(int countryCallingCode) {
		// Needs id to be non-null, since the StringBuilder constructor throws on null; e.g. id
		// ABC-1 with code 1 gives ABC-1,1,0.
		StringBuilder sb = new StringBuilder(id);
		sb.append(',').append(countryCallingCode);
		sb.append(',').append("0");
		return sb.toString();
	}

    public static String getUniqueDeviceID(int cCode) {
        // Generation happens only on the first call, or after id is cleared, so later calls return
        // the same value.
        if (id == null || "".equals(id)) {
            id = generateId();
        }

        String pureId = getId(cCode);
        // Cuts everything from the first comma, so the calling code and trailing 0 from getId are
        // dropped; a 36-character UUID string then loses its 4 dashes, giving 32 lowercase hex
        // characters.
        int x = pureId.indexOf(",");
        if (x > 0) {
            pureId = pureId.substring(0, x);
        }
        return pureId.replaceAll("-", "").toLowerCase();
    }
}
