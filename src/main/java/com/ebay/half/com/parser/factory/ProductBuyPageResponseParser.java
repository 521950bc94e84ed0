/*
 * Reads a cart response (create, update or purchase) one event at a time. It copies the text of
 * known elements, each passed through CommonUtils.removeExtras, into a single CartModel and hands
 * that model to the listener when the response's closing element is reached. The model is created
 * only when checkAck finds an ack of Success or Warning, so ack has to come before any copied
 * element. Error content is turned into an ErrorDataModel by getErrorDataModel and reported
 * through onParseError, and parsing then carries on. The listener and parserInstance come from
 * GenericResponseParser.
 */
package com.ebay.half.com.parser.factory;

import com.ebay.half.com.model.CartModel;
import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.model.ProductDataModel;
import com.ebay.half.com.parser.observer.XMLParserObserverInterface;
import com.ebay.half.com.utils.CommonUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Class is used to parse the XML response for the product purchase like
 * createCart, updateCart and purchaseCart.
 */
public class ProductBuyPageResponseParser extends GenericResponseParser {
	ProductDataModel pdtModel = null;
	/**
	 * Filled across the whole document. Each matching element overwrites the field it sets, so
	 * when two itemId elements appear, the second one wins.
	 */
	CartModel pdtOrderSumModel = null;

	int category = 0;
	/**
	 * A seller start tag sets this so that only the next userId is taken as the seller id. It
	 * stays set until such a userId is read; the seller end tag does not clear it.
	 */
	boolean sellerFlag = false;

	/**
	 * Passes the response and listener straight to GenericResponseParser; this class does no setup
	 * of its own.
	 */
	public ProductBuyPageResponseParser(final String response,
			final XMLParserObserverInterface listener) {
		super(response, listener);

	}

	/**
	 * This method iterates through the XML response and gets the XML tag. This
	 * tag will be checked with required values and parsing of the XML is done.
	 * It uses {@link XmlPullParser} to parse the data and set the values to the
	 * utility model class. It also uses {@link GenericResponseParser} for
	 * generic parsing values
	 */
	@Override
	public void startParsing() throws XmlPullParserException, IOException {

		int eventType = parserInstance.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			// Element names are matched without case and without regard to nesting, so a name
			// element anywhere in the response sets the shipping address name, not only one inside
			// an address.
			if (eventType == XmlPullParser.START_TAG) {
				// All setters below write into pdtOrderSumModel, which exists only once an Ack of
				// Success or Warning has been read.
				if (parserInstance.getName().equalsIgnoreCase("ack")) {
					if (checkAck())
						pdtOrderSumModel = new CartModel();
				} else if (parserInstance.getName().equalsIgnoreCase("cartId")) {
					// Each branch first calls next() to step onto the element's text, so the
					// loop's own next() then moves past that text. For an empty element this step
					// lands on the end tag instead.
					parserInstance.next();
					pdtOrderSumModel.setCartId(CommonUtils
							.removeExtras(parserInstance.getText()));
				} else if (parserInstance.getName().equalsIgnoreCase("itemId")) {
					parserInstance.next();
					pdtOrderSumModel.setItemId(CommonUtils
							.removeExtras(parserInstance.getText()));
				} else if (parserInstance.getName().equalsIgnoreCase("name")) {
					parserInstance.next();
					pdtOrderSumModel.setShippingAddressName(CommonUtils
							.removeExtras(parserInstance.getText()));
				} else if (parserInstance.getName().equalsIgnoreCase("street1")) {
					parserInstance.next();
					pdtOrderSumModel.setShippingAddressStreet1(CommonUtils
							.removeExtras(parserInstance.getText()));
				} else if (parserInstance.getName().equalsIgnoreCase("street2")) {
					parserInstance.next();
					pdtOrderSumModel.setShippingAddressStreet2(CommonUtils
							.removeExtras(parserInstance.getText()));
				} else if (parserInstance.getName().equalsIgnoreCase("city")) {
					parserInstance.next();
					pdtOrderSumModel.setShippingAddressCity(CommonUtils
							.removeExtras(parserInstance.getText()));
				} else if (parserInstance.getName().equalsIgnoreCase(
						"stateOrProvince")) {
					parserInstance.next();
					pdtOrderSumModel
							.setShippingAddressStateOrProvince(CommonUtils
									.removeExtras(parserInstance.getText()));
				} else if (parserInstance.getName().equalsIgnoreCase("country")) {
					parserInstance.next();
					pdtOrderSumModel.setShippingAddressCountry(CommonUtils
							.removeExtras(parserInstance.getText()));
				} else if (parserInstance.getName().equalsIgnoreCase(
						"postalCode")) {
					parserInstance.next();
					pdtOrderSumModel.setShippingAddresspostalCode(CommonUtils
							.removeExtras(parserInstance.getText()));
				} else if (parserInstance.getName().equalsIgnoreCase(
						"itemTitle")) {
					parserInstance.next();
					pdtOrderSumModel.setItemTitle(CommonUtils
							.removeExtras(parserInstance.getText()));
				} else if (parserInstance.getName().equalsIgnoreCase(
						"itemSubtotal")) {
					parserInstance.next();
					pdtOrderSumModel.setItemSubTotal(CommonUtils
							.removeExtras(parserInstance.getText()));

				} else if (parserInstance.getName().equalsIgnoreCase(
						"shippingAndHandlingSubtotal")) {
					parserInstance.next();
					pdtOrderSumModel
							.setShippingHandlingSubTotal(CommonUtils
									.removeExtras(parserInstance.getText()));

				} else if (parserInstance.getName().equalsIgnoreCase(
						"creditCardType")) {
					parserInstance.next();
					pdtOrderSumModel.setCreditCardType(CommonUtils
							.removeExtras(parserInstance.getText()));
				} else if (parserInstance.getName().equalsIgnoreCase(
						"maskedCreditCardNumber")) {
					parserInstance.next();
					pdtOrderSumModel.setCreditCardNumber(CommonUtils
							.removeExtras(parserInstance.getText()));

				} else if (parserInstance.getName().equalsIgnoreCase(
						"ShippingService")) {
					parserInstance.next();
					pdtOrderSumModel.setShippingMethod(CommonUtils
							.removeExtras(parserInstance.getText()));
				} else if (parserInstance.getName().equalsIgnoreCase("seller")) {
					// For <seller><userId>ab</userId></seller>, the seller tag sets the flag, and
					// the userId branch stores ab and clears the flag. A userId met while the flag
					// is clear matches no branch and is ignored.
					sellerFlag = true;
				} else if (sellerFlag
						&& parserInstance.getName().equalsIgnoreCase("userId")) {
					parserInstance.next();
					pdtOrderSumModel.setSellerId(CommonUtils
							.removeExtras(parserInstance.getText()));
					sellerFlag = false;
				} else if (parserInstance.getName().equalsIgnoreCase(
						"incentiveType")) {
					parserInstance.next();
					pdtOrderSumModel.setIncentiveType(CommonUtils
							.removeExtras(parserInstance.getText()));
				} else if (parserInstance.getName().equalsIgnoreCase(
						"incentiveCode")) {
					parserInstance.next();
					pdtOrderSumModel.setIncentiveCode(CommonUtils
							.removeExtras(parserInstance.getText()));
				} else if (parserInstance.getName().equalsIgnoreCase(
						"redeemedAmount")) {
					parserInstance.next();
					pdtOrderSumModel.setRedeemedAmount(CommonUtils
							.removeExtras(parserInstance.getText()));
				} else if (parserInstance.getName().equalsIgnoreCase(
						"cartLineItemIdentifier")) {
					parserInstance.next();
					pdtOrderSumModel.setCartLineItemIdentifier(CommonUtils
							.removeExtras(parserInstance.getText()));

				} else if (parserInstance.getName().equalsIgnoreCase(
						"errorMessage") && !parserInstance.isEmptyElementTag()) {
					// getErrorDataModel consumes events up to an Error end tag, and then this loop
					// resumes. A later response end tag can therefore still call onParseSuccessful
					// after this error report.
					listener.onParseError(getErrorDataModel());
				}
			} else if (eventType == XmlPullParser.END_TAG) {
				// Any of these three response roots ends the result, and the model is passed on as
				// built so far.
				if (parserInstance.getName().equalsIgnoreCase(
						"createCartResponse")
						|| parserInstance.getName().equalsIgnoreCase(
								"updateCartResponse")
						|| parserInstance.getName().equalsIgnoreCase(
								"purchaseCartResponse")) {

					// After an Ack other than Success or Warning, pdtOrderSumModel is still null.
					listener.onParseSuccessful(pdtOrderSumModel);
				}

			}

			eventType = parserInstance.next();

		}

	}

	/**
	 * Called while the parser sits on the ack start tag, and returns with it on the first end tag
	 * reached, which the caller's loop then steps past. For the text " warning ", trim gives
	 * warning, which matches Warning without case, so the result is true; Failure gives false.
	 */
	private boolean checkAck() throws XmlPullParserException, IOException {

		int eventType = parserInstance.getEventType();
		boolean ack = false;

		// Runs from the ack start tag to its end tag. The last text decides, compared without
		// case and padding: Success or Warning (a success with notes) give true; no text gives
		// false.
		while (eventType != XmlPullParser.END_TAG) {
			if (eventType == XmlPullParser.TEXT) {
				if (parserInstance.getText().trim().equalsIgnoreCase("Success")
						|| parserInstance.getText().trim().equalsIgnoreCase("Warning"))
					ack = true;
				else
					ack = false;
			}
			eventType = parserInstance.next();
		}
		return ack;
	}

	private ErrorDataModel getErrorDataModel() throws XmlPullParserException,
			IOException {

		// Starts with next() rather than reading the current event, because the caller leaves the
		// parser on the errorMessage start tag, which carries no field of its own.
		int eventType = parserInstance.next();
		ErrorDataModel errorDataModel = new ErrorDataModel();

		while (true) {
			if (eventType == XmlPullParser.START_TAG) {
				if (parserInstance.getName().equalsIgnoreCase("ShortMessage")) {
					parserInstance.next();
					errorDataModel.setShortMessage(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase("message")) {
					parserInstance.next();
					errorDataModel.setLongMessage(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase("errorId")) {
					parserInstance.next();
					errorDataModel.setErrorCode(parserInstance.getText());
				}

			} else if (eventType == XmlPullParser.END_TAG) {
				// Only an Error end tag ends the read. An errorMessage end tag does not stop it,
				// so events keep being consumed until an Error end tag arrives, and fields whose
				// elements never appear are never set.
				if (parserInstance.getName().equalsIgnoreCase("Error")) {
					return errorDataModel;
				}
			}
			eventType = parserInstance.next();
		}

	}
}
