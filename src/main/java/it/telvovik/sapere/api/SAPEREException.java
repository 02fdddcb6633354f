/*
 * Checked exception thrown by the space, match and registry code whenever an operation fails,
 * optionally wrapping the Jena exception that caused it.
 */
package it.telvovik.sapere.api;

/**
 * Checked exception for every failing operation of the SAPERE middleware.
 */
public class SAPEREException extends Exception {

	/** Exception with a message. */
	public SAPEREException(String message) {
		super(message);
	}

	/** Exception with a message and the exception that caused it. */
	public SAPEREException(String message, Throwable cause) {
		super(message, cause);
	}

}
