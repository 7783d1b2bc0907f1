/*
 * Unchecked exception that carries only a message, so callers need not declare or catch it.
 */
package com.cysabex.core.common;

/**
 * 业务异常
 *
 */
public class MisException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public MisException(String message) {
		super(message);
	}
}
