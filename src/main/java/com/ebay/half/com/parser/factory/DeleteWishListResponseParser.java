/*
 * Reads the XML reply to a wishlist delete with the pull parser set up by GenericResponseParser
 * and reports the outcome to the listener. While walking start tags, an ack whose text is Success
 * yields a DeleteWishListModel through onParseSuccessful, and each message tag yields an
 * ErrorDataModel through onParseError.
 */
package com.ebay.half.com.parser.factory;

import com.ebay.half.com.model.DeleteWishListModel;
import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.parser.observer.XMLParserObserverInterface;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DeleteWishListResponseParser extends GenericResponseParser {

	protected DeleteWishListModel wishList = null;

	protected ErrorDataModel error = null;

	/**
	 * Public constructor
	 * 
	 * @param response
	 * @param listener
	 */
	public DeleteWishListResponseParser(String response,
			final XMLParserObserverInterface listener) {
		super(response, listener);
	}

	@Override
	public void startParsing() throws XmlPullParserException, IOException {

		int eventType = parserInstance.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if (parserInstance.getName().equalsIgnoreCase("ack")) {
					// checkACK moves the parser to the end tag of ack, which the loop's next() steps
					// past. The listener hears success only when the ack text is "Success", case
					// ignored, so that is the ack stored.
					if (checkACK()) {
						wishList = new DeleteWishListModel();
						wishList.setAck("Success");
						listener.onParseSuccessful(wishList);
					}
				} else if (parserInstance.getName().equalsIgnoreCase(
						"message")) {
					error = new ErrorDataModel();
					// Steps to the event right after the message start tag and reads its text,
					// which is stored as both the long and the short message.
					parserInstance.next();
					error.setLongMessage(parserInstance.getText());
					error.setShortMessage(parserInstance.getText());
					listener.onParseError(error);
				} else if (eventType == XmlPullParser.END_TAG
						&& parserInstance.getName().equalsIgnoreCase("updateWishlistResponse")) {
					return;
				}
				break;
			}
			eventType = parserInstance.next();
		}
	}
	
	/**
	 * Called with the parser on the ack start tag, it consumes events up to the next end tag and
	 * the last text seen decides the result, so an ack of "Failure" returns false and an empty ack
	 * with no text returns false.
	 */
	private boolean checkACK() throws XmlPullParserException, IOException {
		boolean state = false;
		int eventType = parserInstance.getEventType();
		while(eventType != XmlPullParser.END_TAG){
			if(eventType == XmlPullParser.TEXT){
				if(parserInstance.getText().equalsIgnoreCase("Success")){
					state = true;
				}else{
					state = false;
				}
			}
			eventType = parserInstance.next();
		}
		return state;
	}
}
