/*
 * Static helpers shared across screens: toasts and a blocking error dialog, fixed category maps,
 * from/to timestamp strings for a day range, date and label reformatting, two-decimal price
 * totals, cart error-code messages, bitmap download with an optional HTTP proxy, and email
 * intents. The class has no fields, so calls share no state; each method works from its arguments,
 * app resources and PropertiesUtil settings. Several methods parse numbers from strings and let
 * NumberFormatException reach the caller.
 */
package com.ebay.half.com.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ebay.half.com.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CommonUtils {

	public static void showToast(Activity parent, final Context c, final String message,
			final int resourceID) {

		// Posting to the parent's UI thread lets callers on background threads show a toast.
		parent.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast t = null;
				// A non-null message wins; resourceID is used only when message is null.
				if (message != null) {
					t = Toast.makeText(c, message, Toast.LENGTH_LONG);
				} else {
					t = Toast.makeText(c, resourceID, Toast.LENGTH_LONG);
				}
				t.show();
			}
		});
	}

	public static void showErrorDialog(Activity parent, final Context c, final String message,
			final boolean finish_activity) {
		try {
			// The dialog is built on c, not parent, so c must be a context able to host a dialog.
			final Dialog dialog = new Dialog(c, R.style.FullHeightDialog);
			dialog.setContentView(R.layout.error_dialog_layout);
			// Not cancelable, so the OK button is the only way to close it.
			dialog.setCancelable(false);

			TextView alertMessage = (TextView) dialog.findViewById(R.id.alert_message);
			alertMessage.setText(message);

			Button okButton = (Button) dialog.findViewById(R.id.ok_btn);
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// When finish_activity is true, c must be an Activity or the cast throws
					// ClassCastException inside the click handler, outside this try.
					if (finish_activity) {
						((Activity) c).finish();
					}
				}
			});
			dialog.show();
		} catch (Exception e) {
			Log.e("HALF.COM", "Exception while displaying error dialog : " + e);
		}
	}

	public static HashMap<String, String> getBooksCategoryMap() {
		// Each call builds a new map, so callers may change it freely; the keys follow the
		// "DomainName(n)" pattern used by all four category maps.
		HashMap<String, String> booksCategory = new HashMap<String, String>();
		booksCategory.put("DomainName(0)", "Textbooks, Education");
		return booksCategory;
	}

	public static HashMap<String, String> getMusicCategoryMap() {
		HashMap<String, String> musicCategory = new HashMap<String, String>();
		musicCategory.put("DomainName(0)", "Music: CDs");
		musicCategory.put("DomainName(1)", "Music: Cassettes");
		musicCategory.put("DomainName(2)", "Music: Records");
		return musicCategory;
	}

	public static HashMap<String, String> getMoviesCategoryMap() {
		HashMap<String, String> moviesCategory = new HashMap<String, String>();
		moviesCategory.put("DomainName(0)", "VHS");
		moviesCategory.put("DomainName(1)", "DVDs");
		return moviesCategory;
	}

	public static HashMap<String, String> getGamesCategoryMap() {
		HashMap<String, String> gamesCategory = new HashMap<String, String>();
		gamesCategory.put("DomainName(0)", "Video Games");
		return gamesCategory;
	}

	public static String removeExtras(String textInput) {
		String finalString = "";
		if (textInput != null) {
			// Only input containing a newline is trimmed, so "  abc  " is returned with its spaces
			// while " abc\n" becomes "abc"; null gives an empty string.
			if (textInput.contains("\n")) {
				finalString = textInput.trim();
			} else {
				finalString = textInput;
			}
		}
		return finalString;
	}

	public static HashMap<String, String> getDateDifference(String value) {
		HashMap<String, String> hm = new HashMap<String, String>();
		// A non-numeric value throws NumberFormatException here, before the try, so the caller
		// sees it instead of a null map.
		int diffDays = Integer.parseInt(value);
		// Negating turns a count of days back into a backward calendar step; "30" moves ca1 thirty
		// days before now and ca2 stays at now.
		diffDays = diffDays * -1;
		Calendar ca1 = Calendar.getInstance();
		Calendar ca2 = Calendar.getInstance();
		ca1.add(Calendar.DATE, diffDays);
		try {
			// Fields are zero-padded to two digits and the milliseconds are always written as
			// ".000".
			String fromDate = ca1.get(Calendar.YEAR) + "-"
					+ String.format("%02d", (ca1.get(Calendar.MONTH) + 1)) + "-"
					+ String.format("%02d", ca1.get(Calendar.DATE)) + "T"
					+ String.format("%02d", ca1.get(Calendar.HOUR_OF_DAY)) + ":"
					+ String.format("%02d", ca1.get(Calendar.MINUTE)) + ":"
					+ String.format("%02d", ca1.get(Calendar.SECOND)) + "." + "000" + "Z";

			String toDate = ca2.get(Calendar.YEAR) + "-"
					+ String.format("%02d", (ca2.get(Calendar.MONTH) + 1)) + "-"
					+ String.format("%02d", ca2.get(Calendar.DATE)) + "T"
					+ String.format("%02d", ca2.get(Calendar.HOUR_OF_DAY)) + ":"
					+ String.format("%02d", ca2.get(Calendar.MINUTE)) + ":"
					+ String.format("%02d", ca2.get(Calendar.SECOND)) + "." + "000" + "Z";

			hm.put("FROM_DATE", fromDate);
			hm.put("TO_DATE", toDate);
		} catch (Exception e) {
			// A formatting failure returns null instead of a partly filled map.
			hm = null;
			e.printStackTrace();
		}
		return hm;
	}

	/*
	 * Returns the dates from the given number of days ago until now, formatted as
	 * yyyy-MM-ddTHH:mm:ss:SSS.
	 */
	public static HashMap<String, String> getTrackingDateDifference(String value) {
		HashMap<String, String> hm = new HashMap<String, String>();
		// As in getDateDifference, a non-numeric value throws here, outside the try.
		int diffDays = Integer.parseInt(value);
		diffDays = diffDays * -1;
		Calendar ca1 = Calendar.getInstance();
		Calendar ca2 = Calendar.getInstance();
		ca1.add(Calendar.DATE, diffDays);
		try {
			String fromDate = ca1.get(Calendar.YEAR) + "-"
					+ String.format("%02d", (ca1.get(Calendar.MONTH) + 1)) + "-"
					+ String.format("%02d", ca1.get(Calendar.DATE)) + "T"
					+ String.format("%02d", ca1.get(Calendar.HOUR_OF_DAY)) + ":"
					+ String.format("%02d", ca1.get(Calendar.MINUTE)) + ":"
					+ String.format("%02d", ca1.get(Calendar.SECOND)) + ":"
					+ String.format("%03d", ca1.get(Calendar.MILLISECOND));

			String toDate = ca2.get(Calendar.YEAR) + "-"
					+ String.format("%02d", (ca2.get(Calendar.MONTH) + 1)) + "-"
					+ String.format("%02d", ca2.get(Calendar.DATE)) + "T"
					+ String.format("%02d", ca2.get(Calendar.HOUR_OF_DAY)) + ":"
					+ String.format("%02d", ca2.get(Calendar.MINUTE)) + ":"
					+ String.format("%02d", ca2.get(Calendar.SECOND)) + ":"
					+ String.format("%03d", ca2.get(Calendar.MILLISECOND));

			hm.put("FROM_DATE", fromDate);
			hm.put("TO_DATE", toDate);
		} catch (Exception e) {
			hm = null;
			e.printStackTrace();
		}
		return hm;
	}

	public static String parseDate(String value) {
		String parsedDate = null;
		// Only input with exactly one "T" is handled; anything else returns null.
		String[] dateTimeSplit = value.split("T");
		if (dateTimeSplit.length == 2) {
			String date = dateTimeSplit[0];

			String[] date_split = date.split("-");

			Calendar ca1 = Calendar.getInstance();
			// Month is decremented because Calendar months start at 0; the time fields of ca1 keep
			// the current time of day.
			ca1.set(Integer.parseInt(date_split[0]), Integer.parseInt(date_split[1]) - 1,
					Integer.parseInt(date_split[2]));

			Date d = new Date(ca1.getTimeInMillis());
			Calendar tCalendar = new GregorianCalendar();
			tCalendar.setTime(d);

			// The month abbreviation comes from the default locale, and the day is not padded, so
			// a day of "05" prints as 5, giving a form like "MMM 5, yyyy".
			SimpleDateFormat sdf = new SimpleDateFormat("MMM");
			parsedDate = sdf.format(d) + " " + tCalendar.get(Calendar.DATE) + ", "
					+ tCalendar.get(Calendar.YEAR);
		}
		return parsedDate;
	}

	public static XmlPullParser getXmlParserInstance() throws XmlPullParserException {
		// A new factory is made on each call, so every parser is independent and namespace-aware.
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newPullParser();
	}

	public static Bitmap getBitmapFromURL(URL url) {
		try {
			HttpURLConnection conn = null;
			// COG_PROXY defaults to "1", meaning a direct connection; only a value of 0 routes
			// through the fixed HTTP proxy, and a non-numeric value throws NumberFormatException,
			// which the IOException catch does not cover.
			int local = Integer.parseInt(PropertiesUtil.getProperty("COG_PROXY", "1"));
			if (local == 0) {
				Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
						"gateway.example", 6050));
				conn = (HttpURLConnection) url.openConnection(proxy);

			} else {
				conn = (HttpURLConnection) url.openConnection();
			}
			conn.setDoInput(true);
			conn.connect();
			InputStream input = conn.getInputStream();
			// decodeStream returns null when the bytes are not a decodable image, so callers must
			// handle null from both this path and the IOException path.
			Bitmap myBitmap = BitmapFactory.decodeStream(input);
			input.close();
			conn.disconnect();
			return myBitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void SOP(String message) {
		System.out.println(message);
	}

	/**
	 * Returns total of itemSubTotal and shippingTotal amounts.
	 * 
	 * @param itemSubTotal
	 * @param shippingTotal
	 */
	public static float getTotalValue(String itemSubTotal, String shippingTotal) {
		float totalValue = 0;
		float itemValue = 0;
		float shippingValue = 0;
		// A null or empty amount counts as 0; any other non-numeric text throws
		// NumberFormatException.
		if (itemSubTotal != null && !"".equals(itemSubTotal)) {
			itemValue = Float.parseFloat(itemSubTotal);
		}
		if (shippingTotal != null && !"".equals(shippingTotal)) {
			shippingValue = Float.parseFloat(shippingTotal);
		}
		totalValue = itemValue + shippingValue;
		// Formatting with Locale.US guarantees a '.' decimal separator so parseFloat can read it
		// back; e.g. "12.5" + "3.99" gives 16.49.
		return Float.parseFloat(String.format(Locale.US, "%.2f", totalValue));
	}

	/**
	 * Returns total of itemSubTotal and shippingTotal amounts, and subtracts the gift card amount from the total.
	 * 
	 * @param itemSubTotal
	 * @param shippingTotal
	 * @param redeemAmt
	 */
	public static float getTotalValue(String itemSubTotal, String shippingTotal, String redeemAmt) {
		float totalValue = 0;
		float itemValue = 0;
		float redeemValue = 0;
		float shippingValue = 0;
		if (itemSubTotal != null && !"".equals(itemSubTotal)) {
			itemValue = Float.parseFloat(itemSubTotal);
		}
		if (shippingTotal != null && !"".equals(shippingTotal)) {
			shippingValue = Float.parseFloat(shippingTotal);
		}
		if (redeemAmt != null && !"".equals(redeemAmt)) {
			redeemValue = Float.parseFloat(redeemAmt);
		}
		// Example: 10 + 2 - 15 = -3, which the next check clamps to 0, so a redeem amount larger
		// than the order never yields a negative total.
		totalValue = (itemValue + shippingValue) - redeemValue;
		if (totalValue < 0) {
			totalValue = 0;
		}
		return Float.parseFloat(String.format(Locale.US, "%.2f", totalValue));
	}

	public static String removeMaskedValues(String cardNumber) {
		String cardNumberMaskRemoved = null;
		if (cardNumber != null) {
			// Keeps characters 15 to 18, so cardNumber must be at least 19 characters long or
			// StringIndexOutOfBoundsException is thrown; null yields an empty string through
			// removeExtras.
			cardNumberMaskRemoved = cardNumber.substring(15, 19);
		}
		return CommonUtils.removeExtras(cardNumberMaskRemoved);
	}

	public static String getCustomErrorMessage(Context context, String errorCodeStr,
			String errorMessage) {
		String error_message;
		// Missing codes, including the literal text "null", become 999, which falls to the default
		// case and returns errorMessage.
		if (errorCodeStr == null || "".equals(errorCodeStr) || "null".equals(errorCodeStr)) {
			errorCodeStr = "999";
		}
		// Any other non-numeric code throws NumberFormatException.
		int error_code = Integer.parseInt(errorCodeStr);

		switch (error_code) {
		case 3:
			error_message = context.getString(R.string.CART_ERROR3_CUSTOM_MESSAGE) + "";
			break;
		case 4:
			error_message = context.getString(R.string.CART_ERROR4_CUSTOM_MESSAGE) + "";
			break;
		case 5:
			error_message = context.getString(R.string.CART_ERROR5_CUSTOM_MESSAGE) + "";
			break;
		case 9:
			error_message = context.getString(R.string.CART_ERROR9_CUSTOM_MESSAGE) + "";
			break;
		case 10:
			error_message = context.getString(R.string.CART_ERROR10_CUSTOM_MESSAGE) + "";
			break;
		case 26:
			error_message = context.getString(R.string.CART_ERROR26_CUSTOM_MESSAGE) + "";
			break;
		case 32:
			error_message = context.getString(R.string.CART_ERROR32_CUSTOM_MESSAGE) + "";
			break;
		case 35:
			error_message = context.getString(R.string.CART_ERROR35_CUSTOM_MESSAGE) + "";
			break;
		case 41:
			error_message = context.getString(R.string.CART_ERROR41_CUSTOM_MESSAGE) + "";
			break;
		case 42:
			// Codes 42 and 43 share one message.
			error_message = context.getString(R.string.CART_ERROR42_OR_43_CUSTOM_MESSAGE) + "";
			break;
		case 43:
			error_message = context.getString(R.string.CART_ERROR42_OR_43_CUSTOM_MESSAGE) + "";
			break;
		case 50:
			error_message = context.getString(R.string.CART_ERROR50_CUSTOM_MESSAGE) + "";
			break;
		case 51:
			error_message = context.getString(R.string.CART_ERROR51_CUSTOM_MESSAGE) + "";
			break;
		case 55:
			error_message = context.getString(R.string.CART_ERROR55_CUSTOM_MESSAGE) + "";
			break;
		case 56:
			error_message = context.getString(R.string.CART_ERROR56_CUSTOM_MESSAGE) + "";
			break;
		case 57:
			error_message = context.getString(R.string.CART_ERROR57_CUSTOM_MESSAGE) + "";
			break;
		case 59:
			error_message = context.getString(R.string.CART_ERROR59_CUSTOM_MESSAGE) + "";
			break;
		case 60:
			error_message = context.getString(R.string.CART_ERROR60_CUSTOM_MESSAGE) + "";
			break;
		case 61:
			error_message = context.getString(R.string.CART_ERROR61_CUSTOM_MESSAGE) + "";
			break;
		case 64:
			error_message = context.getString(R.string.CART_ERROR64_CUSTOM_MESSAGE) + "";
			break;

		// Unlisted codes pass the server's own message through unchanged, which may be null.
		default:
			error_message = errorMessage;
		}
		return error_message;
	}

	public static void launchSharingEmailer(Activity parent, Bundle params) {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
		// params must be non-null; "subject" and "emailContent" are read from it, and the content
		// is HTML converted to styled text.
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, params.getString("subject"));

		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				Html.fromHtml(params.getString("emailContent")));
		emailIntent.setType("text/html");
		try {
			parent.startActivity(emailIntent);
		} catch (Exception e) {
			Log.e("HALF.COM", "Exception in Launch Sharing Emailer" + e);
		}
	}

	/**
	 * Helper method to launch the emailer
	 */
	public static void launchEmailer(Activity parent) {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		// The recipient array is passed as is, including its empty second entry.
		String[] recipients = { "support@shop.example", "" };
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Re:Half.com Mobile "
				+ PropertiesUtil.getProperty("VERSION", ""));
		// The body gathers device model, OS release and the VERSION property so support can
		// identify the client.
		StringBuffer content = new StringBuffer();
		content.append("Device: " + android.os.Build.MODEL + "\n");
		content.append("OS: " + "Android " + android.os.Build.VERSION.RELEASE + "\n");
		content.append("App version: " + PropertiesUtil.getProperty("VERSION", "") + "\n");
		content.append("eBaySite: United States" + "\n");
		emailIntent.putExtra(Intent.EXTRA_TEXT, content.toString());

		emailIntent.setType("text/plain");
		// Unlike launchSharingEmailer, this goes through a chooser and is not wrapped in a try.
		parent.startActivity(Intent.createChooser(emailIntent, "Send mail client :"));
	}

	public static String getFormattedString(String input, String category) {
		// Only known category and value pairs are rewritten; anything else, including null input,
		// is returned unchanged.
		if ("ShippingLocation".equals(category)) {
			if (input != null && !"".equals(input)) {
				if ("Multiple".equalsIgnoreCase(input)) {
					return "Multiple Locations";
				}
			}
		} else if ("ConditionText".equals(category)) {
			if (input != null && !"".equals(input)) {
				if ("BrandNew".equalsIgnoreCase(input)) {
					return "Brand New";
				} else if ("LikeNew".equalsIgnoreCase(input)) {
					return "Like New";
				} else if ("VeryGood".equalsIgnoreCase(input)) {
					return "Very Good";
				}
			}
		}
		return input;
	}
}
