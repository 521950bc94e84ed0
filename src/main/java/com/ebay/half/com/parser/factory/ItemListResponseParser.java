package com.ebay.half.com.parser.factory;

import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.model.ItemDetailsModel;
import com.ebay.half.com.model.ItemListDataModel;
import com.ebay.half.com.model.ItemShippingDetailsModel;
import com.ebay.half.com.parser.observer.XMLParserObserverInterface;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Class which extends GenericResponseParser and implements methods specific
 * for parsing the buy options which involves either full parsing containing
 * item details or the product details alone.
 */
public class ItemListResponseParser extends GenericResponseParser {

	private static final String errorId = "errorId";
	private static final String errors = "Errors";

	/**
	 * Only this value makes getBuyOptionsList collect item elements. Any other value, including
	 * parsingPdtDetailsAlone, keeps the product-level fields only.
	 */
	public static int parsingFull = 1000;

	/**
	 * Equals 1001. Its only role is to differ from parsingFull.
	 */
	public static int parsingPdtDetailsAlone = parsingFull + 1;

	protected ItemListDataModel buyOptionsDataList = null;

	/**
	 * Holds the item being parsed so that getSellerDetails can write seller fields into it.
	 */
	protected ItemDetailsModel buyOptionsItemDetails = null;

	protected int parsingType = 0;

	/**
	 * 
	 * @param parsingType
	 *            : Kind of parsing, {@link #parsingFull} also parses the items
	 * @param response
	 *            : XML Response which is to be parsed
	 * @param listener
	 *            : Reference to the observer object
	 */
	public ItemListResponseParser(final int parsingType, final String response,
			final XMLParserObserverInterface listener) {
		super(response, listener);
		this.parsingType = parsingType;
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
			if (eventType == XmlPullParser.START_TAG) {
				// Every later handler writes into buyOptionsDataList, which exists only once an
				// Ack of Success or Warning has been read.
				if (parserInstance.getName().equalsIgnoreCase("Ack")) {
					if (checkACK() == true) {
						buyOptionsDataList = new ItemListDataModel();
					}
				} else if (parserInstance.getName().equalsIgnoreCase(
						"paginationOutput")) {
					// Each handler gets the parser moved past its start tag, so it begins on the
					// element's text or first child.
					parserInstance.next();
					setPaginationDetails();
				} else if (parserInstance.getName().equalsIgnoreCase("product")) {
					parserInstance.next();
					setProductDetails();
				} else if (parserInstance.getName().equalsIgnoreCase("item")) {
					// The parser is not advanced here, so getBuyOptionsList sees this item start
					// tag as its first event and parses this item too. It reads on to the product
					// end tag before notifying.
					listener.onParseSuccessful(getBuyOptionsList());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"errorMessage")) {
					parserInstance.next();
					// getErrorDataModel reads up to the Error or Errors end tag, so the outer loop
					// resumes after the whole error block.
					listener.onParseError(getErrorDataModel());

				}
			}
			eventType = parserInstance.next();
		}

	}

	/**
	 * The Utility Method is used to parse the error values from the XML
	 * response.
	 * 
	 * @return Returns the parsed Error response in
	 *         {@link com.ebay.half.com.model.ErrorDataModel} object.
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private ErrorDataModel getErrorDataModel() throws XmlPullParserException,
			IOException {

		int eventType = parserInstance.getEventType();
		ErrorDataModel errorDataModel = new ErrorDataModel();

		// Returns only on an Error or Errors end tag. Tags named errorId or message outside those
		// elements are read too.
		while (true) {
			if (eventType == XmlPullParser.START_TAG) {

				if (parserInstance.getName().equalsIgnoreCase(errorId)) {
					parserInstance.next();
					// After next() the parser sits on the element's text. An empty element leaves
					// it on the end tag, where getText() returns null.
					errorDataModel.setErrorCode(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase("message")) {
					parserInstance.next();
					errorDataModel.setLongMessage(parserInstance.getText());
					// The single message text serves as both the long and the short message.
					errorDataModel.setShortMessage(parserInstance.getText());
				}

			} else if (eventType == XmlPullParser.END_TAG) {
				if (parserInstance.getName().equalsIgnoreCase("Error")
						|| parserInstance.getName().equalsIgnoreCase(errors)) {
					return errorDataModel;
				}
			}
			eventType = parserInstance.next();
		}

	}

	/**
	 * The Utility Method parses the Selling Options values returned from the
	 * xml response.
	 * 
	 * @return : Returns the Selling Options data in
	 *         {@link com.ebay.half.com.model.ItemListDataModel} object
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private ItemListDataModel getBuyOptionsList()
			throws XmlPullParserException, IOException {
		// Starts on the current event, the item start tag from startParsing, so the first item is
		// not skipped.
		int eventType = parserInstance.getEventType();

		while (true) {

			if (eventType == XmlPullParser.START_TAG) {
				if (parserInstance.getName().equalsIgnoreCase("BestFixedPrice")) {
					parserInstance.next();
					buyOptionsDataList.setBestFixedPrice(parserInstance
							.getText());
				}

				else if (parserInstance.getName().equalsIgnoreCase("item")
						&& parsingType == parsingFull) {

					parserInstance.next();
					// getItemDetails returns at this item's end tag, so this loop resumes with the
					// next sibling.
					buyOptionsDataList.addToBuyOptionsList(getItemDetails());

				} else if (parserInstance.getName().equalsIgnoreCase(
						"listPrice")) {
					parserInstance.next();
					buyOptionsDataList.setProductListPrice(parserInstance
							.getText());

				}

			} else if (eventType == XmlPullParser.END_TAG) {

				// Items, prices and listPrice are collected only up to the product end tag.
				if (parserInstance.getName().equalsIgnoreCase("product")) {
					return buyOptionsDataList;
				}
			}

			eventType = parserInstance.next();

		}

	}

	/**
	 * This method helps in identifying whether the response got from the
	 * server end is success or failure. It reads the text of the Ack element
	 * and compares it with the values Success and Warning (a success with notes).
	 * 
	 * @return True for Success or Warning Else false.
	 */
	private boolean checkACK() throws XmlPullParserException, IOException {

		// Runs from the Ack start tag to its end tag. The last text seen decides, compared without
		// case and padding, so a missing text gives false.
		int eventType = parserInstance.getEventType();
		boolean ack = false;

		while (eventType != XmlPullParser.END_TAG) {
			if (eventType == XmlPullParser.TEXT) {
				if (parserInstance.getText().trim().equalsIgnoreCase("Success")
						|| parserInstance.getText().trim().equalsIgnoreCase("Warning")) {
					ack = true;
				} else {
					ack = false;
				}
			}
			eventType = parserInstance.next();
		}
		return ack;
	}

	/**
	 * The method works in parsing the paginationOutput Element details in which
	 * it gets PageNumber, TotalEntries and TotalPages.
	 */
	private void setPaginationDetails() throws XmlPullParserException,
			IOException {

		int eventType = parserInstance.getEventType();
		while (true) {

			// Values are stored as the raw text. No number parsing is done here.
			if (eventType == XmlPullParser.START_TAG) {
				if (parserInstance.getName().equalsIgnoreCase("pageNumber")) {
					parserInstance.next();
					buyOptionsDataList.setPageNumber(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"totalEntries")) {
					parserInstance.next();
					buyOptionsDataList.setTotalItems(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"totalPages")) {
					parserInstance.next();
					buyOptionsDataList.setTotalPages(parserInstance.getText());
				}
			} else if (eventType == XmlPullParser.END_TAG) {

				if (parserInstance.getName().equalsIgnoreCase(
						"paginationOutput")) {
					return;
				}

			}

			eventType = parserInstance.next();

		}

	}

	/**
	 * Utility Method is used to get the details of items from the selling
	 * options. It verifies for ItemId, ItemDetailsURl, Seller details, Price,
	 * ShippingDetails, ShippingLocation, ItemCondition and ItemComments.
	 * 
	 * @return : Returns the Selling Item details in
	 *         {@link com.ebay.half.com.model.ItemDetailsModel} object
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private ItemDetailsModel getItemDetails() throws XmlPullParserException,
			IOException {

		int eventType = parserInstance.getEventType();
		// A fresh model for each item, kept in the field so that getSellerDetails fills the same
		// object.
		buyOptionsItemDetails = new ItemDetailsModel();

		while (true) {

			if (eventType == XmlPullParser.START_TAG) {
				if (parserInstance.getName().equalsIgnoreCase("itemID")) {
					parserInstance.next();
					buyOptionsItemDetails.setItemId(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase("itemURL")) {
					parserInstance.next();
					buyOptionsItemDetails.setItemDetailsURL(parserInstance
							.getText());
				} else if (parserInstance.getName().equalsIgnoreCase("seller")) {
					parserInstance.next();
					// Seller fields go into buyOptionsItemDetails, so it must already be assigned
					// for this item.
					getSellerDetails();
				} else if (parserInstance.getName().equalsIgnoreCase("price")) {

					// Attributes are read before next(), because XmlPullParser exposes them only
					// while on the START_TAG. Only the first currencyId attribute is used.
					for (int i = 0; i < parserInstance.getAttributeCount(); i++) {
						if (parserInstance.getAttributeName(i)
								.equalsIgnoreCase("currencyId")) {
							buyOptionsItemDetails.setCurrencyType(parserInstance
									.getAttributeValue(i));
							break;
						}
					}
					parserInstance.next();
					buyOptionsItemDetails.setItemMinPrice(parserInstance
							.getText());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"shippingService")) {
					parserInstance.next();
					buyOptionsItemDetails
							.addtoShippingDetList(getShippingDetails());

				} else if (parserInstance.getName().equalsIgnoreCase(
						"itemLocation")) {
					parserInstance.next();
					buyOptionsItemDetails.setShippingLocation(parserInstance
							.getText());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"condition")) {
					parserInstance.next();
					buyOptionsDataList.setItemCondition(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"comments")) {
					parserInstance.next();
					buyOptionsItemDetails.setItemComments(parserInstance
							.getText());
				}

			} else if (eventType == XmlPullParser.END_TAG) {

				// Returns on the first item end tag, which closes the item started in
				// getBuyOptionsList.
				if (parserInstance.getName().equalsIgnoreCase("item")) {
					return buyOptionsItemDetails;
				}

			}

			eventType = parserInstance.next();

		}

	}

	/**
	 * Utility method is used to get the details of shipping that are Shipping
	 * Type, ShippingCost, ExpeditedService
	 * 
	 * @return: Returns the Shipping details in
	 *          {@link com.ebay.half.com.model.ItemShippingDetailsModel} object
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private ItemShippingDetailsModel getShippingDetails()
			throws XmlPullParserException, IOException {

		int eventType = parserInstance.getEventType();
		ItemShippingDetailsModel shippingDets = new ItemShippingDetailsModel();

		while (true) {
			if (eventType == XmlPullParser.START_TAG) {
				if (parserInstance.getName().equalsIgnoreCase("type")) {
					parserInstance.next();
					shippingDets.setShippingType(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase("cost")) {
					parserInstance.next();
					shippingDets.setShippingCost(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"expeditedService")) {
					parserInstance.next();
					// Only the text true, in any case, counts as expedited. Any other text gives
					// false.
					shippingDets.setIsExpedited(parserInstance.getText()
							.equalsIgnoreCase("true"));

				}
			} else if (eventType == XmlPullParser.END_TAG) {

				if (parserInstance.getName().equalsIgnoreCase(
						"shippingService")) {
					return shippingDets;
				}
			}
			eventType = parserInstance.next();
		}

	}

	/**
	 * The Utility method is used to get the details of sellers: UserId,
	 * FeedBackScore and PositiveFeedbackPercent.
	 */
	private void getSellerDetails() throws XmlPullParserException, IOException {
		int eventType = parserInstance.getEventType();

		while (true) {

			if (eventType == XmlPullParser.START_TAG) {
				if (parserInstance.getName().equalsIgnoreCase("userID")) {
					parserInstance.next();
					buyOptionsItemDetails.setSellerName(parserInstance
							.getText());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"feedbackScore")) {
					parserInstance.next();
					buyOptionsItemDetails.setFeedBackScore(parserInstance
							.getText());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"positiveFeedbackPercent")) {
					parserInstance.next();
					buyOptionsItemDetails.setFeedBackPercentage(parserInstance
							.getText());
				}
			} else if (eventType == XmlPullParser.END_TAG) {
				if (parserInstance.getName().equalsIgnoreCase("seller")) {
					return;
				}
			}

			eventType = parserInstance.next();
		}
	}

	/**
	 * The method used to get the details of Product along with buy options
	 * details. It helps in getting Title, StockPhotoURL, Details URL, ISBN and
	 * UPC values and the ItemSpecifics. The product ids are collected in a
	 * {@link HashMap}.
	 */
	private void setProductDetails() throws XmlPullParserException, IOException {

		int eventType = parserInstance.getEventType();
		// A single map per product: every productId adds to it, and the same map is passed to
		// setProductDetails each time.
		HashMap<String, String> propStrings = new HashMap<String, String>();

		while (true) {
			if (eventType == XmlPullParser.START_TAG) {
				if (parserInstance.getName().equalsIgnoreCase("title")) {
					parserInstance.next();
					buyOptionsDataList.setProductTitle(parserInstance.getText());

				} else if (parserInstance.getName().equalsIgnoreCase(
						"detailsURL")) {
					parserInstance.next();
					buyOptionsDataList.setProductDetailsURL(parserInstance
							.getText());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"stockPhotoURL")) {
					parserInstance.next();
					buyOptionsDataList.setStockPhotoURL(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"productId")) {
					for (int index = 0; index < parserInstance
							.getAttributeCount(); index++) {
						if (parserInstance.getAttributeName(index)
								.equalsIgnoreCase("type")) {

							String productAttribute = parserInstance
									.getAttributeValue(index);
							// Matched by exact case, unlike the tag names. Attributes of other
							// types are passed over and the loop goes on to the next one.
							if (productAttribute.contentEquals("ISBN")) {
								parserInstance.next();
								// Classified by character count of the untrimmed text. 13
								// characters go under ISBN13 and 10 under ISBN10; any other length
								// stores nothing.
								if (parserInstance.getText() == null) {
									// An empty productId: the parser is on its end tag.
								} else if (parserInstance.getText().length() == 13) {
									propStrings.put("ISBN13",
											parserInstance.getText());
									break;
								} else if (parserInstance.getText().length() == 10) {
									propStrings.put("ISBN10",
											parserInstance.getText());
								}
								break;
							} else if (productAttribute.contentEquals("UPC")) {
								parserInstance.next();
								propStrings.put("UPC", parserInstance.getText());
								break;
							}
						}
					}
					buyOptionsDataList.setProductDetails(propStrings);
				} else if (parserInstance.getName().equalsIgnoreCase(
						"itemSpecifics")
						&& !parserInstance.isEmptyElementTag()) {

					parserInstance.next();
					getProductMiscSpecifics();
				}
			} else if (eventType == XmlPullParser.END_TAG) {
				// The product is finished only at the itemSpecifics end tag, not at a product end
				// tag.
				if (parserInstance.getName().equalsIgnoreCase("itemSpecifics")) {
					return;
				}
			}
			eventType = parserInstance.next();
		}
	}

	/**
	 * Parses the nameValueList entries of the itemSpecifics element.
	 */
	private void getProductMiscSpecifics() throws XmlPullParserException,
			IOException {

		int eventType = parserInstance.getEventType();

		while (true) {

			if (eventType == XmlPullParser.START_TAG) {
				if (parserInstance.getName().equalsIgnoreCase("nameValueList")) {
					parserInstance.next();
					getNameValueAttributes();
				}
			} else if (eventType == XmlPullParser.END_TAG) {
				// Returns at the first nameValueList end tag, so each call handles one entry.
				if (parserInstance.getName().equalsIgnoreCase("nameValueList")) {
					return;
				}
			}
			eventType = parserInstance.next();
		}

	}

	/**
	 * The method is used to get the Name and Value pair of a nameValueList
	 * element and store them as misc detail type and value.
	 */
	private void getNameValueAttributes() throws XmlPullParserException,
			IOException {
		int eventType = parserInstance.getEventType();
		while (true) {
			if (eventType == XmlPullParser.START_TAG) {
				if (parserInstance.getName().equalsIgnoreCase("Name")) {
					parserInstance.next();
					buyOptionsDataList.setMiscDetailType(parserInstance
							.getText());
				} else if (parserInstance.getName().equalsIgnoreCase("Value")) {
					parserInstance.next();
					buyOptionsDataList.setMiscDetailValue(parserInstance
							.getText());
				}
			} else if (eventType == XmlPullParser.END_TAG) {
				// Returns at the first Value end tag, so a Name must come before its Value to be
				// read.
				if (parserInstance.getName().equalsIgnoreCase("Value")) {
					return;
				}
			}
			eventType = parserInstance.next();
		}
	}

}
