/*
 * Creates the database helper when the process starts, before any activity can query it.
 */
package com.dravavel.book.threehsent;

import android.app.Application;

import com.dravavel.book.dao.DBHelper;

public class BookApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		DBHelper.init(this);
	}
}
