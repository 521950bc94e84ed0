/*
 * Collects, as string constants, the XML element and attribute names and a few literal values used
 * by the calls grouped below: token, sign-in, orders, product search, buy options, wish list,
 * cart, item attributes and advanced search. XML names are case-sensitive, so constants whose
 * texts differ only in case are not interchangeable. The class holds no state or logic. Final
 * fields with literal values are compile-time constants, which the Java compiler copies into each
 * class that reads them, so changing one means recompiling its readers.
 */
package com.ebay.half.com.common;

/**
 * No constructor is declared, so Java supplies a public no-argument one; no instance is needed,
 * since every member is static.
 */
public class XmlModelConstants {

	// -----------------------------
	// EBay API
	public static final String EBAY_AUTH_TOKEN = "eBayAuthToken";

	// -----------------------------
	// Get Token api

	static public final String GET_TOKEN_RESPONSE = "GetTokenResponse";

	/**
	 * "Ack" here starts with a capital, while WISH_ACK and CREATE_CART_ACK hold lower-case "ack";
	 * use the one that matches the response being read.
	 */
	static public final String ACK = "Ack";

	// -----------------------------
	// Error for all api's

	static public final String ERROR_CODE = "ErrorCode";

	static public final String LONG_MESSAGE = "LongMessage";

	static public final String SHORT_MESSAGE = "ShortMessage";

	/**
	 * Both start with a capital, so String.equals against them fails for "success" or "SUCCESS".
	 */
	static public final String SUCCESS = "Success";
	static public final String FAILURE = "Failure";

	// -----------------------------
	// Signin api
	static public final String SIGN_IN_RESULT = "Status";
	/**
	 * STATUS and SIGN_IN_RESULT hold the same text, "Status", so either one finds the same
	 * element.
	 */
	static public final String STATUS = "Status";
	// -----------------------------
	// GetOrders api

	static public final String GET_ORDERS_RESPONSE = "GetOrdersResponse";
	/**
	 * The text is plural, "HasMoreOrders", though the constant's name is singular.
	 */
	static public final String HAS_MORE_ORDER = "HasMoreOrders";

	static public final String ORDER_ARRAY = "OrderArray";
	static public final String ORDER = "Order";
	static public final String SELLER = "Seller";
	/**
	 * SELLER_ID holds the general "UserID", not a seller-specific name.
	 */
	static public final String SELLER_ID = "UserID";
	static public final String TRANSACTION_ARRAY = "TransactionArray";
	static public final String ORDER_STATUS = "OrderStatus";
	static public final String TOTAL = "Total";
	static public final String CURRENCY = "Currency";
	static public final String TRANSACTION = "Transaction";
	static public final String ITEM = "Item";
	static public final String TITLE = "Title";
	static public final String ITEM_ID = "ItemID";
	static public final String SHIPPING_SERVICE = "ShippingService";

	// -----------------------------
	// GetOrders transaction api

	static public final String GET_ITEM_TXN_RESPONSE = "GetItemTransactionsResponse";

	static public final String TOTAL_NUMBER_OF_ENTRIES = "TotalNumberOfEntries";
	/**
	 * PAGINATION_OUTPUT and BUY_OPTIONS_PAGINATION hold the same "paginationOutput", which starts
	 * lower-case, unlike the other names in this group.
	 */
	static public final String PAGINATION_OUTPUT = "paginationOutput";

	static public final String TRANSACTION_ID = "TransactionID";
	/**
	 * This and PDT_SEARCH_CURRENCY_TYPE end in "ID", while BUY_OPTIONS_CURRENCY_ID is
	 * "currencyId"; because case matters, neither one matches the other.
	 */
	static public final String CURRENCY_ID = "currencyID";
	static public final String CREATED_DATE = "CreatedDate";
	static public final String ERRORS = "Errors";
	static public final String POSTAL_CODE = "PostalCode";

	static public final String NAME = "Name";
	static public final String COUNTRY = "Country";
	static public final String CITY_NAME = "CityName";
	static public final String STREET1 = "Street1";
	static public final String STREET2 = "Street2";
	static public final String PHONE = "Phone";
	static public final String STATE = "StateOrProvince";
	static public final String SHIPPING_ADDRESS = "ShippingAddress";
	static public final String SHIPPING_SERVICE_COST = "ShippingServiceCost";
	static public final String SUB_TOTAL = "Subtotal";
	static public final String ERROR = "Error";
	/**
	 * ERROR_MSG, BUY_OPTIONS_ERROR_MSG and MESSAGE all hold "message", while ERROR is the
	 * capitalised "Error".
	 */
	static public final String ERROR_MSG = "message";
	static public final String TRACKING_NUM = "TrackingNumber";
	static public final String FEEDBACK_SCORE = "FeedbackScore";
	static public final String POS_FEEDBACK_PER = "PositiveFeedbackPercent";

	// -----------------------------
	// Find Product Response
	public static final String PDT_SEARCH_FIND_HALF_PRODUCTS_RESPONSE = "FindHalfProductsResponse";
	public static final String PDT_SEARCH_MORE_RESULTS = "MoreResults";

	public static final String PDT_SEARCH_TOTAL_PRODUCTS = "TotalProducts";
	public static final String PDT_SEARCH_PRODUCTS = "Products";
	public static final String PDT_SEARCH_PRODUCT = "Product";
	public static final String PDT_SEARCH_PRODUCT_ID = "ProductID";
	/**
	 * "type" is also the text of BUY_OPTIONS_ITEM_SHIPPING_TYPE and BUY_OPTIONS_DESC_TYPE, so the
	 * same name is looked up in different places.
	 */
	public static final String PDT_SEARCH_PRODUCT_ID_TYPE = "type";
	public static final String PDT_SEARCH_CURRENCY_TYPE = "currencyID";

	public static final String PDT_SEARCH_PRODUCT_UPC_TYPE = "UPC";
	public static final String PDT_SEARCH_PRODUCT_ISBN_TYPE = "ISBN";
	public static final String PDT_SEARCH_PRODUCT_REFERENCE_TYPE = "Reference";
	public static final String PDT_SEARCH_PRODUCT_DETAILS_URL = "DetailsURL";
	/**
	 * Name and Title here have the same texts as NAME and TITLE, and "Value" matches
	 * BUY_OPTIONS_VALUE, so either constant gives the same string.
	 */
	public static final String PDT_SEARCH_PRODUCT_NAME = "Name";
	public static final String PDT_SEARCH_PRODUCT_NAME_VALUE = "Value";
	public static final String PDT_SEARCH_PRODUCT_TITLE = "Title";
	public static final String PDT_SEARCH_PRODUCT_NAME_AUTHOR = "Author";
	public static final String PDT_SEARCH_PRODUCT_MIN_PRICE = "MinPrice";

	/**
	 * "StockPhotoURL" and "ItemSpecifics" start with a capital, while STOCK_PHOTO_URL,
	 * BUY_OPTIONS_STOCK_URL and BUY_OPTIONS_ITEM_SPEC start lower-case, so they are different
	 * names.
	 */
	public static final String PDT_SEARCH_STOCK_PHOTO_URL = "StockPhotoURL";
	public static final String PDT_SEARCH_ITEM_SPECS = "ItemSpecifics";

	/**
	 * This field and the four below are not final, so they are not compile-time constants: readers
	 * fetch the current value at run time, and any code can assign a new one.
	 */
	public static String PDT_SEARCH_PRODUCT_FORMAT = "Format";
	public static String PDT_SEARCH_PRODUCT_RATING = "Rating";

	public static String PDT_SEARCH_PRODUCT_PLATFORM = "Platform";
	public static String PDT_SEARCH_PRODUCT_PUBLISHER = "Publisher";
	/**
	 * "Record Label" contains a space, which an XML element or attribute name cannot contain, so
	 * it can only be matched as text content or an attribute value.
	 */
	public static String PDT_SEARCH_PRODUCT_RECORD_LABEL = "Record Label";

	// -----------------------------
	// Buy Options Response
	public static final String BUY_OPTIONS_FIND_HALF_ITEMS_RESPONSE = "findHalfItemsResponse";

	public static final String BUY_OPTIONS_ITEM_COMMENTS = "comments";
	public static final String BUY_OPTIONS_PAGINATION = "paginationOutput";
	public static final String BUY_OPTIONS_TOTAL_ENTRIES = "totalEntries";
	public static final String BUY_OPTIONS_ENTRIES_PER_PAGE = "entriesPerPage";
	public static final String BUY_OPTIONS_PAGE_NUMBER = "pageNumber";
	public static final String BUY_OPTIONS_TOTAL_PAGES = "totalPages";

	public static final String BUY_OPTIONS_PRODUCT = "product";
	public static final String BUY_OPTIONS_PRODUCT_TITLE = "title";
	public static final String BUY_OPTIONS_PRODUCT_ID = "productId";
	public static final String BUY_OPTIONS_PRODUCT_LIST_PRICE = "listPrice";
	/**
	 * "BestFixedPrice" is capitalised, unlike the camel-case names around it in this group.
	 */
	public static final String BUY_OPTIONS_BEST_FIXED_PRICE = "BestFixedPrice";
	public static final String BUY_OPTIONS_NAME_VALUE_LIST = "nameValueList";
	public static final String BUY_OPTIONS_VALUE = "Value";
	public static final String BUY_OPTIONS_NAME = "Name";
	public static final String BUY_OPTIONS_STOCK_URL = "stockPhotoURL";
	public static final String BUY_OPTIONS_PRODUCT_DET_URL = "detailsURL";

	public static final String BUY_OPTIONS_ITEM = "item";
	public static final String BUY_OPTIONS_ITEM_SPEC = "itemSpecifics";
	public static final String BUY_OPTIONS_ITEM_ID = "itemID";
	public static final String BUY_OPTIONS_ITEM_SELLER = "seller";
	/**
	 * "userID" differs in case from SELLER_ID's "UserID" and CREATE_CART_USERID's "userId".
	 */
	public static final String BUY_OPTIONS_ITEM_SELLER_ID = "userID";
	public static final String BUY_OPTIONS_FB_PERCENT = "positiveFeedbackPercent";
	public static final String BUY_OPTIONS_POSITIVE_FB_SCORE = "feedbackScore";
	public static final String BUY_OPTIONS_ITEM_CONDITION = "condition";
	public static final String BUY_OPTIONS_ITEM_LOCATION = "itemLocation";
	public static final String BUY_OPTIONS_ITEM_PRICE = "price";
	public static final String BUY_OPTIONS_CURRENCY_ID = "currencyId";

	public static final String BUY_OPTIONS_ITEM_SHIPPING_TYPE = "type";
	public static final String BUY_OPTIONS_ITEM_SHIPPING_COST = "cost";
	public static final String BUY_OPTIONS_ITEM_SHIPPING_SERVICE = "shippingService";
	public static final String BUY_OPTIONS_EXPEDITED_SERVICE = "expeditedService";
	public static final String BUY_OPTIONS_ITEM_URL = "itemURL";
	public static final String BUY_OPTIONS_DESC_TYPE = "type";

	/**
	 * These error names differ from the ones above: "errorId" against ERROR_CODE's "ErrorCode".
	 */
	public static final String BUY_OPTIONS_ERROR_CODE = "errorId";
	public static final String BUY_OPTIONS_ERROR_MSG = "message";

	// -----------------------------
	// Add to wish list api
	public static final String ADD_WISH_LIST_RESPONSE = "addToWishlistResponse";

	// -----------------------------
	// Get wish list api
	public static final String WISH_LIST_PRODUCT = "wishlistProduct";
	public static final String WISH_LIST_PRICE = "wishlistPrice";
	public static final String WISH_LIST_TITLE = "title";
	/**
	 * "productID" ends in "ID", while BUY_OPTIONS_PRODUCT_ID is "productId".
	 */
	public static final String PRODUCT_ID = "productID";
	public static final String BEST_PRICE = "bestPrice";
	public static final String EXPIRY_DATE = "expiryDate";
	public static final String STOCK_PHOTO_URL = "stockPhotoURL";
	/**
	 * Same text as BUY_OPTIONS_TOTAL_PAGES.
	 */
	public static final String TOTAL_PAGES = "totalPages";

	// -----------------------------
	// Delete wish list api
	public static final String UPDATE_WISH_LIST_RESPONSE = "updateWishlistResponse";
	public static final String WISH_LIST_ARRAY_PRODUCT = "wishlistArrayProduct";
	public static final String WISH_ACK = "ack";

	// -----------------------------
	// Add to Cart
	public static final String CREATE_CART_RESPONSE = "createCartResponse";
	public static final String CREATE_CART_ACK = "ack";
	public static final String CREATE_CART_ID = "cartId";
	public static final String CREATE_CART_USERID = "userId";

	public static final String CREATE_CART_SELLER = "seller";
	public static final String CREATE_CART_SHIPPING_HANDLING_SUBTOTAL = "shippingAndHandlingSubtotal";
	public static final String CREATE_CART_ITEMSUBTOTAL = "itemSubtotal";
	public static final String CREATE_CART_ITEMID = "itemId";
	public static final String CREATE_CART_ITEMTITLE = "itemTitle";
	public static final String CREATE_CART_CCTYPE = "creditCardType";
	public static final String CREATE_CART_CCNUM = "maskedCreditCardNumber";
	public static final String CREATE_CART_SHIPPING_ADDRESS = "shippingAddress";
	/**
	 * The shipping address names in this group are lower-case ("name", "street1", "city"), while
	 * SHIPPING_ADDRESS and its peers above start with capitals and use "CityName" rather than
	 * "city".
	 */
	public static final String CREATE_CART_SHIPPING_NAME = "name";
	public static final String CREATE_CART_SHIPPING_STREET1 = "street1";
	public static final String CREATE_CART_SHIPPING_STREET2 = "street2";
	public static final String CREATE_CART_SHIPPING_CITY = "city";
	public static final String CREATE_CART_SHIPPING_STATEORPROVINCE = "stateOrProvince";
	public static final String CREATE_CART_SHIPPING_COUNTRY = "country";
	public static final String CREATE_CART_SHIPPING_POSTALCODE = "postalCode";

	// -----------------------------
	// Update Cart
	public static final String UPDATE_CART_RESPONSE = "updateCartResponse";

	// -----------------------------
	// Purchase Cart
	public static final String PURCHASE_CART_RESPONSE = "purchaseCartResponse";

	// -----------------------------
	// Cart Attributes
	public static final String CART_LINE_ITEM_IDENTIFIER = "cartLineItemIdentifier";
	public static final String CART_INCENTIVE_TYPE = "incentiveType";
	public static final String CART_INCENTIVE_CODE = "incentiveCode";
	public static final String CART_REDEEMED_AMT = "redeemedAmount";
	
	
	// -----------------------------
	// Item Attributes
	public static final String ITEM_ATTRIBUTES_ARRAY = "AttributeArray";
	public static final String ITEM_ATTRIBUTES = "Attribute";
	public static final String ITEM_ATTRIBUTE_LABEL = "attributeLabel";
	/**
	 * "ValueLiteral" is capitalised, while ITEM_ATTRIBUTE_LABEL's "attributeLabel" is not.
	 */
	public static final String ITEM_ATTRIBUTE_VALUE = "ValueLiteral";
	/**
	 * Same text as PDT_SEARCH_PRODUCT_UPC_TYPE.
	 */
	public static final String UPC = "UPC";

	// -----------------------------
	// Advanced Search
	public static final String MIN_FEEDBACK_SCORE = "minFeedbackScore";
	public static final String MIN_ITEM_CONDITION = "minItemCondition";
	public static final String MAX_PRICE_CODE_TYPE = "maxPriceCodeType";

	// -----------------------------
	// Error Message response

	public static final String ERROR_MESSAGE = "errorMessage";

	/**
	 * MESSAGE holds the same text as ERROR_MSG, while ERROR_MESSAGE is a separate name,
	 * "errorMessage".
	 */
	public static final String MESSAGE = "message";

	

}
