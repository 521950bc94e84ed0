/*
 * Builds request bodies as XML strings for a set of remote service calls: a token request, order
 * and transaction lookups, cart create, purchase, cancel and update, related-app links, wish-list
 * read, add, edit, delete and expiry extension, and a search for a product's buying options. Each
 * static method creates its own serializer and StringWriter, so calls share no state. Each one
 * opens a UTF-8 standalone document, writes a root element with a namespace attribute, nests child
 * elements in a fixed order, closes them in reverse and returns the writer's text. If any
 * serializer call throws, the empty catch discards the exception and the method returns null, so
 * callers must check for null before sending.
 */
package com.ebay.half.com.utils.helper;

import android.util.Xml;

import java.io.StringWriter;
import java.util.HashMap;

import org.xmlpull.v1.XmlSerializer;

/**
 * Holds only static builders; the public no-argument constructor creates an instance with no
 * fields.
 */
public class XmlHelper {

	public XmlHelper() {
	}

	/**
	 * Formulates the XML for the GetToken request from the given credentials.
	 */
	public static String frameGetTokenRequestXML(String userName,
			String password) {
		// Stays null unless every step through endDocument succeeds, which makes null the failure
		// signal for the caller.
		String getTokenRequestXML = null;
		XmlSerializer xmlSerializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			// setOutput must come first, because the serializer has no target to write the
			// declaration or any tag to until it is set.
			xmlSerializer.setOutput(writer);
			// Writes the XML declaration with UTF-8 as the declared encoding and standalone set to
			// yes; the StringWriter itself holds characters, so the encoding is only declared.
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "GetTokenRequest");
			// attribute() is only allowed directly after startTag, so the namespace has to be
			// written before any child element is opened.
			xmlSerializer.attribute("", "xmlns",
					"urn:ebay:apis:eBLBaseComponents");
			xmlSerializer.startTag("", "Version");
			// Fixed version text, sent the same whatever credentials are given.
			xmlSerializer.text("643");
			xmlSerializer.endTag("", "Version");
			// Username and Password nest inside RequesterCredentials, so this element must stay
			// open until both have been written.
			xmlSerializer.startTag("", "RequesterCredentials");

			xmlSerializer.startTag("", "Username");
			// The serializer escapes markup characters in text, so a user name or password
			// containing < or & still yields well-formed XML.
			xmlSerializer.text(userName);
			xmlSerializer.endTag("", "Username");

			xmlSerializer.startTag("", "Password");
			xmlSerializer.text(password);
			xmlSerializer.endTag("", "Password");

			xmlSerializer.endTag("", "RequesterCredentials");

			// Closing tags run in reverse of opening; an endTag whose name does not match the open
			// element makes the serializer throw, which turns the result into null.
			xmlSerializer.endTag("", "GetTokenRequest");
			xmlSerializer.endDocument();
			// The buffer is read only after endDocument, which closes any still-open tags and
			// flushes pending output into the writer.
			getTokenRequestXML = writer.toString();
		} catch (Exception e) {
		}
		return getTokenRequestXML;
	}

	/** Formulates the XML for the GetOrders request. */
	public static String frameGetOrdersRequestXML(String eBayAuthToken,
			int pageSize, int pageIndex, HashMap<String, String> inputData) {
		// Laid out like the token request, but the credentials carry a token instead of a user
		// name and password, and the body adds a date range, fixed filters and paging.
		String getOrdersRequestXML = null;
		XmlSerializer xmlSerializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "GetOrdersRequest");
			xmlSerializer.attribute("", "xmlns",
					"urn:ebay:apis:eBLBaseComponents");

			// Add token request credentials
			xmlSerializer.startTag("", "RequesterCredentials");

			xmlSerializer.startTag("", "eBayAuthToken");
			xmlSerializer.text(eBayAuthToken);
			xmlSerializer.endTag("", "eBayAuthToken");

			xmlSerializer.endTag("", "RequesterCredentials");

			xmlSerializer.startTag("", "Version");
			// The Version element repeats the root's namespace as an attribute; it has to be
			// written right after startTag and before the version text.
			xmlSerializer.attribute("", "xmlns",
					"urn:ebay:apis:eBLBaseComponents");
			xmlSerializer.text("675");
			xmlSerializer.endTag("", "Version");

			// Specifies the start date and time when you want to begin
			// retrieving orders.
			xmlSerializer.startTag("", "CreateTimeFrom");
			// The nested conditional writes an empty string when inputData is null or has no
			// FROM_DATE entry; for example, a map holding only TO_DATE yields an empty
			// CreateTimeFrom element. The date text is passed through unchanged, so the caller
			// decides its format.
			xmlSerializer
					.text(inputData == null ? "" : (inputData
							.get("FROM_DATE") == null) ? ""
							: inputData.get("FROM_DATE"));
			xmlSerializer.endTag("", "CreateTimeFrom");

			// Indicates the end date and time for the time range when you want
			// to retrieve the orders created
			xmlSerializer.startTag("", "CreateTimeTo");
			// Same fallback for TO_DATE: a null map or a missing key gives an empty CreateTimeTo
			// element.
			xmlSerializer.text(inputData == null ? "" : (inputData
					.get("TO_DATE") == null) ? "" : inputData
					.get("TO_DATE"));
			xmlSerializer.endTag("", "CreateTimeTo");

			// Add Listing Type
			xmlSerializer.startTag("", "ListingType");
			// The listing type is fixed, so this builder cannot ask for any other kind of listing.
			xmlSerializer.text("Half");
			xmlSerializer.endTag("", "ListingType");

			xmlSerializer.startTag("", "OrderRole");
			// Orders are requested in the buyer role
			xmlSerializer.text("Buyer");
			xmlSerializer.endTag("", "OrderRole");

			// Paging values are written as given with no range check, so zero or negative values
			// are sent as they are; pageSize 25 and pageIndex 2 yield EntriesPerPage 25 and
			// PageNumber 2.
			xmlSerializer.startTag("", "Pagination");

			xmlSerializer.startTag("", "EntriesPerPage");
			// Concatenating with an empty string turns the int into its decimal text.
			xmlSerializer.text("" + pageSize);
			xmlSerializer.endTag("", "EntriesPerPage");

			xmlSerializer.startTag("", "PageNumber");
			xmlSerializer.text("" + pageIndex);
			xmlSerializer.endTag("", "PageNumber");

			xmlSerializer.endTag("", "Pagination");

			xmlSerializer.endTag("", "GetOrdersRequest");
			xmlSerializer.endDocument();
			getOrdersRequestXML = writer.toString();
		} catch (Exception e) {
		}
		return getOrdersRequestXML;
	}

	/** Formulates XML for the GetItemTransactions request of an order. */
	public static String frameGetOrderDetailsXML(String eBayAuthToken,
			String itemId, String transactionId, int pageSize, int pageIndex) {

		// Asks for the transactions of one item, picked by itemId and transactionId, using the
		// same credential and paging layout as the orders request.
		String getOrderDetailsXML = null;
		XmlSerializer xmlSerializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "GetItemTransactionsRequest");
			xmlSerializer.attribute("", "xmlns",
					"urn:ebay:apis:eBLBaseComponents");

			// Add token request credentials
			xmlSerializer.startTag("", "RequesterCredentials");

			xmlSerializer.startTag("", "eBayAuthToken");
			xmlSerializer.text(eBayAuthToken);
			xmlSerializer.endTag("", "eBayAuthToken");

			xmlSerializer.endTag("", "RequesterCredentials");

			// Unlike in the orders request, Version here carries no namespace attribute.
			xmlSerializer.startTag("", "Version");
			xmlSerializer.text("675");
			xmlSerializer.endTag("", "Version");

			// Add Item Id
			xmlSerializer.startTag("", "ItemID");
			// itemId and transactionId go straight to text() with no empty-string fallback, unlike
			// the date fields in the orders request.
			xmlSerializer.text(itemId);
			xmlSerializer.endTag("", "ItemID");

			// Add Transaction Id
			xmlSerializer.startTag("", "TransactionID");
			xmlSerializer.text(transactionId);
			xmlSerializer.endTag("", "TransactionID");

			// Add Platform
			xmlSerializer.startTag("", "Platform");
			// Platform is a fixed value and is not taken from the caller.
			xmlSerializer.text("Half");
			xmlSerializer.endTag("", "Platform");

			xmlSerializer.startTag("", "Pagination");

			xmlSerializer.startTag("", "EntriesPerPage");
			xmlSerializer.text("" + pageSize);
			xmlSerializer.endTag("", "EntriesPerPage");

			xmlSerializer.startTag("", "PageNumber");
			xmlSerializer.text("" + pageIndex);
			xmlSerializer.endTag("", "PageNumber");

			xmlSerializer.endTag("", "Pagination");

			xmlSerializer.endTag("", "GetItemTransactionsRequest");
			xmlSerializer.endDocument();
			getOrderDetailsXML = writer.toString();
		} catch (Exception e) {
		}
		return getOrderDetailsXML;

	}

	/**
	 * Formulates the xml for adding the item to new cart.
	 */
	public static String frameCreateCartXML(String itemId) {

		// Builds a cart with a single line: one item, quantity one, standard shipping.
		String createCartRequestXml = null;

		XmlSerializer xmlSerializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "createCartRequest");
			xmlSerializer
					.attribute("", "xmlns",
							"http://www.ebay.com/marketplace/buying/v2/services");

			xmlSerializer.startTag("", "lineItem");

			xmlSerializer.startTag("", "lineItemIdentifier");

			xmlSerializer.startTag("", "itemId");
			// A null itemId becomes an empty itemId element rather than a failure.
			xmlSerializer.text(itemId==null?"":itemId);
			xmlSerializer.endTag("", "itemId");

			xmlSerializer.endTag("", "lineItemIdentifier");

			xmlSerializer.startTag("", "quantity");
			// Quantity is always 1; concatenating 1 with an empty string produces the text 1.
			xmlSerializer.text("" + 1);
			xmlSerializer.endTag("", "quantity");

			xmlSerializer.startTag("", "itemShippingService");
			xmlSerializer.startTag("", "shippingService");
			// The shipping method is fixed, so any other choice has to be made later through the
			// cart update request.
			xmlSerializer.text("ShippingMethodStandard");
			xmlSerializer.endTag("", "shippingService");
			xmlSerializer.endTag("", "itemShippingService");

			xmlSerializer.endTag("", "lineItem");

			xmlSerializer.endTag("", "createCartRequest");
			xmlSerializer.endDocument();

			createCartRequestXml = writer.toString();
		} catch (Exception e) {
		}
		return createCartRequestXml;
	}

	/**
	 * Formulates the xml for purchasing the given cart.
	 */
	public static String framePurchaseCartXML(String cartId) {

		// Carries only the cart id under the root, so the id is the only input that changes the
		// body.
		String purchaseCartXML = null;
		XmlSerializer xmlSerializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "purchaseCartRequest");
			xmlSerializer.attribute("", "xmlns",
					"http://www.ebay.com/marketplace/buying/v2/services");

			xmlSerializer.startTag("", "cartId");
			// String concatenation turns a null cartId into the four-letter text null instead of
			// throwing.
			xmlSerializer.text("" + cartId);
			xmlSerializer.endTag("", "cartId");

			xmlSerializer.endTag("", "purchaseCartRequest");
			xmlSerializer.endDocument();
			purchaseCartXML = writer.toString();
		} catch (Exception e) {
		}
		return purchaseCartXML;

	}

	/**
	 * Formulates the xml for cancelling the given cart.
	 */
	public static String frameCancelCartXML(String cartId) {

		// Identical to the purchase body except for the root element name; a null cartId is
		// likewise written as the text null.
		String cancelCartXML = null;
		XmlSerializer xmlSerializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "cancelCartRequest");
			xmlSerializer.attribute("", "xmlns",
					"http://www.ebay.com/marketplace/buying/v2/services");

			xmlSerializer.startTag("", "cartId");
			xmlSerializer.text("" + cartId);
			xmlSerializer.endTag("", "cartId");

			xmlSerializer.endTag("", "cancelCartRequest");
			xmlSerializer.endDocument();
			cancelCartXML = writer.toString();
		} catch (Exception e) {
		}
		return cancelCartXML;

	}

	/** Formulates the XML for add or remove incentives. */
	public static String frameAddOrRemoveIncentiveXML(String cartId,
			String incentiveId, String selectedIncentiveOption,
			String itemShippingServiceValue, String lineItemId) {

		// Builds a cart update that can carry an incentive change, a shipping change, both or
		// neither; the cart id is always written.
		String addIncentiveOrRemoveIncentiveXML = null;
		XmlSerializer xmlSerializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "updateCartRequest");
			xmlSerializer.attribute("", "xmlns",
					"http://www.ebay.com/marketplace/buying/v2/services");

			xmlSerializer.startTag("", "cartId");
			xmlSerializer.text("" + cartId);
			xmlSerializer.endTag("", "cartId");

			// Both incentiveId and the option must be non-null for any incentive element to
			// appear; if either is null the incentive part is skipped silently.
			if (incentiveId != null && selectedIncentiveOption != null) {
				// Only the exact, case-sensitive text ADDINCENTIVE adds an incentive; any other
				// non-null option, lowercase addincentive included, writes removedIncentive. For
				// example, option REMOVE with id 7 yields a removedIncentive element holding 7.
				if ("ADDINCENTIVE"
						.equals(selectedIncentiveOption)) {
					xmlSerializer.startTag("", "incentive");
					xmlSerializer.text("" + incentiveId);
					xmlSerializer.endTag("", "incentive");
				} else {
					xmlSerializer.startTag("", "removedIncentive");
					xmlSerializer.text("" + incentiveId);
					xmlSerializer.endTag("", "removedIncentive");
				}
			}

			// The shipping block depends only on itemShippingServiceValue; lineItemId is not
			// checked, so a null lineItemId is written as the text null inside
			// cartLineItemIdentifier.
			if (itemShippingServiceValue != null) {
				xmlSerializer.startTag("", "lineItemShippingService");

				xmlSerializer.startTag("", "cartLineItemIdentifier");
				xmlSerializer.text("" + lineItemId);
				xmlSerializer.endTag("", "cartLineItemIdentifier");

				xmlSerializer.startTag("", "selectedShippingService");

				xmlSerializer.startTag("", "shippingService");
				xmlSerializer.text("" + itemShippingServiceValue);
				xmlSerializer.endTag("", "shippingService");

				xmlSerializer.endTag("", "selectedShippingService");

				xmlSerializer.endTag("", "lineItemShippingService");
			}

			// With both optional parts skipped, the body holds only the cart id.
			xmlSerializer.endTag("", "updateCartRequest");
			xmlSerializer.endDocument();
			addIncentiveOrRemoveIncentiveXML = writer.toString();
		} catch (Exception e) {
		}
		return addIncentiveOrRemoveIncentiveXML;
	}

	/** Formulates the XML for Ebay Apps grid */
	public static String frameEbayAppsXML() {

		// Takes no input; the client id and language are fixed, so every successful call returns
		// the same document.
		String ebayAppsXML = null;
		XmlSerializer xmlSerializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "getRelatedApplicationLinksRequest");
			xmlSerializer.attribute("", "xmlns",
					"http://www.ebay.com/marketplace/mobile/v1/services");

			// Add Client Id
			xmlSerializer.startTag("", "clientId");
			xmlSerializer.text("HALFDOTCOM");
			xmlSerializer.endTag("", "clientId");
			// add language
			xmlSerializer.startTag("", "language");
			xmlSerializer.text("en");
			xmlSerializer.endTag("", "language");

			xmlSerializer.endTag("", "getRelatedApplicationLinksRequest");
			xmlSerializer.endDocument();
			ebayAppsXML = writer.toString();
		} catch (Exception e) {
		}
		return ebayAppsXML;
	}

	/** This call retrieves the wish list of the account */
	public static String frameWishListRequestXML(int pageNumber,
			String itemFilterCategory) {
		// Requests one page of the wish list, filtered by one category.
		String wishListRequestXML = null;
		XmlSerializer xmlSerializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "getWishlistRequest");
			xmlSerializer.attribute("", "xmlns",
					"http://www.ebay.com/marketplace/half/v1/services");

			xmlSerializer.startTag("", "paginationInput");

			xmlSerializer.startTag("", "pageNumber");
			// The page number is written as given, with no range check.
			xmlSerializer.text("" + pageNumber);
			xmlSerializer.endTag("", "pageNumber");

			xmlSerializer.endTag("", "paginationInput");

			xmlSerializer.startTag("", "itemFilter");

			xmlSerializer.startTag("", "ItemFilterCategory");
			// String concatenation writes a null itemFilterCategory as the text null.
			xmlSerializer.text("" + itemFilterCategory);
			xmlSerializer.endTag("", "ItemFilterCategory");

			xmlSerializer.endTag("", "itemFilter");

			xmlSerializer.endTag("", "getWishlistRequest");
			xmlSerializer.endDocument();
			wishListRequestXML = writer.toString();
		} catch (Exception e) {
		}
		return wishListRequestXML;
	}

	/** This call adds a product to the wish list **/
	public static String frameAddWishListRequestXML(String productIdText,
			String minItemCondition, String minFeedbackScore, String maxPrice) {

		// Adds a single wish-list entry wrapped in a one-element array, with the email-update and
		// remove-when-bought flags always true.
		String addWishListRequestXML = null;
		XmlSerializer xmlSerializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "addToWishlistRequest");
			xmlSerializer.attribute("", "xmlns",
					"http://www.ebay.com/marketplace/half/v1/services");

			// Add Array
			xmlSerializer.startTag("", "wishlistArray");

			xmlSerializer.startTag("", "wishlist");

			// add product id
			xmlSerializer.startTag("", "productID");
			// The type attribute must come before the text, since attribute() is only valid right
			// after startTag.
			xmlSerializer.attribute("", "type", "Reference");
			xmlSerializer.text(productIdText);
			xmlSerializer.endTag("", "productID");

			xmlSerializer.startTag("", "maxPriceType");
			// Only the exact, case-sensitive text "Any" is sent as a price code. Any other value
			// is sent as the price itself with currency "USD", so "12.50" becomes a wishlistPrice
			// element holding 12.50. A null maxPrice throws here, so the method returns null.
			if (maxPrice.equals("Any")) {
				xmlSerializer.startTag("", "maxPriceCodeType");
				xmlSerializer.text(maxPrice);
				xmlSerializer.endTag("", "maxPriceCodeType");
			} else {
				xmlSerializer.startTag("", "wishlistPrice");
				xmlSerializer.attribute("", "currencyId", "USD");
				xmlSerializer.text(maxPrice);
				xmlSerializer.endTag("", "wishlistPrice");
			}
			xmlSerializer.endTag("", "maxPriceType");

			// add condition filter
			xmlSerializer.startTag("", "minItemCondition");
			// Condition and feedback score are sent as the given text; no numeric or range check
			// is made here.
			xmlSerializer.text(minItemCondition);
			xmlSerializer.endTag("", "minItemCondition");

			// add feedback filter
			xmlSerializer.startTag("", "minFeedbackScore");
			xmlSerializer.text(minFeedbackScore);
			xmlSerializer.endTag("", "minFeedbackScore");

			// Add ReceiveEmailUpdates
			xmlSerializer.startTag("", "receiveEmailUpdates");
			xmlSerializer.text("true");
			xmlSerializer.endTag("", "receiveEmailUpdates");

			// Add Remove Item When Bought
			xmlSerializer.startTag("", "removeItemWhenBought");
			xmlSerializer.text("true");
			xmlSerializer.endTag("", "removeItemWhenBought");

			xmlSerializer.endTag("", "wishlist");
			xmlSerializer.endTag("", "wishlistArray");

			xmlSerializer.endTag("", "addToWishlistRequest");
			xmlSerializer.endDocument();
			addWishListRequestXML = writer.toString();
		} catch (Exception e) {
		}

		return addWishListRequestXML;

	}

	/** This call edit a product in the wish list. */
	public static String frameEditWishListRequestXML(String productIdText,
			String minItemCondition, String minFeedbackScore, String maxPrice) {

		// Same entry layout as the add request, but under an update root and array, and with
		// extendExpiration and deleteItem both false, so the entry's filters change without
		// deleting or extending it.
		String editWishListRequestXML = null;
		XmlSerializer xmlSerializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "updateWishlistRequest");
			xmlSerializer.attribute("", "xmlns",
					"http://www.ebay.com/marketplace/half/v1/services");

			// Add Array
			xmlSerializer.startTag("", "wishlistUpdateArray");

			xmlSerializer.startTag("", "wishlistupdate");

			// add product id
			xmlSerializer.startTag("", "productID");
			xmlSerializer.attribute("", "type", "Reference");
			xmlSerializer.text(productIdText);
			xmlSerializer.endTag("", "productID");

			xmlSerializer.startTag("", "maxPriceType");
			// Same price rule as in the add request: only the exact text Any becomes a price code,
			// any other text becomes a wishlistPrice in USD, and a null maxPrice makes the method
			// return null.
			if (maxPrice.equals("Any")) {
				xmlSerializer.startTag("", "maxPriceCodeType");
				xmlSerializer.text(maxPrice);
				xmlSerializer.endTag("", "maxPriceCodeType");
			} else {
				xmlSerializer.startTag("", "wishlistPrice");
				xmlSerializer.attribute("", "currencyId", "USD");
				xmlSerializer.text(maxPrice);
				xmlSerializer.endTag("", "wishlistPrice");
			}
			xmlSerializer.endTag("", "maxPriceType");

			// add condition filter
			xmlSerializer.startTag("", "minItemCondition");
			xmlSerializer.text(minItemCondition);
			xmlSerializer.endTag("", "minItemCondition");

			// add feedback filter
			xmlSerializer.startTag("", "minFeedbackScore");
			xmlSerializer.text(minFeedbackScore);
			xmlSerializer.endTag("", "minFeedbackScore");

			// Add ReceiveEmailUpdates
			xmlSerializer.startTag("", "receiveEmailUpdates");
			xmlSerializer.text("true");
			xmlSerializer.endTag("", "receiveEmailUpdates");

			// Add Remove Item When Bought
			xmlSerializer.startTag("", "removeItemWhenBought");
			xmlSerializer.text("true");
			xmlSerializer.endTag("", "removeItemWhenBought");

			// Add Extend Expiration
			xmlSerializer.startTag("", "extendExpiration");
			xmlSerializer.text("false");
			xmlSerializer.endTag("", "extendExpiration");

			// add delete product
			xmlSerializer.startTag("", "deleteItem");
			xmlSerializer.text("false");
			xmlSerializer.endTag("", "deleteItem");

			xmlSerializer.endTag("", "wishlistupdate");
			xmlSerializer.endTag("", "wishlistUpdateArray");

			xmlSerializer.endTag("", "updateWishlistRequest");
			xmlSerializer.endDocument();
			editWishListRequestXML = writer.toString();
		} catch (Exception e) {
		}

		return editWishListRequestXML;
	}

	/** This call delete a product in the wish list. */
	public static String frameDeleteWishListRequestXML(String productIdText,
			String maxPrice, String minItemCondition) {

		// Reuses the update layout with deleteItem set to true; it has no minFeedbackScore
		// element, and its parameters put maxPrice before minItemCondition, unlike the add and
		// edit builders.
		String deleteWishListRequestXML = null;
		XmlSerializer xmlSerializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "updateWishlistRequest");
			xmlSerializer.attribute("", "xmlns",
					"http://www.ebay.com/marketplace/half/v1/services");

			// Add Array
			xmlSerializer.startTag("", "wishlistUpdateArray");

			xmlSerializer.startTag("", "wishlistupdate");

			// add product id
			xmlSerializer.startTag("", "productID");
			xmlSerializer.attribute("", "type", "Reference");
			xmlSerializer.text(productIdText);
			xmlSerializer.endTag("", "productID");

			xmlSerializer.startTag("", "maxPriceType");
			// Same price rule as the other wish-list builders, so deleting still needs a non-null
			// maxPrice or the method returns null.
			if (maxPrice.equals("Any")) {
				xmlSerializer.startTag("", "maxPriceCodeType");
				xmlSerializer.text(maxPrice);
				xmlSerializer.endTag("", "maxPriceCodeType");
			} else {
				xmlSerializer.startTag("", "wishlistPrice");
				xmlSerializer.attribute("", "currencyId", "USD");
				xmlSerializer.text(maxPrice);
				xmlSerializer.endTag("", "wishlistPrice");
			}
			xmlSerializer.endTag("", "maxPriceType");

			// add condition filter
			xmlSerializer.startTag("", "minItemCondition");
			xmlSerializer.text(minItemCondition);
			xmlSerializer.endTag("", "minItemCondition");

			// Add ReceiveEmailUpdates
			xmlSerializer.startTag("", "receiveEmailUpdates");
			xmlSerializer.text("true");
			xmlSerializer.endTag("", "receiveEmailUpdates");

			// Add Remove Item When Bought
			xmlSerializer.startTag("", "removeItemWhenBought");
			xmlSerializer.text("true");
			xmlSerializer.endTag("", "removeItemWhenBought");

			// Add Extend Expiration
			xmlSerializer.startTag("", "extendExpiration");
			xmlSerializer.text("false");
			xmlSerializer.endTag("", "extendExpiration");

			// add delete product
			xmlSerializer.startTag("", "deleteItem");
			// This true value and extendExpiration false are what set the delete body apart from
			// the extend body below.
			xmlSerializer.text("true");
			xmlSerializer.endTag("", "deleteItem");

			xmlSerializer.endTag("", "wishlistupdate");
			xmlSerializer.endTag("", "wishlistUpdateArray");

			xmlSerializer.endTag("", "updateWishlistRequest");
			xmlSerializer.endDocument();
			deleteWishListRequestXML = writer.toString();
		} catch (Exception e) {
		}
		return deleteWishListRequestXML;

	}

	/**
	 * This call extend the Expiration of a product currently in a user's wish
	 * list.
	 */
	public static String frameExtendExpirationWishListRequestXML(
			String productIdText, String maxPrice, String minItemCondition) {

		// Same as the delete body except that extendExpiration is true and deleteItem is false.
		String extendExpirationWishListRequestXML = null;
		XmlSerializer xmlSerializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "updateWishlistRequest");
			xmlSerializer.attribute("", "xmlns",
					"http://www.ebay.com/marketplace/half/v1/services");

			// Add Array
			xmlSerializer.startTag("", "wishlistUpdateArray");

			xmlSerializer.startTag("", "wishlistupdate");

			// add product id
			xmlSerializer.startTag("", "productID");
			xmlSerializer.attribute("", "type", "Reference");
			xmlSerializer.text(productIdText);
			xmlSerializer.endTag("", "productID");

			xmlSerializer.startTag("", "maxPriceType");
			// Same price rule again: exact Any becomes a price code, other text a USD price, and
			// null gives a null result.
			if (maxPrice.equals("Any")) {
				xmlSerializer.startTag("", "maxPriceCodeType");
				xmlSerializer.text(maxPrice);
				xmlSerializer.endTag("", "maxPriceCodeType");
			} else {
				xmlSerializer.startTag("", "wishlistPrice");
				xmlSerializer.attribute("", "currencyId", "USD");
				xmlSerializer.text(maxPrice);
				xmlSerializer.endTag("", "wishlistPrice");
			}
			xmlSerializer.endTag("", "maxPriceType");

			// add condition filter
			xmlSerializer.startTag("", "minItemCondition");
			xmlSerializer.text(minItemCondition);
			xmlSerializer.endTag("", "minItemCondition");

			// Add ReceiveEmailUpdates
			xmlSerializer.startTag("", "receiveEmailUpdates");
			xmlSerializer.text("true");
			xmlSerializer.endTag("", "receiveEmailUpdates");

			// Add Remove Item When Bought
			xmlSerializer.startTag("", "removeItemWhenBought");
			xmlSerializer.text("true");
			xmlSerializer.endTag("", "removeItemWhenBought");

			// Add Extend Expiration
			xmlSerializer.startTag("", "extendExpiration");
			// The only flag that differs from the edit request, which sends false here.
			xmlSerializer.text("true");
			xmlSerializer.endTag("", "extendExpiration");

			// add delete product
			xmlSerializer.startTag("", "deleteItem");
			xmlSerializer.text("false");
			xmlSerializer.endTag("", "deleteItem");

			xmlSerializer.endTag("", "wishlistupdate");
			xmlSerializer.endTag("", "wishlistUpdateArray");

			xmlSerializer.endTag("", "updateWishlistRequest");
			xmlSerializer.endDocument();
			extendExpirationWishListRequestXML = writer.toString();
		} catch (Exception e) {
		}
		return extendExpirationWishListRequestXML;

	}

	// Forming the xml for the buying options of a product
	public static String frameBuyingOptionsXML(int pageNumber,
			String buyingType, String productIdText, String productIdType) {
		// Searches the items offered for one product, filtered by a single Condition value, with a
		// fixed page size.
		String buyingOptionsXML = null;
		XmlSerializer xmlSerializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "findHalfItemsRequest");
			xmlSerializer.attribute("", "xmlns",
					"http://www.ebay.com/marketplace/half/v1/services");

			xmlSerializer.startTag("", "itemFilter");

			xmlSerializer.startTag("", "name");
			xmlSerializer.text("Condition");
			xmlSerializer.endTag("", "name");

			xmlSerializer.startTag("", "value");
			// buyingType becomes the value of the Condition filter, written as given.
			xmlSerializer.text(buyingType);
			xmlSerializer.endTag("", "value");

			xmlSerializer.endTag("", "itemFilter");

			xmlSerializer.startTag("", "paginationInput");

			xmlSerializer.startTag("", "entriesPerPage");
			// Page size is fixed at 20; only the page number comes from the caller.
			xmlSerializer.text("20");
			xmlSerializer.endTag("", "entriesPerPage");

			xmlSerializer.startTag("", "pageNumber");
			xmlSerializer.text("" + pageNumber);
			xmlSerializer.endTag("", "pageNumber");

			xmlSerializer.endTag("", "paginationInput");

			xmlSerializer.startTag("", "productID");
			// A null productIdType falls back to Reference, the same type the wish-list builders
			// always send.
			xmlSerializer.attribute("", "type",
					productIdType != null ? productIdType : "Reference");
			xmlSerializer.text(productIdText);
			xmlSerializer.endTag("", "productID");

			xmlSerializer.endTag("", "findHalfItemsRequest");
			xmlSerializer.endDocument();
			buyingOptionsXML = writer.toString();
		} catch (Exception e) {
		}
		return buyingOptionsXML;

	}

}
