/*
 * Reads a sign-in XML response with a pull parser and tells the observer given at construction how
 * it went. startParsing walks the start tags. An eBayAuthToken element yields a SignInDataModel
 * holding the token text, sent through onParseSuccessful. Each Error or Errors element yields an
 * ErrorDataModel, sent through onParseError. Both helpers move the parser to their element's end
 * and return, so startParsing carries on.
 */
package com.ebay.half.com.parser.factory;

import com.ebay.half.com.model.ErrorDataModel;
import com.ebay.half.com.model.SignInDataModel;
import com.ebay.half.com.parser.observer.XMLParserObserverInterface;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses the sign in resposne from Server
 * 
 */
public class SignInResponseParser extends GenericResponseParser {

	/**
	 * 
	 * @param xmlString
	 * @param signInObserver
	 */
	public SignInResponseParser(String xmlString,
			XMLParserObserverInterface signInObserver) {
		super(xmlString, signInObserver);
	}



	@Override
	public void startParsing() throws XmlPullParserException, IOException {
		int eventType = parserInstance.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {

			if (eventType == XmlPullParser.START_TAG) {
				if (parserInstance.getName().equalsIgnoreCase("eBayAuthToken")) {
					// onParseSuccessful receives null when the token element has no non-empty
					// text.
					listener.onParseSuccessful(getSignInDataModel());
				} else if (parserInstance.getName().equalsIgnoreCase("Error")
						|| parserInstance.getName().equalsIgnoreCase("Errors")) {
					listener.onParseError(getErrorDataModel());
				}
			}
			eventType = parserInstance.next();
		}
	}

	/**
	 * Parses sign in model from XML
	 * 
	 * @return instance of SignInDataModel
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private SignInDataModel getSignInDataModel() throws XmlPullParserException,
			IOException {
		SignInDataModel signInDataModel = null;
		// Steps off the eBayAuthToken start tag; the loop then ends at the first end tag.
		int eventType = parserInstance.next();

		while (eventType != XmlPullParser.END_TAG) {
			if (eventType == XmlPullParser.TEXT) {
				String token = parserInstance.getText();
				// A model is built only for non-empty text. Whitespace such as "\n  " has length
				// above zero and is kept as the token.
				if(token!=null&&token.length()>0){
					signInDataModel = new SignInDataModel();
					signInDataModel.setAuthToken(token);
				}
			}
			eventType = parserInstance.next();
		}

		return signInDataModel;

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
		// Collects ShortMessage, LongMessage and ErrorCode text until the first Error or Errors
		// end tag, so a wrapped Error list is reported once per Error.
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
