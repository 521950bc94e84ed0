/*
 * Checked exception for rejected or incomplete input, created either from a message or by wrapping
 * another exception as its cause.
 */
package com.ebay.half.com.error.exception;

public class InsufficientInputException extends Exception {
    /**
     * Shared message texts that callers can pass in; the constructors do not apply them
     * themselves.
     */
    public static final String inSufficientInputMsg = "Invalid Input Received. Unable to process your request";
    public static final String genericErrorMsg = "Unable to process your request";
    private static final long serialVersionUID = -7737575834083051004L;
    public InsufficientInputException(String errorMessage) {
        super(errorMessage);
    }
	
	public InsufficientInputException(Exception e) {
        super(e);
    }
}
