package com.dravavel.book.model;

import java.io.Serializable;

public class ListShow implements Serializable {
	private int id;
	private String name;
	private String desc;
	// 0: a type row, 1: a content row
	private int mode;
	private boolean collect;

	public ListShow(int id, String name, String desc, int mode, boolean collect) {
		this.id = id;
		this.name = name;
		this.desc = desc;
		this.mode = mode;
		this.collect = collect;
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
