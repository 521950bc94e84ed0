/*
 * Walks an XML purchase-list response with a pull parser and reports the results to the observer
 * passed at construction. startParsing looks only at start tags and hands each recognised one to a
 * helper. Each helper moves the parser on until its own closing tag and then returns, so
 * startParsing's next() carries on from there. Orders collect in the orderList field, which a
 * successful Ack creates. Each Order element becomes a PurchaseOrderModel, filled by nested
 * helpers for shipping, transaction, item and attribute sections. Each Error or Errors element
 * becomes an ErrorDataModel sent to onParseError.
 */
package com.ebay.half.com.parser.factory;

import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.model.PurchaseOrderListDataModel;
import com.ebay.half.com.model.PurchaseOrderModel;
import com.ebay.half.com.parser.observer.XMLParserObserverInterface;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses the purchased list resposne from Server
 * 
 */
public class PurchaseListResponseParser extends GenericResponseParser {

	// List of orders
	protected PurchaseOrderListDataModel orderList = null;

	/**
	 * 
	 * @param xmlString
	 * @param observer
	 */
	public PurchaseListResponseParser(String xmlString,
			XMLParserObserverInterface observer) {
		super(xmlString, observer);
	}

	@Override
	public void startParsing() throws XmlPullParserException, IOException {
		// Starts from the event the parser is on now, so nothing before the first next() is
		// skipped.
		int eventType = parserInstance.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {

			// Text and end tags at this level need no handling; the next() at the bottom of the
			// loop passes over them.
			if (eventType == XmlPullParser.START_TAG) {
				if (parserInstance.getName().equalsIgnoreCase("Ack")) {
					// orderList exists only if the Ack text is "Success" or "Warning", ignoring case.
					// HasMoreOrders and OrderArray write into it, so a response has to carry a
					// successful Ack before them.
					if (checkACK()) {
						orderList = new PurchaseOrderListDataModel();
					}
				} else if (parserInstance.getName().equalsIgnoreCase(
						"HasMoreOrders")) {
					// The helper stops on the HasMoreOrders end tag, which the loop's next() then
					// steps past.
					getMoreOrdersFlag();
				} else if (parserInstance.getName()
						.equalsIgnoreCase("OrderArray")) {
					// getOrdersList consumes everything through the OrderArray end tag, so
					// onParseSuccessful fires once per OrderArray element and always receives the
					// same orderList instance.
					listener.onParseSuccessful(getOrdersList());
				} else if (parserInstance.getName().equalsIgnoreCase("Error")
						|| parserInstance.getName().equalsIgnoreCase("Errors")) {
					// Parsing continues after an error is reported, so one response can produce
					// both onParseError and onParseSuccessful calls.
					listener.onParseError(getErrorDataModel());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"TotalNumberOfEntries")) {
					// Moves onto the element's text. For an empty element this lands on the end
					// tag, where getText returns null.
					parserInstance.next();
					if (orderList != null)
						orderList.setTotalResults(parserInstance.getText());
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
		// Entered on the Ack start tag and reads up to the first end tag. The last text event
		// decides, so an empty Ack, or any value other than Success or Warning (a success with
		// notes), padding ignored, returns false.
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
	 * Get pagination flag
	 * 
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private void getMoreOrdersFlag() throws XmlPullParserException, IOException {
		// Starts on the HasMoreOrders start tag and stops at the next end tag. Each text event
		// overwrites the flag, so the last one wins, and an empty element never calls the setter.
		int eventType = parserInstance.getEventType();
		while (eventType != XmlPullParser.END_TAG) {
			if (eventType == XmlPullParser.TEXT) {
				orderList.setHasMoreOrders(parserInstance.getText());
			}
			eventType = parserInstance.next();
		}
	}

	/**
	 * Get Order list details
	 * 
	 * @return list of orders
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private PurchaseOrderListDataModel getOrdersList()
			throws XmlPullParserException, IOException {

		// Steps past the OrderArray start tag before looping, so that tag is not matched again
		// here.
		int eventType = parserInstance.next();

		while (true) {
			if (eventType == XmlPullParser.START_TAG) {
				if (parserInstance.getName().equalsIgnoreCase("Order")) {
					// Moves off the Order start tag; getOrderDetails then advances once more
					// before it reads any fields.
					eventType = parserInstance.next();
					orderList.addTotOrderList(getOrderDetails());
				}
			} else if (eventType == XmlPullParser.END_TAG
					&& parserInstance.getName().equalsIgnoreCase("OrderArray")) {
				break;
			}
			eventType = parserInstance.next();
		}
		// Returns the field itself, so a TotalNumberOfEntries or HasMoreOrders element that comes
		// later still writes into the object the observer has already received.
		return orderList;
	}

	/**
	 * Get Order information
	 * 
	 * @return Order details
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private PurchaseOrderModel getOrderDetails() throws XmlPullParserException,
			IOException {
		// A new model is made for each Order, and only the elements matched below set its fields.
		PurchaseOrderModel orderDetails = new PurchaseOrderModel();
		int eventType = parserInstance.next();

		while (true) {
			if (eventType == XmlPullParser.START_TAG) {
				if (parserInstance.getName().equalsIgnoreCase("OrderStatus")) {
					// Pattern for plain text fields: move onto the text event and read it, then
					// the loop's next() lands on the field's end tag, which is not Order, so the
					// loop goes on.
					eventType = parserInstance.next();
					orderDetails.setOrderStatus(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"Subtotal")) {
					// currencyID is read before advancing, because XmlPullParser only exposes
					// attributes while it sits on the start tag.
					int count = parserInstance.getAttributeCount();

					// Attribute names match ignoring case, and the first currencyID wins. If it is
					// missing, setCurrencyID is not called.
					for (int i = 0; i < count; i++) {
						if (parserInstance.getAttributeName(i)
								.equalsIgnoreCase("currencyID")) {
							orderDetails.setCurrencyID(parserInstance
									.getAttributeValue(i));
							break;
						}
					}
					eventType = parserInstance.next();
					orderDetails.setItemCost(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase("Total")) {
					eventType = parserInstance.next();
					orderDetails.setTotalCost(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"ShippingAddress")) {
					// Each section helper returns on its own end tag, such as ShippingAddress, so
					// the loop keeps reading this order.
					getShippingDetails(orderDetails);
				} else if (parserInstance.getName().equalsIgnoreCase(
						"ShippingService")) {
					// getShippingServiceDetails starts on the current ShippingService start tag
					// itself, whereas getShippingDetails and getTransactionDetails first advance
					// past their start tag.
					getShippingServiceDetails(orderDetails);
				} else if (parserInstance.getName().equalsIgnoreCase(
						"ShippingServiceCost")) {
					getShippingCostDetails(orderDetails);
				} else if (parserInstance.getName().equalsIgnoreCase(
						"Transaction")) {
					getTransactionDetails(orderDetails); 
				}
			} else if (eventType == XmlPullParser.END_TAG
					&& parserInstance.getName().equalsIgnoreCase("Order")) {
				// Ends on the Order end tag; the caller's next() moves past it.
				break;
			}
			eventType = parserInstance.next();
		}
		return orderDetails;
	}
	
	/**
	 * Get shipping details
	 * @param orderDetails
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private void getShippingDetails(PurchaseOrderModel orderDetails) throws XmlPullParserException,
	IOException {
		// Steps past the ShippingAddress start tag. Only CityName and StateOrProvince are kept,
		// stored as the ships-from city and state.
		int eventType = parserInstance.next();
		while (true) {
			if (eventType == XmlPullParser.START_TAG) {
				if(parserInstance.getName().equalsIgnoreCase("CityName")){
					eventType = parserInstance.next();
					orderDetails.setShipsFromCity(parserInstance.getText());
				}else if(parserInstance.getName().equalsIgnoreCase("StateOrProvince")){
					eventType = parserInstance.next();
					orderDetails.setShipsFromState(parserInstance.getText());
				}
			}else if (eventType == XmlPullParser.END_TAG
					&& parserInstance.getName().equalsIgnoreCase("ShippingAddress")) {
				break;
			}	
			eventType = parserInstance.next();
		}
	}
	
	/**
	 * Get shipping service name
	 * @param orderDetails
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private void getShippingServiceDetails(PurchaseOrderModel orderDetails) throws XmlPullParserException,
	IOException {
		int eventType = parserInstance.getEventType();
		while (true) {
			if (eventType == XmlPullParser.START_TAG) {
				// Trace: on <ShippingService>Standard</ShippingService> the start tag matches,
				// next() reaches "Standard", which is stored, and the loop's next() reaches the
				// end tag, which breaks.
				if(parserInstance.getName().equalsIgnoreCase("ShippingService")){
					eventType = parserInstance.next();
					orderDetails.setShippingServiceName(parserInstance.getText());
				}
			}else if (eventType == XmlPullParser.END_TAG
					&& parserInstance.getName().equalsIgnoreCase("ShippingService")) {
				break;
			}	
			eventType = parserInstance.next();
		}
	}
	
	/**
	 * Get shipping cost details
	 * @param orderDetails
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private void getShippingCostDetails(PurchaseOrderModel orderDetails) throws XmlPullParserException,
	IOException {
		 // Works like getShippingServiceDetails: it begins on the ShippingServiceCost start tag
		 // and ends on that element's end tag.
		 int eventType = parserInstance.getEventType();
		while (true) {
			if (eventType == XmlPullParser.START_TAG) {
				if(parserInstance.getName().equalsIgnoreCase("ShippingServiceCost")){
					eventType = parserInstance.next();
					orderDetails.setShippingServiceCost(parserInstance.getText());
				}
			}else if (eventType == XmlPullParser.END_TAG
					&& parserInstance.getName().equalsIgnoreCase("ShippingServiceCost")) {
				break;
			}	
			eventType = parserInstance.next();
		}
	}
	
	/**
	 * Get transaction details
	 * @param orderDetails
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private void getTransactionDetails(PurchaseOrderModel orderDetails) throws XmlPullParserException,
	IOException {
		int eventType = parserInstance.next();
		while (true) {
			if (eventType == XmlPullParser.START_TAG) {
				if(parserInstance.getName().equalsIgnoreCase("CreatedDate")){
					eventType = parserInstance.next();
					orderDetails.setSaleDate(parserInstance.getText());
				}else if(parserInstance.getName().equalsIgnoreCase("TransactionID")){
					eventType = parserInstance.next();
					orderDetails.setTransactionId(parserInstance.getText());
				}else if(parserInstance.getName().equalsIgnoreCase("Item")){
					// Moves off the Item start tag; getTransactionItemDetails advances again and
					// runs until the Item end tag.
					eventType = parserInstance.next();
					getTransactionItemDetails(orderDetails);
				}
			}else if (eventType == XmlPullParser.END_TAG
					&& parserInstance.getName().equalsIgnoreCase("Transaction")) {
				break;
			}	
			eventType = parserInstance.next();
		}
	}
	
	/**
	 * Get transaction item details
	 * @param orderDetails
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private void getTransactionItemDetails(PurchaseOrderModel orderDetails) throws XmlPullParserException,
	IOException {
		int eventType = parserInstance.next();
		while (true) {
			if (eventType == XmlPullParser.START_TAG) {
				if(parserInstance.getName().equalsIgnoreCase("ItemID")){
					eventType = parserInstance.next();
					orderDetails.setItemID(parserInstance.getText());
				}else if(parserInstance.getName().equalsIgnoreCase("Title")){
					eventType = parserInstance.next();
					orderDetails.setTitle(parserInstance.getText());
				}else  if(parserInstance.getName().equalsIgnoreCase("Attribute")){
					// getItemAttributeDetails begins on this Attribute start tag and runs until
					// the AttributeArray end tag, so one call consumes all the sibling Attribute
					// elements.
					getItemAttributeDetails(orderDetails);
				}
			}else if (eventType == XmlPullParser.END_TAG
					&& parserInstance.getName().equalsIgnoreCase("Item")) {
				break;
			}	
			eventType = parserInstance.next();
		}
	}
	
	/**
	 * Get item details
	 * @param orderDetails
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private void getItemAttributeDetails(PurchaseOrderModel orderDetails) throws XmlPullParserException,
	IOException {
		// key and value hold one label/value pair per Attribute and are cleared after each, so a
		// pair missing its label or value is passed on with null in that slot.
		String key = null;
		String value = null;
		int eventType = parserInstance.getEventType();
		while (true) {
			if (eventType == XmlPullParser.START_TAG) {
				if(parserInstance.getName().equalsIgnoreCase("Attribute")){
					int count = parserInstance.getAttributeCount();
					for (int i = 0; i < count; i++) {
						if (parserInstance.getAttributeName(i)
								.equalsIgnoreCase("attributeLabel")) {
							key = parserInstance.getAttributeValue(i);
							 break;
						}
					}
					// getAttributeValue stops on the ValueLiteral end tag, so the Attribute end
					// tag still arrives in this loop and triggers the add below.
					value = getAttributeValue();
				}
			}else if (eventType == XmlPullParser.END_TAG ){
				if( parserInstance.getName().equalsIgnoreCase("AttributeArray")){
					 break;
				}else if(parserInstance.getName().equalsIgnoreCase("Attribute")){
					// Example: <Attribute
					// attributeLabel="Format"><ValueLiteral>Paperback</ValueLiteral></Attribute>
					// adds the pair (Format, Paperback).
					orderDetails.addToItemDetails(key, value);
					key = null;
					value = null;
				}
			}
			eventType = parserInstance.next();
		}
	}
	
	/**
	 * Get attribute value wrt key
	 * @return value for the respective key
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private String getAttributeValue() throws XmlPullParserException,
	IOException {
		String value = null;
		// Moves off the Attribute start tag, returns the text of the first ValueLiteral, and stops
		// on its end tag.
		int eventType = parserInstance.next();
		while (true) {
			if (eventType == XmlPullParser.START_TAG) {
				if(parserInstance.getName().equalsIgnoreCase("ValueLiteral")){
					eventType = parserInstance.next();
					value = parserInstance.getText();	
				}
			}else if (eventType == XmlPullParser.END_TAG
					&& parserInstance.getName().equalsIgnoreCase("ValueLiteral")) {
				break;
			}	
			eventType = parserInstance.next();
		}
		return value;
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
		ErrorDataModel errorDataModel = new ErrorDataModel();
		// When Errors wraps Error elements, the call made for Errors ends at the first inner Error
		// end tag. Each following Error start tag is then seen by startParsing, so each Error
		// gives one report.
		int eventType = parserInstance.next();

		while (true) {
			if (eventType == XmlPullParser.START_TAG) {
				if (parserInstance.getName().equalsIgnoreCase("ShortMessage")) {
					eventType = parserInstance.next();
					errorDataModel.setShortMessage(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"LongMessage")) {
					eventType = parserInstance.next();
					errorDataModel.setLongMessage(parserInstance.getText());
				} else if (parserInstance.getName().equalsIgnoreCase(
						"ErrorCode")) {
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
