/*
 * Plain holder for a service error's code and messages, filled in through setters.
 */
package com.ebay.half.com.model;

/** Model to store an error returned by a service or raised while parsing */
public class ErrorDataModel {
	/** Attribute to store the error code */
	private String errorCode;
	/** Attribute to store the short message */
	private String shortMessage;
	/** Attribute to store the long message */
	private String longMessage;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * The short message has only a setter here.
	 */
	public void setShortMessage(String shortMessage) {
		this.shortMessage = shortMessage;
	}

	/**
	 * This is the text the screens' parse-error handlers pass to CommonUtils.showErrorDialog.
	 */
	public String getLongMessage() {
		return longMessage;
	}

	public void setLongMessage(String longMessage) {
		this.longMessage = longMessage;
	}
}
