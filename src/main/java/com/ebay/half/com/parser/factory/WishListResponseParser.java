package com.ebay.half.com.parser.factory;

import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.model.WishListDataModel;
import com.ebay.half.com.model.WishListModel;
import com.ebay.half.com.parser.observer.XMLParserObserverInterface;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * Parses the wish list resposne from Server
 * 
 */
public class WishListResponseParser extends GenericResponseParser {

	// List of wish list
	protected WishListModel wishList = null;

	/**
	 * 
	 * @param xmlString
	 * @param observer
	 */
	public WishListResponseParser(String xmlString,
			XMLParserObserverInterface observer) {
		super(xmlString, observer);
	}

	/**
	 * Same dispatch as the purchase parser. The list is built only when Ack reads Success or
	 * Warning, and totalPages and wishlistArrayProduct both write into it, so a successful Ack has
	 * to come first.
	 */
	@Override
	public void startParsing() throws XmlPullParserException, IOException {
		int eventType = parserInstance.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {

			if (eventType == XmlPullParser.START_TAG) {
				if (parserInstance.getName().equalsIgnoreCase("Ack")) {
					if (checkACK()) {
						wishList = new WishListModel();
					}
					// checkACK stops on the Ack end tag, which the next() at the bottom of the loop
					// steps past.
				} else if (parserInstance.getName().equalsIgnoreCase(
						"totalPages")) {
					getTotalPages();
				} else if (parserInstance.getName().equalsIgnoreCase(
						"wishlistArrayProduct")) {
					listener.onParseSuccessful(getWishList());
				} else if (parserInstance.getName().equalsIgnoreCase("Error")
						|| parserInstance.getName().equalsIgnoreCase("Errors")) {
					listener.onParseError(getErrorDataModel());
				}
			}
			eventType = parserInstance.next();
		}
	}

	/**
	 * Check whether API call is success
	 * 
	 * @return true if API is success, else false
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private boolean checkACK() throws XmlPullParserException, IOException {
		boolean state = false;
		int eventType = parserInstance.getEventType();
		while (eventType != XmlPullParser.END_TAG) {
			if (eventType == XmlPullParser.TEXT) {
				if (parserInstance.getText().trim().equalsIgnoreCase("Success")
						|| parserInstance.getText().trim().equalsIgnoreCase("Warning")) {
					state = true;
				} else {
					state = false;
				}
			}
			eventType = parserInstance.next();
		}
		return state;
	}

	/**
	 * Get wish list details
	 * 
	 * @return wish list
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private WishListModel getWishList() throws XmlPullParserException,
			IOException {

		int eventType = parserInstance.next();

		while (true) {
			if (eventType == XmlPullParser.START_TAG) {
				if (parserInstance.getName().equalsIgnoreCase("wishlistProduct")) {
					// getWishListProduct begins on this start tag and reads until the matching
					// wishlistProduct end tag.
					wishList.addToWishList(getWishListProduct());
				}
			} else if (eventType == XmlPullParser.END_TAG
					&& parserInstance.getName().equalsIgnoreCase(
							"wishlistArrayProduct")) {
				break;
			}
			eventType = parserInstance.next();
		}
		return wishList;
	}

	/**
	 * Get wish list product information
	 * 
	 * @return product details
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private WishListDataModel getWishListProduct() throws XmlPullParserException,
			IOException {
		WishListDataModel wishListProduct = new WishListDataModel();
		int eventType = parserInstance.next();

		while (true) {
			if (eventType == XmlPullParser.START_TAG) {
				if (parserInstance.getName().equalsIgnoreCase("title")) {
					eventType = parserInstance.next();
					wishListProduct.setTitle(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"stockPhotoURL")) {
					eventType = parserInstance.next();
					String stockPhotoURl = parserInstance.getText();
					// Drops everything from the first "?" on, e.g. "photo.jpg?w=80" becomes
					// "photo.jpg". A URL without "?" is kept as it is; an empty element gives null.
					if (stockPhotoURl != null && stockPhotoURl.contains("?")) {
						stockPhotoURl = stockPhotoURl.substring(0,
								stockPhotoURl.indexOf("?"));
					}
					wishListProduct.setStockPhotoURL(stockPhotoURl);
				} else if (parserInstance.getName().equalsIgnoreCase(
						"productID")) {
					eventType = parserInstance.next();
					wishListProduct.setProductId(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"expiryDate")) {
					eventType = parserInstance.next();
					wishListProduct.setExpiryDate(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"bestPrice")) {
					// The price text is read only inside the attribute loop, so a bestPrice
					// element without attributes leaves the price unset.
					int count = parserInstance.getAttributeCount();
					int cnt = 0;
					if (cnt < count) {
						if (parserInstance.getAttributeValue(cnt)
								.equals("US")) {
							
						} 
						eventType = parserInstance.next();
						wishListProduct.setBestPrice(parserInstance.getText());
						cnt++;
					}
				} else if (parserInstance.getName().equalsIgnoreCase(
						"maxPriceCodeType")) {
					eventType = parserInstance.next();
					wishListProduct.setMaxPriceCodeType(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"wishlistPrice")) {
					int count = parserInstance.getAttributeCount();
					int cnt = 0;
					if (cnt < count) {
						if (parserInstance.getAttributeValue(cnt)
								.equals("US")) {
							
						} 
						eventType = parserInstance.next();
						wishListProduct.setWishListPrice(parserInstance.getText());
						cnt++;
					}
				} else if (parserInstance.getName().equalsIgnoreCase(
						"minItemCondition")) {
					eventType = parserInstance.next();
					wishListProduct.setMinItemCondition(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"minFeedbackScore")) {
					eventType = parserInstance.next();
					// The score is stored as text with "+" appended, e.g. "50" becomes "50+".
					String feedbackScore = parserInstance.getText() + "+";
					wishListProduct.setMinFeedbackScore(feedbackScore);
				}
			} else if (eventType == XmlPullParser.END_TAG
					&& parserInstance.getName().equalsIgnoreCase(
							"wishlistProduct")) {
				break;
			}
			eventType = parserInstance.next();
		}
		return wishListProduct;
	}

	/**
	 * Get total page count
	 * 
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private void getTotalPages() throws XmlPullParserException, IOException {
		int eventType = parserInstance.getEventType();
		while (eventType != XmlPullParser.END_TAG) {
			if (eventType == XmlPullParser.TEXT) {
				// Integer.parseInt throws NumberFormatException for blank or non-numeric text. It
				// is unchecked and ends startParsing.
				int pagecount = Integer.parseInt(parserInstance.getText());
				wishList.setPageMaxCount(pagecount);
			}
			eventType = parserInstance.next();
		}
	}

	/**
	 * Parses error data model from XML
	 * 
	 * @return instance of ErrorDataModel
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private ErrorDataModel getErrorDataModel() throws XmlPullParserException,
			IOException {
		// This response names its fields differently: the long message comes from "message" and
		// the code from "errorId".
		ErrorDataModel errorDataModel = new ErrorDataModel();
		int eventType = parserInstance.next();

		while (true) {
			if (eventType == XmlPullParser.START_TAG) {
				if (parserInstance.getName().equalsIgnoreCase("ShortMessage")) {
					eventType = parserInstance.next();
					errorDataModel.setShortMessage(parserInstance.getText());
				} else if (parserInstance
						.getName().equalsIgnoreCase("message")) {
					eventType = parserInstance.next();
					errorDataModel.setLongMessage(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"errorId")) {
					eventType = parserInstance.next();
					errorDataModel.setErrorCode(parserInstance.getText());
				}
			} else if (eventType == XmlPullParser.END_TAG
					&& (parserInstance.getName().equalsIgnoreCase("Error") || parserInstance
							.getName().equalsIgnoreCase("Errors"))) {
				break;
			}
			eventType = parserInstance.next();
		}

		return errorDataModel;
	}

}
