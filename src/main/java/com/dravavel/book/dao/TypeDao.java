/*
 * Reads the type tree, in which each row names its parent by parent_id and top-level rows use 0.
 * Children come back ordered by id.
 */
package com.dravavel.book.dao;

import android.database.Cursor;

import com.dravavel.book.model.Type;

import java.util.ArrayList;
import java.util.List;

public class TypeDao {
	private static final TypeDao instance = new TypeDao();

	public static TypeDao getInstance() {
		return instance;
	}

	public List<Type> selectParentNodes() {
		return selectChildrenNodesByTypeId(0);
	}

	public boolean checkExistChildernByTypeId(int typeId) {
		// Loads all the children only to test whether the list is non-empty.
		return !selectChildrenNodesByTypeId(typeId).isEmpty();
	}

	/**
	 * Returns an empty list, not null, for a leaf or an unknown id.
	 */
	public List<Type> selectChildrenNodesByTypeId(int typeId) {
		Cursor cursor = DBHelper.getDb().rawQuery(
				"SELECT id, name, description FROM type WHERE parent_id = ? ORDER BY id",
				new String[] { String.valueOf(typeId) });
		List<Type> list = new ArrayList<Type>();
		while (cursor.moveToNext()) {
			list.add(new Type(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
		}
		cursor.close();
		return list;
	}
}
