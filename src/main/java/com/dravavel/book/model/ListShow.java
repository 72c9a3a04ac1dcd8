package com.dravavel.book.model;

/** A list row: a grid entry's fields, its mode and its collect flag. */
public class ListShow extends GridShow {
	// 0: a type row, 1: a content row
	private int mode;
	private boolean collect;

	public ListShow(int id, String name, String desc, int mode, boolean collect) {
		super(id, name, desc);
		this.mode = mode;
		this.collect = collect;
	}

	public int getMode() {
		return mode;
	}

	public boolean isCollect() {
		return collect;
	}

	public void setCollect(boolean collect) {
		this.collect = collect;
	}
}
