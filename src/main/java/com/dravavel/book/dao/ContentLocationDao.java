/*
 * Loads, deletes and inserts the saved location number for a content id. No update method is
 * offered, so changing a value takes a delete followed by an insert.
 */
package com.dravavel.book.dao;

import android.database.Cursor;

import com.dravavel.book.model.ContentLocation;

public class ContentLocationDao {
	private static final ContentLocationDao instance = new ContentLocationDao();

	public static ContentLocationDao getInstance() {
		return instance;
	}

	public ContentLocation selectContentLocationByLocationId(int id) {
		Cursor cursor = DBHelper.getDb().rawQuery("SELECT location FROM content_location WHERE id = ?",
				new String[] { String.valueOf(id) });
		// Stays null when no row has this id, and callers must check for that.
		ContentLocation cl = null;
		if (cursor.moveToFirst()) {
			cl = new ContentLocation();
			cl.setId(id);
			cl.setLocation(cursor.getInt(0));
		}
		cursor.close();
		return cl;
	}

	public void deleteContentLocation(ContentLocation cl) {
		DBHelper.getDb().execSQL("DELETE FROM content_location WHERE id = ?", new Object[] { cl.getId() });
	}

	public void insertContentLocation(ContentLocation cl) {
		// Values are bound by position, so the table's columns must be id, then location.
		DBHelper.getDb().execSQL("INSERT INTO content_location VALUES (?, ?)", new Object[] { cl.getId(), cl.getLocation() });
	}
}
