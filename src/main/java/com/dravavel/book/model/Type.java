package com.dravavel.book.model;

/** A row of the type table; it has the same fields as the grid entry that shows it. */
public class Type extends GridShow {

	public Type(int id, String name, String desc) {
		super(id, name, desc);
	}
}
