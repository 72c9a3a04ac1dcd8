/*
 * Reads and updates rows of the content table through the shared DBHelper database, turning each
 * row into a Content ordered by id. The collect column is written as 1 or 0.
 */
package com.dravavel.book.dao;

import android.database.Cursor;

import com.dravavel.book.model.Content;

import java.util.ArrayList;
import java.util.List;

public class ContentDao {
	private static final ContentDao instance = new ContentDao();

	public static ContentDao getInstance() {
		return instance;
	}

	public List<Content> selectContentsByTypeId(int typeId) {
		return select("type_id = ?", String.valueOf(typeId));
	}

	public Content selectContentByContentId(int contentId) {
		// Throws IndexOutOfBoundsException when no row has this id.
		return select("id = ?", String.valueOf(contentId)).get(0);
	}

	public List<Content> selectContentsByName(String name) {
		// Both columns are matched with % on either side, so "how" finds any title or body
		// containing it, and SQLite's LIKE ignores ASCII case. A % or _ inside the name acts as a
		// wildcard.
		String like = "%" + name + "%";
		return select("title LIKE ? OR content LIKE ?", like, like);
	}

	public List<Content> selectContentsByCollections() {
		return select("collect = ?", "1");
	}

	public void updateCollectByContentId(int contentId, boolean collect) {
		DBHelper.getDb().execSQL("UPDATE content SET collect = ? WHERE id = ?", new Object[] { collect ? 1 : 0, contentId });
	}

	private List<Content> select(String where, String... args) {
		Cursor cursor = DBHelper.getDb().rawQuery(
				"SELECT id, title, content, collect FROM content WHERE " + where + " ORDER BY id", args);
		List<Content> list = new ArrayList<Content>();
		while (cursor.moveToNext()) {
			// Any collect value other than 1 reads as false.
			list.add(new Content(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
					cursor.getInt(3) == 1));
		}
		cursor.close();
		return list;
	}
}
