/*
 * Wraps android.util.Log with a tag set to the class's simple name. Each getLogger call builds a
 * new instance.
 */
package com.dravavel.book.log;

import android.util.Log;

public class Logger {
	private final String tag;

	protected Logger(Class<?> clazz) {
		tag = clazz.getSimpleName();
	}

	public static Logger getLogger(Class<?> clazz) {
		return new Logger(clazz);
	}

	public void debug(String msg) {
		Log.d(tag, msg);
	}

	public void info(String msg) {
		Log.i(tag, msg);
	}

	public void error(String msg) {
		Log.e(tag, msg);
	}
}
