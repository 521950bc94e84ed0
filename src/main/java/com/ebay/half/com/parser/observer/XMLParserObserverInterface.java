/*
 * Callback contract between a response parser and its caller, with separate callbacks for success,
 * error data, XML failures and I/O failures.
 */
package com.ebay.half.com.parser.observer;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public interface XMLParserObserverInterface<T,TT> {
	
	public void onParseSuccessful(T data);
	public void onParseError(TT data);
	public void onParseException(XmlPullParserException exception);
	public void onParseException(IOException exception);
}
