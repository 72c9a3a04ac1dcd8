/*
 * A mutable pair of a content id and its saved location, matching a content_location row.
 */
package com.dravavel.book.model;

public class ContentLocation {
	private int id;
	private int location;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getLocation() {
		return location;
	}

	public void setLocation(int location) {
		this.location = location;
	}
}
