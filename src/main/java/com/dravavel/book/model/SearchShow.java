/*
 * A Serializable search request, in which MainActivity sets title to the search label plus the
 * words, and name to the words alone.
 */
package com.dravavel.book.model;

import java.io.Serializable;

public class SearchShow implements Serializable {
	private String title;
	private String name;

	public SearchShow(String title, String name) {
		this.title = title;
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return name;
	}
}
