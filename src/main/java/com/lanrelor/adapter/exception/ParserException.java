/*
 * Checked exception carrying only a message, thrown throughout parsing and resolving.
 */
package com.lanrelor.adapter.exception;

public class ParserException extends Exception {
	private static final long serialVersionUID = -3653579076770001349L;

	public ParserException(String message) {
		super(message);
	}
}
