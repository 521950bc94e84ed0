/*
 * Checked exception for a failed operation, created from a message or by wrapping an underlying
 * exception as its cause.
 */
package com.ebay.half.com.error.exception;

public class OperationFailedException extends Exception {
    private static final long serialVersionUID = -7737575834083051005L;
    public OperationFailedException(String errorMessage) {
        super(errorMessage);
    }
    
    public OperationFailedException(Exception e) {
        super(e);
    }
}
