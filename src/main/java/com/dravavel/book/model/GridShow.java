/*
 * Carries an id, a name and a description. It is Serializable so it can travel in intent extras,
 * and toString gives the name that ArrayAdapter rows display.
 */
package com.dravavel.book.model;

import java.io.Serializable;

public class GridShow implements Serializable {
	private int id;
	private String name;
	private String desc;

	public GridShow(int id, String name, String desc) {
		this.id = id;
		this.name = name;
		this.desc = desc;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	@Override
	public String toString() {
		return name;
	}
}
