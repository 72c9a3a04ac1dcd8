/*
 * Holds one row of the content table and has no setters. The body may hold HTML tags, which
 * Utils.content2List strips when making list rows.
 */
package com.dravavel.book.model;

public class Content {
	private int id;
	private String title;
	private String content;
	private boolean collect;

	public Content(int id, String title, String content, boolean collect) {
		this.id = id;
		this.title = title;
		this.content = content;
		this.collect = collect;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public boolean isCollect() {
		return collect;
	}
}
