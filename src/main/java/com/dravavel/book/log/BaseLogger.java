/*
 * A Logger subclass whose factory also builds a new instance on every call.
 */
package com.dravavel.book.log;

public class BaseLogger extends Logger {

	private BaseLogger(Class<?> clazz) {
		super(clazz);
	}

	public static BaseLogger getLogger(Class<?> clazz) {
		return new BaseLogger(clazz);
	}
}
