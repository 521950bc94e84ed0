package com.ebay.half.com.parser.factory;

import com.ebay.half.com.parser.observer.XMLParserObserverInterface;
import com.ebay.half.com.utils.CommonUtils;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class GenericResponseParser {
	
	/**
	 * This will hold the listener for parsing. This instance will be used to
	 * communicate the parsed data and parsing errors.
	 */
	protected XMLParserObserverInterface listener;
	
	/**
	 * The actual instance of the parser class.
	 */
	protected XmlPullParser parserInstance;
	
	/**
	 * Public constructor
	 * 
	 * @param response
	 * @param listener
	 */
	public GenericResponseParser(final String response, final XMLParserObserverInterface listener) {
		// The listener must be set before setParserInput, because a setup failure is reported
		// through it.
		this.listener = listener;
		setParserInput(response);
	}
	
	/**
	 * The implementer class should implement this method for startParsing
	 * 
	 * @throws IOException
	 * @throws XmlPullParserException
	 * 
	 */
	public abstract void startParsing() throws XmlPullParserException, IOException;
	
	/**
	 * Sets the raw response from the server as input of the parser.
	 * 
	 * @param response
	 */
	public void setParserInput(final String response){
		// A null or empty response leaves parserInstance null and tells the listener nothing.
		// Subclasses must not start parsing in that case.
		if(response == null
					|| response.length() == 0) {
			// Do nothing because we have invalid data to parse
		}else{
			try {
				parserInstance = CommonUtils.getXmlParserInstance();
				parserInstance.setInput(new StringReader(response));
			} catch (XmlPullParserException xppe) {
				// A setup failure goes to the listener instead of being thrown, so construction
				// always completes.
				listener.onParseException(xppe);
			}
		}
	}
	
	/**
	 * Gets the listener.
	 * 
	 * @return the listener
	 */
	public XMLParserObserverInterface getListener() {
		return this.listener;
	}
}
