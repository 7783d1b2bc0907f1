/*
 * Generic result envelope made of an int state, a message text and a typed payload. The static
 * factories set the state and the text, and they leave data null until setData is called.
 */
package com.cysabex.core.common;

import java.io.Serializable;

/**
 * 服务返回值：{state, text, data}
 *
 */
public class ReturnValue<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**  成功  **/
	public static final int SUCCESS = 1;

	/**  失败  **/
	public static final int ERROR = 0;

	/**
	 * Holds 1 or 0 when built through the factories, but setState accepts any int.
	 */
	private int state;

	private String text;

	private T data;

	/**
	 * Passes a null text, so the result has state 1, text null and data null.
	 */
	public static <T> ReturnValue<T> newSuccessInstance() {
		return newSuccessInstance(null);
	}

	public static <T> ReturnValue<T> newSuccessInstance(String text) {
		ReturnValue<T> returnValue = new ReturnValue<T>();
		returnValue.setState(SUCCESS);
		returnValue.setText(text);
		return returnValue;
	}

	public static <T> ReturnValue<T> newErrorInstance(String text) {
		ReturnValue<T> returnValue = new ReturnValue<T>();
		returnValue.setState(ERROR);
		returnValue.setText(text);
		return returnValue;
	}

	/**
	 * Keeps only the exception's message. An exception without a message gives a null text, and a
	 * null exception throws NullPointerException here.
	 */
	public static <T> ReturnValue<T> newErrorInstance(Exception exception) {
		return newErrorInstance(exception.getMessage());
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
