/*
 * Holds one process-wide helper for book.db at version 1. init must run before any DAO call,
 * because getDb dereferences the static instance.
 */
package com.dravavel.book.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/** The DAOs' database; made on first open from assets/book.sql. */
public class DBHelper extends SQLiteOpenHelper {
	private static DBHelper instance;
	private final Context context;

	private DBHelper(Context context) {
		super(context, "book.db", null, 1);
		this.context = context;
	}

	public static void init(Context context) {
		instance = new DBHelper(context);
	}

	static SQLiteDatabase getDb() {
		// The first call creates the database file and runs onCreate.
		return instance.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try (Scanner scanner = new Scanner(context.getAssets().open("book.sql"), "UTF-8")) {
			// Splits the script at a semicolon followed by whitespace that ends in a line break,
			// so each statement must end its line with a semicolon.
			scanner.useDelimiter(";\\s*\n");
			while (scanner.hasNext()) {
				db.execSQL(scanner.next());
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
